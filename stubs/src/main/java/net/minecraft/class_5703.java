// Stand-in for Minecraft's SculkSensorBlock (class_5703): its output signal is its POWER property, set by whatever it heard.
package net.minecraft;

public class class_5703 extends class_2248 {
    public class_5703(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(class_2741.field_12511, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12511);
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return state.method_11654(class_2741.field_12511);
    }
}
