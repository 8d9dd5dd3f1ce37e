// Stand-in for Minecraft's NbtFloat (class_2494): only what the mod uses.
package net.minecraft;

public final class class_2494 extends class_2514 {
    private final float value;

    // Package-private: made by NbtCompound and NbtOps.
    class_2494(float value) {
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
        return 5;
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
