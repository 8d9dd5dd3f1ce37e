// Stand-in for Minecraft's World (class_1937): blocks, block entities and entities held in maps and ticked by the stand-in server or client.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_4538 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final class_8109 damageSources = new class_8109();
    private long time;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Any unset position reads as air, at any height; the game gives void air for positions
        // outside the build height.
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, class_2248.field_31036);
    }

    /** Sets the state; a block entity stays while the block stays, and goes or comes with it. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && (!state.method_27852(old.method_26204()) || !state.method_31709())) {
            blockEntity.method_11012();
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (state.method_26204() instanceof class_2343 provider) {
            if (blockEntity == null) {
                blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    blockEntity.method_31662(this);
                    blockEntities.put(pos, blockEntity);
                }
            } else {
                blockEntity.method_31664(state);
            }
        }
        // Only bit 2 of the flags is acted on; bit 1, which in the game makes the change update
        // neighbouring blocks, is ignored, so flags of 3 notify nothing more than flags of 2.
        if ((flags & class_2248.field_31028) != 0) {
            onBlockChanged(pos, state);
        }
        return true;
    }

    /** Called for a change that clients should see; the server world passes it on. */
    protected void onBlockChanged(class_2338 pos, class_2680 state) {
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public MinecraftServer method_8503() {
        return null;
    }

    public long method_8510() {
        return time;
    }

    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        if (entities.get(entity.method_5628()) == entity) {
            entities.remove(entity.method_5628());
            onEntityRemoved(entity);
        }
    }

    protected void onEntityRemoved(class_1297 entity) {
    }

    public List<class_1297> entities() {
        return new ArrayList<>(entities.values());
    }

    /** No sound in this stand-in. */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public List<? extends class_1657> method_18456() {
        return entities.values().stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }

    public List<class_1657> method_18464(class_4051 predicate, class_1309 tester, class_238 box) {
        List<class_1657> found = new ArrayList<>();
        for (class_1657 player : method_18456()) {
            if (box.method_1008(player.method_23317(), player.method_23318(), player.method_23321())
                    && predicate.method_18419(tester, player)) {
                found.add(player);
            }
        }
        return found;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return entities.values().stream()
                .filter(e -> e != except && e.method_5829().method_994(box) && predicate.test(e)).toList();
    }

    public class_5455 method_30349() {
        return class_5455.INSTANCE;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    /** One game tick: the clock, every entity (age first) and every block entity's ticker. */
    public void tick() {
        ++time;
        for (class_1297 entity : entities()) {
            if (!entity.method_31481()) {
                ++entity.field_6012;
                entity.method_5773();
            }
        }
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            class_2680 state = method_8320(blockEntity.method_11016());
            if (!blockEntity.method_11015() && state.method_26204() instanceof class_2343 provider) {
                tickBlockEntity(provider.method_31645(this, state, blockEntity.method_11017()), blockEntity, state);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_2586> void tickBlockEntity(class_5558<T> ticker, class_2586 blockEntity, class_2680 state) {
        if (ticker != null) {
            ticker.tick(blockEntity.method_10997(), blockEntity.method_11016(), state, (T) blockEntity);
        }
    }
}
