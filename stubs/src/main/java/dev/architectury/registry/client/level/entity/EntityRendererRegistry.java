// Stand-in for Architectury's EntityRendererRegistry: entity renderer factories by entity type, for the client to create.
package dev.architectury.registry.client.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    public static final Map<Supplier<? extends class_1299<?>>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    public static <T extends class_1297> void register(Supplier<? extends class_1299<? extends T>> type, class_5617<T> factory) {
        FACTORIES.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1297> class_5617<T> get(class_1299<T> type) {
        // Architectury's registry has no such lookup. Here each stored supplier is called in turn,
        // and null comes back when none matches.
        return (class_5617<T>) FACTORIES.entrySet().stream().filter(e -> e.getKey().get() == type)
                .map(Map.Entry::getValue).findFirst().orElse(null);
    }

    private EntityRendererRegistry() {
    }
}
