// Stand-in for Minecraft's AbstractNbtNumber (class_2514): only what the mod uses.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    private final Number value;

    class_2514(Number value) {
        this.value = value;
    }

    // numberValue
    public Number method_10702() {
        return value;
    }

    // intValue
    public int method_10701() {
        return value.intValue();
    }

    // Each NBT number type holds its own boxed type, so equal boxes mean equal type and value.
    @Override
    public boolean equals(Object o) {
        return o instanceof class_2514 n && value.equals(n.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
