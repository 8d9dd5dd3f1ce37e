// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): what a server player's connection received, and the client at its other end if any.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
    /** Payloads this player was sent, in order, as decoded at its end of the connection. */
    public final List<class_8710> received = new ArrayList<>();
    /** The local player of the client that plays as this player, or null for a player with no client here. */
    public class_746 client;
}
