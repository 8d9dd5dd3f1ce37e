// Stand-in for Minecraft's NbtDouble (class_2489): only what the mod uses.
package net.minecraft;

public final class class_2489 extends class_2514 {
    private final double value;

    // Package-private: made by NbtCompound and NbtOps.
    class_2489(double value) {
        this.value = value;
    }

    @Override
    public int method_10701() {
        return (int) Math.floor(value);
    }

    @Override
    public long method_10699() {
        return (long) Math.floor(value);
    }

    @Override
    public byte method_10711() {
        return 6;
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
