// Stand-in for Minecraft's SoundEvents (class_3417): the one vanilla sound the mod plays; which one does not matter here, so its id is its field name.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14762 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14762"));

    private class_3417() {
    }
}
