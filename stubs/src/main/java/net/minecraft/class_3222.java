// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server, with its connection and interaction manager.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();
    public final class_3244 field_13987 = new class_3244();

    public class_3222(class_3218 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
    }
}
