/*
 * Hooks three server events. At server start it hands the server to the shared network instance.
 * On each server tick, before the tick's work, it advances the common task queue. When a loot
 * table loads, it lets a handler for that table change it.
 */
package com.gitlab.rentevan.epod;

import com.gitlab.rentevan.epod.utils.EpodLoot;
import com.gitlab.rentevan.epod.utils.TickTasks;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.LootEvent;
import dev.architectury.event.events.common.TickEvent;

import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class EpodCommon {
    public static final TickTasks TASKS = new TickTasks();

    public static void init() {
        LifecycleEvent.SERVER_STARTING.register(EpodCommon::onServerStarting);
        TickEvent.SERVER_PRE.register(EpodCommon::onServerTick);
        LootEvent.MODIFY_LOOT_TABLE.register(EpodCommon::modifyLootTable);
    }

    static void modifyLootTable(class_5321<class_52> key, LootEvent.LootTableModificationContext context, boolean builtin) {
        // Only built-in tables are touched, and a key with no entry in EpodLoot.HANDLERS leaves
        // the table unchanged.
        if (builtin) {
            var handler = EpodLoot.HANDLERS.get(key);

            if (handler != null) {
                handler.apply(key, context);
            }
        }
    }

    static void onServerStarting(MinecraftServer server) {
        Epod.NETWORK.initServer(server);
    }

    static void onServerTick(MinecraftServer server) {
        // The task queue is advanced with the value of server.method_3780(), not with a counter of
        // its own, unlike the client queue.
        TASKS.tick(server.method_3780());
    }
}
