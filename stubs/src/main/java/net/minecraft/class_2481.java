// Stand-in for Minecraft's NbtByte (class_2481): only what the mod uses.
package net.minecraft;

public final class class_2481 extends class_2514 {
    class_2481(byte value) {
        super(value);
    }

    @Override
    public byte method_10711() {
        return 1;
    }
}
