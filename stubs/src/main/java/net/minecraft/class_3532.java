// Stand-in for Minecraft's MathHelper (class_3532): only what the mod uses.
package net.minecraft;

public final class class_3532 {
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Wraps degrees into [-180, 180). */
    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    /** The shortest signed turn from start to end, in degrees. */
    public static float method_15381(float start, float end) {
        return method_15393(end - start);
    }

    private class_3532() {
    }
}
