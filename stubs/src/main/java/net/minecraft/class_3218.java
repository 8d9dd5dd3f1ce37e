// Stand-in for Minecraft's ServerWorld (class_3218): the server's level; it passes what it changes to the client level that mirrors it, as the game's chunk and entity tracking do.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    /** The client's level on the client side of an integrated server, else null. */
    public class_638 client;
    private final Map<Integer, class_1297> tracked = new HashMap<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    protected void onBlockChanged(class_2338 pos, class_2680 state) {
        if (client != null) {
            client.method_8652(pos, state, class_2248.field_31036);
            sendBlockEntity(pos);
        }
    }

    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        sendBlockEntity(pos);
    }

    private void sendBlockEntity(class_2338 pos) {
        class_2586 blockEntity = method_8321(pos);
        class_2586 clientEntity = client == null ? null : client.method_8321(pos);
        if (blockEntity != null && clientEntity != null && blockEntity.method_38235() instanceof class_2622 packet) {
            clientEntity.method_58690(packet.method_11290(), client.method_30349());
        }
    }

    /** A spawned entity, other than a player, appears in the client level with the same id and tracked data. */
    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        if (client != null && !(entity instanceof class_1657)) {
            class_1297 copy = entity.method_5864().method_5883(client);
            if (copy != null) {
                copy.method_5838(entity.method_5628());
                copy.method_5841().method_12779(entity.method_5841().method_46357());
                entity.method_5841().method_12781();
                moveCopy(entity, copy);
                client.method_8649(copy);
                tracked.put(entity.method_5628(), copy);
            }
        }
        // Always true here; Minecraft's returns false when the entity could not be added, as with
        // a duplicate UUID.
        return true;
    }

    @Override
    protected void onEntityRemoved(class_1297 entity) {
        class_1297 copy = tracked.remove(entity.method_5628());
        if (copy != null) {
            copy.method_31472();
        }
    }

    /** Sends what changed this tick: tracked data and positions, and the local player's hands and look. */
    public void syncClient() {
        if (client == null) {
            return;
        }
        for (class_1297 entity : entities()) {
            class_1297 copy = tracked.get(entity.method_5628());
            if (copy != null) {
                var dirty = entity.method_5841().method_12781();
                if (dirty != null) {
                    copy.method_5841().method_12779(dirty);
                }
                moveCopy(entity, copy);
            }
            if (entity instanceof class_3222 player && player.field_13987.client != null) {
                class_746 local = player.field_13987.client;
                moveCopy(player, local);
                for (class_1268 hand : class_1268.values()) {
                    if (!class_1799.method_7973(player.method_5998(hand), local.method_5998(hand))) {
                        local.method_6122(hand, player.method_5998(hand).method_7972());
                    }
                }
            }
        }
    }

    private static void moveCopy(class_1297 from, class_1297 to) {
        to.method_33574(from.method_19538());
        to.method_36456(from.method_36454());
        to.method_36457(from.method_36455());
        to.method_18380(from.method_18376());
    }
}
