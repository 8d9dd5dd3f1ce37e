// Stand-in for Minecraft's NbtLong (class_2503): only what the mod uses.
package net.minecraft;

public final class class_2503 extends class_2514 {
    private final long value;

    // Package-private: made by NbtCompound and NbtOps.
    class_2503(long value) {
        this.value = value;
    }

    @Override
    public byte method_10711() {
        return 4;
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
