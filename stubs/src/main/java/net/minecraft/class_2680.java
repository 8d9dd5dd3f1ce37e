// Stand-in for Minecraft's BlockState (class_2680), with its codec into NBT and back.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 extends class_4970.class_4971 {
    /** Encodes as {Name: "ns:path", Properties: {name: value}}, as the game's block state codec does. */
    public static final Codec<class_2680> field_24734 = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_2680 state, DynamicOps<T> ops, T prefix) {
            Map<T, T> properties = new LinkedHashMap<>();
            state.method_11656().forEach((p, v) -> properties.put(ops.createString(p.method_11899()), ops.createString(nameOf(p, v))));
            DataResult<T> result = ops.mergeToMap(prefix, ops.createString("Name"),
                    ops.createString(class_7923.field_41175.method_10221(state.method_26204()).toString()));
            return properties.isEmpty() ? result
                    : result.flatMap(map -> ops.mergeToMap(map, ops.createString("Properties"), ops.createMap(properties)));
        }

        @Override
        public <T> DataResult<Pair<class_2680, T>> decode(DynamicOps<T> ops, T input) {
            return ops.get(input, "Name").flatMap(ops::getStringValue).flatMap(name -> {
                class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(name));
                if (block == null) {
                    return DataResult.error(() -> "Unknown block " + name);
                }
                class_2680 state = block.method_9564();
                DataResult<T> properties = ops.get(input, "Properties");
                if (properties.isSuccess()) {
                    for (Pair<T, T> entry : ops.getMapValues(properties.getOrThrow()).getOrThrow().toList()) {
                        String key = ops.getStringValue(entry.getFirst()).getOrThrow();
                        String value = ops.getStringValue(entry.getSecond()).getOrThrow();
                        state = withNamed(state, key, value);
                    }
                }
                return DataResult.success(Pair.of(state, input));
            });
        }
    };

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    @Override
    protected class_2680 asBlockState() {
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <V extends Comparable<V>> String nameOf(class_2769<V> property, Comparable<?> value) {
        return property.method_11901((V) value);
    }

    private static class_2680 withNamed(class_2680 state, String key, String value) {
        for (class_2769<?> property : state.method_11656().keySet()) {
            if (property.method_11899().equals(key)) {
                return withParsed(state, property, value);
            }
        }
        return state;
    }

    private static <V extends Comparable<V>> class_2680 withParsed(class_2680 state, class_2769<V> property, String value) {
        return property.method_11900(value).map(v -> state.method_11657(property, v)).orElse(state);
    }
}
