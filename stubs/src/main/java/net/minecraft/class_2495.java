// Stand-in for Minecraft's NbtIntArray (class_2495): only what the mod uses.
package net.minecraft;

import java.util.Arrays;

public final class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) {
        this.value = value;
    }

    // getIntArray
    public int[] method_10588() {
        return value;
    }

    // element i, as an NbtInt
    public class_2497 method_10589(int i) {
        return new class_2497(value[i]);
    }

    @Override
    public byte method_10711() {
        return field_33261;
    }

    @Override
    public class_2520 method_10707() {
        return new class_2495(value.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2495 a && Arrays.equals(value, a.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
