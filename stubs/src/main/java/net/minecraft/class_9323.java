// Stand-in for Minecraft's ComponentMap (class_9323): component types to values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public interface class_9323 {
    <T> T method_57829(class_9331<? extends T> type);

    Set<class_9331<?>> method_57831();

    default <T> T method_57830(class_9331<? extends T> type, T fallback) {
        T value = method_57829(type);
        return value != null ? value : fallback;
    }

    default int method_57835() {
        return method_57831().size();
    }

    default class_9323 method_57828(Predicate<class_9331<?>> predicate) {
        // Copies the kept values once here; Minecraft's filtered map is a view that reads through
        // to this map on each lookup.
        Map<class_9331<?>, Object> kept = new LinkedHashMap<>();
        for (class_9331<?> type : method_57831()) {
            if (predicate.test(type)) {
                kept.put(type, method_57829(type));
            }
        }
        return of(kept);
    }

    /** A map view over the given values; changes to the map show through. */
    static class_9323 of(Map<class_9331<?>, Object> values) {
        return new class_9323() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> T method_57829(class_9331<? extends T> type) {
                return (T) values.get(type);
            }

            @Override
            public Set<class_9331<?>> method_57831() {
                return values.keySet();
            }
        };
    }
}
