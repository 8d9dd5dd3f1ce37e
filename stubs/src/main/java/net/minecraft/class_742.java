// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as a client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    public class_742(class_638 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
    }

    /** The plain field of view multiplier: no speed or flying effects in this stand-in. */
    public float method_3118() {
        return 1.0F;
    }
}
