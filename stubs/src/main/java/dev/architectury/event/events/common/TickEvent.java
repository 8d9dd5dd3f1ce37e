// Stand-in for Architectury's TickEvent: fired before each server tick.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface TickEvent {
    Event<Server> SERVER_PRE = Event.createLoop(Server.class);

    interface Server {
        void tick(MinecraftServer instance);
    }
}
