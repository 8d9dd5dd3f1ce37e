// Stand-in for DataFixerUpper's Codec: encodes values to and decodes them from any DynamicOps format, only what the mod uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = primitive(DynamicOps::createInt, (ops, t) -> ops.getNumberValue(t).map(Number::intValue));
    Codec<Float> FLOAT = primitive(DynamicOps::createFloat, (ops, t) -> ops.getNumberValue(t).map(Number::floatValue));
    Codec<String> STRING = primitive(DynamicOps::createString, DynamicOps::getStringValue);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default Codec<List<A>> listOf(int minSize, int maxSize) {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                return each(input, a -> element.encodeStart(ops, a), minSize, maxSize)
                        .flatMap(out -> onto(ops, prefix, ops.createList(out.stream())));
            }

            @Override
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(s -> each(s.toList(), t -> element.parse(ops, t), minSize, maxSize))
                        .map(out -> Pair.of(List.copyOf(out), input));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) {
                return codec.encodeStart(ops, input).flatMap(v -> ops.mergeToMap(map, ops.createString(name), v));
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
                return ops.get(map, name).flatMap(v -> codec.parse(ops, v));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return codec.encode(from.apply(input), ops, prefix);
            }

            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return codec.decode(ops, input).map(p -> Pair.of(to.apply(p.getFirst()), p.getSecond()));
            }
        };
    }

    // A primitive can only be written onto an empty prefix.
    private static <T> DataResult<T> onto(DynamicOps<T> ops, T prefix, T value) {
        return prefix.equals(ops.empty())
                ? DataResult.success(value)
                : DataResult.error(() -> "Cannot put " + value + " onto non-empty prefix " + prefix);
    }

    // Applies f to every item, the first error wins; then the count must lie in [min, max].
    private static <X, Y> DataResult<List<Y>> each(List<X> items, Function<X, DataResult<Y>> f, int min, int max) {
        List<Y> out = new ArrayList<>();
        for (X x : items) {
            DataResult<Y> r = f.apply(x);
            if (!r.isSuccess()) {
                return r.map(y -> null);
            }
            out.add(r.getOrThrow());
        }
        return out.size() < min || out.size() > max
                ? DataResult.error(() -> "List size " + out.size() + " is outside of [" + min + ", " + max + "]")
                : DataResult.success(out);
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, A, Object> create,
                                          BiFunction<DynamicOps<Object>, Object, DataResult<A>> read) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return onto(ops, prefix, (T) create.apply((DynamicOps<Object>) (DynamicOps<?>) ops, input));
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                // Returns the whole input as the remainder, whereas DataFixerUpper's primitive
                // codecs return ops.empty() there.
                return read.apply((DynamicOps<Object>) (DynamicOps<?>) ops, input).map(a -> Pair.of(a, input));
            }
        };
    }
}
