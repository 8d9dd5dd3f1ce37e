// Stand-in for Minecraft's ItemRenderer (class_918): draws an item as a unit cube around the origin, with no models here.
package net.minecraft;

public class class_918 {
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        if (!stack.method_7960()) {
            class_776.cube(vertexConsumers.getBuffer(class_1921.method_23577()), matrices.method_23760().method_23761(), -0.5F, 0.5F, 0xFFFFFFFF);
        }
    }
}
