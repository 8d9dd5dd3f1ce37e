// Stand-in for Minecraft's NbtByte (class_2481): only what the mod uses.
package net.minecraft;

public final class class_2481 extends class_2514 {
    private final byte value;

    // Package-private: made by NbtCompound and NbtOps.
    class_2481(byte value) {
        this.value = value;
    }

    @Override
    public byte method_10711() {
        return 1;
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
