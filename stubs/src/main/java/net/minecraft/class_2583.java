// Stand-in for Minecraft's Style (class_2583): a text's colour.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);
    private final class_124 color;

    private class_2583(class_124 color) {
        this.color = color;
    }

    /**
     * Here any formatting sets the colour; the game makes bold a flag.
     */
    public class_2583 method_27706(class_124 formatting) {
        return new class_2583(formatting);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 other && other.color == color;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(color);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + "}";
    }
}
