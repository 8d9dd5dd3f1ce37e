// Stand-in for Architectury's ItemPropertiesRegistry: item model properties by item and id.
package dev.architectury.registry.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_6395;

public final class ItemPropertiesRegistry {
    public static final Map<class_1792, Map<class_2960, class_6395>> PROPERTIES = new HashMap<>();

    public static class_6395 register(class_1935 item, class_2960 id, class_6395 function) {
        // Only records the function; Architectury also registers it with the game's item model
        // properties.
        PROPERTIES.computeIfAbsent(item.method_8389(), i -> new HashMap<>()).put(id, function);
        return function;
    }

    private ItemPropertiesRegistry() {
    }
}
