// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): the local player's item use, done on the client and sent to its server player.
package net.minecraft;

public class class_636 {
    private final class_310 client;
    /** The player at the server end of the connection. */
    private final class_3222 serverPlayer;

    public class_636(class_310 client, class_3222 serverPlayer) {
        this.client = client;
        this.serverPlayer = serverPlayer;
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (player.method_7357().method_7904(stack.method_7909())) {
            return class_1269.field_5811;
        }
        class_1271<class_1799> result = stack.method_7913(client.field_1687, player, hand);
        // Calls the server player directly; Minecraft sends a packet instead.
        serverPlayer.field_13974.method_14256(serverPlayer, serverPlayer.method_37908(), serverPlayer.method_5998(hand), hand);
        return result.method_5467();
    }

    public void method_2897(class_1657 player) {
        serverPlayer.method_6075();
        player.method_6075();
    }
}
