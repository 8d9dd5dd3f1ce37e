// Stand-in for Minecraft's ChestBlockEntity (class_2595): present only so that a chest has a block entity.
package net.minecraft;

public class class_2595 extends class_2586 {
    public class_2595(class_2338 pos, class_2680 state) {
        super(class_2591.field_11914, pos, state);
    }
}
