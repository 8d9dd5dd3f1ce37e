// Stand-in for Minecraft's BlockEntityType (class_2591): a registered kind of block entity.
package net.minecraft;

import com.mojang.datafixers.types.Type;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> field_11914 = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("minecraft", "chest"), class_2592.method_20528(class_2595::new, class_2246.field_10034).method_11034(null));

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41181.method_10221(this));
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    /** The blocks create their own entities here, so the type keeps neither factory nor blocks. */
    public static final class class_2592<T extends class_2586> {
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>();
        }

        public class_2591<T> method_11034(Type<?> type) {
            return new class_2591<>();
        }
    }
}
