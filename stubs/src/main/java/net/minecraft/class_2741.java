// Stand-in for Minecraft's Properties (class_2741): the shared block state properties used here.
package net.minecraft;

public final class class_2741 {
    public static final class_2753 field_12481 = class_2753.method_11845("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2758 field_12511 = class_2758.method_11867("power", 0, 15);

    private class_2741() {
    }
}
