// Stand-in for Minecraft's SoundCategory (class_3419): the one category the mod plays sounds in.
package net.minecraft;

public enum class_3419 {
    field_15256
}
