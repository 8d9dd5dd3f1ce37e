// Stand-in for Architectury's BlockEntityRendererRegistry: block entity renderer factories by type.
package dev.architectury.registry.client.rendering;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistry {
    public static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    public static <T extends class_2586> void register(class_2591<T> type, class_5614<? super T> factory) {
        // Only records the factory; Architectury also hands it to the game's block entity renderer
        // setup.
        FACTORIES.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_2586> class_5614<T> get(class_2591<T> type) {
        return (class_5614<T>) FACTORIES.get(type);
    }

    private BlockEntityRendererRegistry() {
    }
}
