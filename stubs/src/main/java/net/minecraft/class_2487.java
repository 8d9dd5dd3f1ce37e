// Stand-in for Minecraft's NbtCompound (class_2487): an ordered map of named NBT values, only what the mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public final class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    // put: returns the previous value or null
    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, Objects.requireNonNull(value, "null NBT value"));
    }

    // get: the value or null
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    // contains
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    // contains(key, type): type 99 matches any number
    public boolean method_10573(String key, int type) {
        byte actual = method_10540(key);
        return actual == type || type == 99 && actual >= 1 && actual <= 6;
    }

    // getType: 0 when absent
    public byte method_10540(String key) {
        class_2520 value = entries.get(key);
        return value == null ? 0 : value.method_10711();
    }

    // getKeys
    public Set<String> method_10541() {
        return entries.keySet();
    }

    // remove
    public void method_10551(String key) {
        entries.remove(key);
    }

    // isEmpty
    public boolean method_33133() {
        return entries.isEmpty();
    }

    // getSize
    public int method_10546() {
        return entries.size();
    }

    // putInt
    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    // getInt
    public int method_10550(String key) {
        return method_10573(key, 99) ? ((class_2514) entries.get(key)).method_10701() : 0;
    }

    // putLong
    public void method_10544(String key, long value) {
        entries.put(key, new class_2503(value));
    }

    // getLong
    public long method_10537(String key) {
        return method_10573(key, 99) ? ((class_2514) entries.get(key)).method_10699() : 0L;
    }

    // putFloat
    public void method_10548(String key, float value) {
        entries.put(key, new class_2494(value));
    }

    // getFloat
    public float method_10583(String key) {
        return method_10573(key, 99) ? ((class_2514) entries.get(key)).method_10700() : 0F;
    }

    // putDouble
    public void method_10549(String key, double value) {
        entries.put(key, new class_2489(value));
    }

    // getDouble
    public double method_10574(String key) {
        return method_10573(key, 99) ? ((class_2514) entries.get(key)).method_10697() : 0D;
    }

    // putByte
    public void method_10567(String key, byte value) {
        entries.put(key, new class_2481(value));
    }

    // getByte
    public byte method_10571(String key) {
        return method_10573(key, 99) ? ((class_2514) entries.get(key)).method_10698() : 0;
    }

    // putBoolean
    public void method_10556(String key, boolean value) {
        method_10567(key, (byte) (value ? 1 : 0));
    }

    // getBoolean
    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    // putString
    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    // getString: "" when absent or not a string
    public String method_10558(String key) {
        return method_10573(key, 8) ? entries.get(key).method_10714() : "";
    }

    // putIntArray
    public void method_10539(String key, int[] value) {
        entries.put(key, new class_2495(value));
    }

    // getIntArray: empty when absent or not an int array
    public int[] method_10561(String key) {
        return method_10573(key, 11) ? ((class_2495) entries.get(key)).method_10588() : new int[0];
    }

    // getCompound: a new empty compound when absent or not a compound
    public class_2487 method_10562(String key) {
        return method_10573(key, 10) ? (class_2487) entries.get(key) : new class_2487();
    }

    // getList: a new empty list when absent, not a list, or holding another element type
    public class_2499 method_10554(String key, int elementType) {
        if (method_10573(key, 9)) {
            class_2499 list = (class_2499) entries.get(key);
            if (list.isEmpty() || list.get(0).method_10711() == elementType) {
                return list;
            }
        }
        return new class_2499();
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public String method_10714() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && entries.equals(c.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : class_2519.method_23256(e.getKey()).toString())
                        + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
