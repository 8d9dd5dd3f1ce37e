// Stand-in for Minecraft's EntityPose (class_4050): the poses the mod tells apart.
package net.minecraft;

public enum class_4050 {
    field_18076, field_18077, field_18079, field_18081
}
