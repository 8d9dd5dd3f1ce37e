// Stand-in for Architectury's NetworkManager: a payload is encoded with its type's codec, decoded at the other end and handed to that side's receiver.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<Side, Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>>> CODECS = Map.of(
            Side.S2C, new HashMap<>(), Side.C2S, new HashMap<>());
    private static final Map<Side, Map<class_8710.class_9154<?>, NetworkReceiver<?>>> RECEIVERS = Map.of(
            Side.S2C, new HashMap<>(), Side.C2S, new HashMap<>());
    /** The server end of the local client's connection, set by the launcher; null without a client. */
    public static class_3222 clientConnection;

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        CODECS.get(side).put(type, codec);
        RECEIVERS.get(side).put(type, receiver);
    }

    public static <T extends class_8710> void registerS2CPayloadType(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
        CODECS.get(Side.S2C).put(type, codec);
    }

    /**
     * Architectury sends the payload over the player's connection. This stub instead round-trips
     * it through the codec in memory, records it, and, when the connection has a client, calls the
     * client receiver at once on the calling thread.
     */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        class_8710 received = transfer(Side.S2C, payload);
        player.field_13987.received.add(received);
        if (player.field_13987.client != null) {
            receive(Side.S2C, received, player.field_13987.client);
        }
    }

    public static void sendToPlayers(Iterable<class_3222> players, class_8710 payload) {
        players.forEach(player -> sendToPlayer(player, payload));
    }

    public static void sendToServer(class_8710 payload) {
        if (clientConnection == null || class_310.method_1551() == null) {
            throw new IllegalStateException("Cannot send serverbound payloads without a connection");
        }
        receive(Side.C2S, transfer(Side.C2S, payload), clientConnection);
    }

    @SuppressWarnings("unchecked")
    private static class_8710 transfer(Side side, class_8710 payload) {
        var codec = (class_9139<class_9129, class_8710>) CODECS.get(side).get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().comp_2242() + " is not registered for " + side);
        }
        class_9129 buf = new class_9129(class_5455.INSTANCE);
        codec.encode(buf, payload);
        return codec.decode(buf);
    }

    @SuppressWarnings("unchecked")
    private static void receive(Side side, class_8710 payload, class_1657 player) {
        var receiver = (NetworkReceiver<class_8710>) RECEIVERS.get(side).get(payload.method_56479());
        if (receiver != null) {
            receiver.receive(payload, () -> player);
        }
    }

    public enum Side {
        S2C, C2S
    }

    @FunctionalInterface
    public interface PacketContext {
        class_1657 getPlayer();
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }
}
