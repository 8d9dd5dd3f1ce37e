// Stand-in for Minecraft's AbstractNbtNumber (class_2514): only what the mod uses.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    // numberValue
    public abstract Number method_10702();

    // intValue
    public int method_10701() {
        return method_10702().intValue();
    }

    // longValue
    public long method_10699() {
        return method_10702().longValue();
    }

    // floatValue
    public float method_10700() {
        return method_10702().floatValue();
    }

    // doubleValue
    public double method_10697() {
        return method_10702().doubleValue();
    }

    // byteValue
    public byte method_10698() {
        return method_10702().byteValue();
    }

    @Override
    public class_2520 method_10707() {
        return this; // numbers are immutable
    }

    @Override
    public String method_10714() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && method_10702().equals(((class_2514) o).method_10702());
    }

    @Override
    public int hashCode() {
        return method_10702().hashCode();
    }
}
