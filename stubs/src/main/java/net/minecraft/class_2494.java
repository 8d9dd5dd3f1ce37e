// Stand-in for Minecraft's NbtFloat (class_2494): only what the mod uses.
package net.minecraft;

public final class class_2494 extends class_2514 {
    class_2494(float value) {
        super(value);
    }

    @Override
    public byte method_10711() {
        return 5;
    }
}
