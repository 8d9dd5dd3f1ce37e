// Stand-in for Minecraft's NbtInt (class_2497): only what the mod uses.
package net.minecraft;

public final class class_2497 extends class_2514 {
    private final int value;

    // Package-private: made by NbtCompound and NbtOps.
    class_2497(int value) {
        this.value = value;
    }

    // of
    public static class_2497 method_23247(int value) {
        return new class_2497(value);
    }

    @Override
    public byte method_10711() {
        return 3;
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
