// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a player using an item or a block on the server.
package net.minecraft;

public class class_3225 {
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (player.method_7357().method_7904(stack.method_7909())) {
            return class_1269.field_5811;
        }
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        if (result.method_5466() != stack) {
            player.method_6122(hand, result.method_5466());
        }
        return result.method_5467();
    }

    /** The block's own use first (main hand only), then the held item on the block, e.g. placing it. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        // No sneak check; Minecraft skips the block's use when sneaking with items.
        if (hand == class_1268.field_5808) {
            class_1269 result = world.method_8320(hit.method_17777()).method_55781(world, player, hit);
            if (result.method_23665()) {
                return result;
            }
        }
        if (!stack.method_7960() && !player.method_7357().method_7904(stack.method_7909())) {
            return stack.method_7981(new class_1838(player, hand, hit));
        }
        return class_1269.field_5811;
    }
}
