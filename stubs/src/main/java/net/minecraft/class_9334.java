// Stand-in for Minecraft's DataComponentTypes (class_9334): the vanilla components used here.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<Integer> field_50071 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("minecraft", "max_stack_size"), class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880());
    /** Saved as the name's plain text in this stand-in. */
    public static final class_9331<class_2561> field_50239 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("minecraft", "custom_name"), class_9331.<class_2561>method_57873()
                    .method_57881(Codec.STRING.<class_2561>xmap(class_2561::method_43470, class_2561::getString)).method_57880());

    private class_9334() {
    }
}
