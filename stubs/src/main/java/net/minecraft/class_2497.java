// Stand-in for Minecraft's NbtInt (class_2497): only what the mod uses.
package net.minecraft;

public final class class_2497 extends class_2514 {
    class_2497(int value) {
        super(value);
    }

    @Override
    public byte method_10711() {
        return 3;
    }
}
