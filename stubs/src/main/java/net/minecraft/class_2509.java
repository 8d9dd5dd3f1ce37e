// Stand-in for Minecraft's NbtOps (class_2509): DynamicOps over NBT values, only what the mod uses.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Map;
import java.util.stream.Stream;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    @Override
    public class_2520 empty() {
        return class_2491.field_21033;
    }

    @Override
    public class_2520 createInt(int value) {
        return new class_2497(value);
    }

    @Override
    public class_2520 createFloat(float value) {
        return new class_2494(value);
    }

    @Override
    public class_2520 createString(String value) {
        return new class_2519(value);
    }

    @Override
    public class_2520 createList(Stream<class_2520> input) {
        class_2499 list = new class_2499();
        input.forEach(list::add);
        return list;
    }

    @Override
    public class_2520 createMap(Map<class_2520, class_2520> map) {
        class_2487 compound = new class_2487();
        map.forEach((k, v) -> compound.method_10566(((class_2519) k).method_10714(), v));
        return compound;
    }

    // Returns a new compound: the entries of map (a compound, or END for none) plus key=value.
    @Override
    public DataResult<class_2520> mergeToMap(class_2520 map, class_2520 key, class_2520 value) {
        if (!(key instanceof class_2519 name) || !(map instanceof class_2487) && map != empty()) {
            return DataResult.error(() -> "Cannot merge key " + key + " into " + map);
        }
        class_2487 merged = new class_2487();
        if (map instanceof class_2487 c) {
            c.method_10541().forEach(k -> merged.method_10566(k, c.method_10580(k)));
        }
        merged.method_10566(name.method_10714(), value);
        return DataResult.success(merged);
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10702()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        // Only an NbtList streams in this stub, so an int array gives an error; the game's NbtOps
        // also streams the elements of int, byte and long arrays.
        return input instanceof class_2499 l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        return input instanceof class_2487 c
                ? DataResult.success(c.method_10541().stream().map(k -> Pair.of(createString(k), c.method_10580(k))))
                : DataResult.error(() -> "Not a map: " + input);
    }
}
