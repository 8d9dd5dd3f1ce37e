// Stand-in for Minecraft's ModelTransformationMode (class_811).
package net.minecraft;

public enum class_811 {
    field_4321, field_4322, field_4319;

    public boolean method_29998() {
        return this == field_4321 || this == field_4322;
    }
}
