// Stand-in for Minecraft's Registries (class_7923): the static registries the game and the mod fill.
package net.minecraft;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_7924.field_41255);
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.field_41225);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(
            class_5321.method_29180(class_2960.method_60655("minecraft", "data_component_type")));

    /** Every static registry, for a registrar that looks one up by its key. */
    public static final List<class_2378<?>> ALL = List.of(field_41177, field_41178, field_41175, field_41181,
            field_41172, field_44687, field_49658);

    /** Every namespace that registered something, as the game knows its resource and data packs. */
    public static Set<String> namespaces() {
        Set<String> namespaces = new TreeSet<>();
        ALL.forEach(registry -> registry.method_10235().forEach(id -> namespaces.add(id.method_12836())));
        return namespaces;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) ALL.stream().filter(r -> r.method_30517().equals(key)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No registry " + key));
    }

    private class_7923() {
    }
}
