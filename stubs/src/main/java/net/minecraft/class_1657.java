// Stand-in for Minecraft's PlayerEntity (class_1657): profile, item cooldowns, main arm.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final class_1796 itemCooldownManager = new class_1796();

    /**
     * The game profile is not kept here.
     */
    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        method_36456(yaw);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public boolean method_7340() {
        return false;
    }

    /** Players here never attack, so the attack cooldown is always recovered. */
    public float method_7261(float baseTime) {
        return 1.0F;
    }

    @Override
    public class_1306 method_6068() {
        // Fixed here; in the game the main arm follows the player's setting.
        return class_1306.field_6183;
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }
}
