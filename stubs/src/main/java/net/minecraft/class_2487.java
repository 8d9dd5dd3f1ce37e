// Stand-in for Minecraft's NbtCompound (class_2487): an ordered map of named NBT values, only what the mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class class_2487 implements class_2520 {
    private static final class_2514 ZERO = new class_2497(0);
    /**
     * Insertion order is kept here; the game's compound uses a hash map, so its key order is
     * unspecified.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    // put: returns the previous value or null
    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, Objects.requireNonNull(value));
    }

    // get: the value or null
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    // contains
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    // getKeys
    public Set<String> method_10541() {
        return entries.keySet();
    }

    // isEmpty
    public boolean method_33133() {
        return entries.isEmpty();
    }

    // The number under key; zero when absent or not a number.
    private class_2514 number(String key) {
        return entries.get(key) instanceof class_2514 n ? n : ZERO;
    }

    // putInt
    public void method_10569(String key, int value) {
        entries.put(key, new class_2497(value));
    }

    // getInt
    public int method_10550(String key) {
        return number(key).method_10701();
    }

    // putString
    public void method_10582(String key, String value) {
        entries.put(key, new class_2519(value));
    }

    // getString: "" when absent or not a string
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    // putIntArray
    public void method_10539(String key, int[] value) {
        entries.put(key, new class_2495(value));
    }

    // getIntArray: empty when absent or not an int array
    public int[] method_10561(String key) {
        return entries.get(key) instanceof class_2495 a ? a.method_10588() : new int[0];
    }

    // getCompound: a new empty compound when absent or not a compound
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    // getList: a new empty list when absent, not a list, or holding another element type
    public class_2499 method_10554(String key, int elementType) {
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.get(0).method_10711() == elementType)
                ? l : new class_2499();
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
    public boolean equals(Object o) {
        return o instanceof class_2487 c && entries.equals(c.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
