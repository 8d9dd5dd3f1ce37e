package com.gitlab.rentevan.epod;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once on the client side through the launcher, as the game does, and starts a fresh
 * server with the client joined to it for each test.
 */
public abstract class Game {
    protected MinecraftServer server;
    protected class_3218 level;
    protected class_3222 player;
    /** The running test, for helpers that need its level. */
    static Game current;

    static {
        // Booted once for the whole JVM, because every test class shares this base.
        Launcher.boot(EnvType.CLIENT);
    }

    /** A new server, which reads the config file again. */
    @BeforeEach
    void restart() {
        server = Launcher.startServer();
        level = server.method_30002();
        player = Launcher.player;
        // Lets static helpers reach the level of the running test.
        current = this;
    }

    protected static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Launcher.tick();
        }
    }

    /** Holds the gun in the main hand, charges it for 20 ticks and lets go. */
    protected void fire(class_1799 gun) {
        player.method_6122(class_1268.field_5808, gun);
        player.field_13974.method_14256(player, level, gun, class_1268.field_5808);
        tick(20);
        player.method_6075();
    }

    protected void fill(class_2248 block, int x1, int y1, int z1, int x2, int y2, int z2) {
        // All bounds are inclusive. The wall (-3, -2, 6) to (3, 5, 8) sets 7 × 8 × 3 = 168 blocks.
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    level.method_8501(new class_2338(x, y, z), block.method_9564());
                }
            }
        }
    }

    protected class_3222 addPlayer(double x, double y, double z) {
        // A random UUID per call, so repeated calls never collide even though all are named
        // "Other".
        var other = server.addPlayer(new GameProfile(UUID.randomUUID(), "Other"));
        other.method_5814(x, y, z);
        return other;
    }
}
