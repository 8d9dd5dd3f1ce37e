// Stand-in for Minecraft's Bootstrap (class_2966): loads the vanilla content before mods register theirs.
package net.minecraft;

public final class class_2966 {
    private static boolean field_13357;

    public static void method_12851() {
        if (!field_13357) {
            field_13357 = true;
            // Unlike the game's bootstrap, this registers only the player entity type and loads
            // five classes.
            class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", "player"), class_1299.field_6097);
            for (Class<?> type : new Class<?>[] {class_9334.class, class_2246.class, class_1802.class, class_2591.class, class_3417.class}) {
                try {
                    Class.forName(type.getName(), true, class_2966.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private class_2966() {
    }
}
