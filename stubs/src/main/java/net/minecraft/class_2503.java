// Stand-in for Minecraft's NbtLong (class_2503): only what the mod uses.
package net.minecraft;

public final class class_2503 extends class_2514 {
    class_2503(long value) {
        super(value);
    }

    @Override
    public byte method_10711() {
        return 4;
    }
}
