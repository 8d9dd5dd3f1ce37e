// Stand-in for Minecraft's MinecraftServer: one level, its players, the tick counter and the task queue; no networking or saving.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.BooleanSupplier;
import net.minecraft.class_1863;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324();
    private final class_1863 recipeManager = new class_1863();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    /** Queues a task for the end of the current tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One tick: the counter, the level, what clients see of it, then every queued task. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ++ticks;
        overworld.tick();
        overworld.syncClient();
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }

    /** A player joins: placed in the level and listed. */
    public class_3222 addPlayer(GameProfile profile) {
        class_3222 player = new class_3222(overworld, profile);
        overworld.method_8649(player);
        playerManager.method_14571().add(player);
        return player;
    }
}
