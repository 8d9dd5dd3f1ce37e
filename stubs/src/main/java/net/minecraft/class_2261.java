// Stand-in for Minecraft's PlantBlock (class_2261): a plant that stays only on grass or dirt.
package net.minecraft;

public class class_2261 extends class_2248 {
    public class_2261(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1081(0.3125, 0.0, 0.3125, 0.6875, 0.625, 0.6875);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 floor = world.method_8320(pos.method_10074());
        // Farmland and other dirt-tagged blocks don't count here.
        return floor.method_27852(class_2246.field_10219) || floor.method_27852(class_2246.field_10566);
    }
}
