// Stand-in for Architectury's ClientTickEvent: fired before each client tick.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_310;

public interface ClientTickEvent {
    Event<Client> CLIENT_PRE = Event.createLoop(Client.class);

    interface Client {
        void tick(class_310 instance);
    }
}
