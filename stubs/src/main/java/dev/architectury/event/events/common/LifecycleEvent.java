// Stand-in for Architectury's LifecycleEvent: setup and server starting.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
    Event<Runnable> SETUP = Event.createLoop(Runnable.class);
    Event<ServerState> SERVER_STARTING = Event.createLoop(ServerState.class);

    interface ServerState {
        void stateChanged(MinecraftServer server);
    }
}
