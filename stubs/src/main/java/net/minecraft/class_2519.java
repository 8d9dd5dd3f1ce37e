// Stand-in for Minecraft's NbtString (class_2519): only what the mod uses.
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;

    class_2519(String value) {
        this.value = value;
    }

    @Override
    public byte method_10711() {
        return 8;
    }

    // asString
    public String method_10714() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && value.equals(s.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
