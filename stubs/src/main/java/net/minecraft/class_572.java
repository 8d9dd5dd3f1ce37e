// Stand-in for Minecraft's BipedEntityModel (class_572): a humanoid's head, body and arms, posed each frame.
package net.minecraft;

public class class_572<T extends class_1309> {
    public class_630 field_3398;
    public class_630 field_3391;
    public class_630 field_3401;
    public class_630 field_27433;

    public class_572(class_630 root) {
        this.field_3398 = root.method_32086("head");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
    }

    /** Head follows the look; arms swing with the walk. */
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = headYaw * (float) (Math.PI / 180.0);
        field_3398.field_3654 = headPitch * (float) (Math.PI / 180.0);
        field_3401.field_3654 = (float) Math.cos(limbAngle * 0.6662F + Math.PI) * limbDistance;
        field_27433.field_3654 = (float) Math.cos(limbAngle * 0.6662F) * limbDistance;
        field_3401.field_3675 = 0.0F;
        field_27433.field_3675 = 0.0F;
        field_3401.field_3674 = 0.0F;
        field_27433.field_3674 = 0.0F;
    }
}
