// Stand-in for Architectury's DeferredRegister: entries queued by id and registered into the game's registry together.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class DeferredRegister<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<RegistrySupplier<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        // The mod id is ignored here.
        return new DeferredRegister<>(key);
    }

    public <R extends T> RegistrySupplier<R> register(class_2960 id, Supplier<? extends R> supplier) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(id);
        // An entry added after register() has run is only queued and never registered here;
        // Architectury registers such a late entry at once.
        entries.put(entry, supplier);
        return entry;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        if (registered) {
            throw new IllegalStateException("Cannot register a deferred register twice!");
        }
        registered = true;
        class_2378<T> registry = class_7923.byKey(key);
        entries.forEach((entry, supplier) -> {
            T value = supplier.get();
            class_2378.method_10230(registry, entry.getId(), value);
            ((RegistrySupplier<T>) entry).value = value;
        });
    }
}
