// Stand-in for Minecraft's HeldItemRenderer (class_759): first-person held items and their equip progress.
package net.minecraft;

public class class_759 {
    private float field_4043;
    private float field_4053;
    private float field_4052;
    private float field_4051;
    private class_1799 field_4047 = class_1799.field_8037;
    private class_1799 field_4048 = class_1799.field_8037;
    private final class_310 field_4050;
    private final class_918 field_4044;

    public class_759(class_310 client, class_918 itemRenderer) {
        this.field_4050 = client;
        this.field_4044 = itemRenderer;
    }

    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
            class_4597 vertexConsumers, int light) {
        if (!stack.method_7960()) {
            field_4044.method_23178(stack, mode, light, 0, matrices, vertexConsumers, entity.method_37908(), entity.method_5628());
        }
    }

    /** A changed stack lowers the hand, which then rises again with the new stack. */
    public void method_3220() {
        field_4053 = field_4043;
        field_4051 = field_4052;
        class_746 player = field_4050.field_1724;
        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();
        if (class_1799.method_7973(field_4047, main)) {
            field_4047 = main;
        }
        if (class_1799.method_7973(field_4048, off)) {
            field_4048 = off;
        }
        // Both hands always ease towards their targets here; Minecraft's renderer instead lowers
        // both hands while the player is riding.
        float progress = player.method_7261(1.0F);
        field_4043 += class_3532.method_15363((field_4047 == main ? progress * progress * progress : 0.0F) - field_4043, -0.4F, 0.4F);
        field_4052 += class_3532.method_15363((field_4048 == off ? 1.0F : 0.0F) - field_4052, -0.4F, 0.4F);
        if (field_4043 < 0.1F) {
            field_4047 = main;
        }
        if (field_4052 < 0.1F) {
            field_4048 = off;
        }
    }

    public void method_3215(class_1268 hand) {
        if (hand == class_1268.field_5808) {
            field_4043 = 0.0F;
        } else {
            field_4052 = 0.0F;
        }
    }
}
