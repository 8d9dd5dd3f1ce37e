// Stand-in for Minecraft's Util (class_156): only what the mod uses.
package net.minecraft;

public final class class_156 {
    public static long method_648() {
        return System.nanoTime();
    }

    private class_156() {
    }
}
