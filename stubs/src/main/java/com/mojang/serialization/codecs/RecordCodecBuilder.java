// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record codec from four fields, only what the mod uses.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    private <T> DataResult<T> encode(O object, DynamicOps<T> ops, T map) {
        return codec.encode(getter.apply(object), ops, map);
    }

    public static final class Instance<O> {
        /**
         * This stub only offers a four-field group; DataFixerUpper's Instance also has group
         * overloads for other field counts.
         */
        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                            RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }
    }

    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> t1, RecordCodecBuilder<O, F2> t2,
                                        RecordCodecBuilder<O, F3> t3, RecordCodecBuilder<O, F4> t4) {
        // Encodes the fields one after another into one map; decodes them (first error wins), then calls the constructor.
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
                @Override
                public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T map) {
                    return t1.encode(input, ops, map).flatMap(m -> t2.encode(input, ops, m))
                            .flatMap(m -> t3.encode(input, ops, m)).flatMap(m -> t4.encode(input, ops, m));
                }

                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, T map) {
                    return t1.codec.decode(ops, map).flatMap(a -> t2.codec.decode(ops, map).flatMap(b -> t3.codec.decode(ops, map)
                            .flatMap(c -> t4.codec.decode(ops, map).map(d -> function.apply(a, b, c, d)))));
                }
            });
        }
    }
}
