// Stand-in for Minecraft's LivingEntity (class_1309): hands, item use, health; only what the mod uses.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public float field_6283;
    public float field_6241;
    protected class_1799 field_6277 = class_1799.field_8037;
    protected int field_6222;
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
    private class_1268 activeHand = class_1268.field_5808;
    private boolean usingItem;
    private float health = 20.0F;
    private class_1282 recentDamageSource;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public abstract class_1306 method_6068();

    @Override
    public void method_5773() {
        super.method_5773();
        tickActiveItem();
    }

    /** A use goes on while the same item stays in the hand; each tick hands the stack its remaining time. */
    private void tickActiveItem() {
        // Unlike the game, the use never finishes here: when the remaining ticks reach zero the
        // item is not consumed, and the counter keeps falling below zero.
        if (method_6115()) {
            if (class_1799.method_7984(method_5998(activeHand), field_6277)) {
                field_6277 = method_5998(activeHand);
                field_6277.method_7949(method_37908(), this, field_6222);
                --field_6222;
            } else {
                method_6021();
            }
        }
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            field_6277 = stack;
            field_6222 = stack.method_7935(this);
            activeHand = hand;
            usingItem = true;
        }
    }

    public void method_6021() {
        usingItem = false;
        field_6277 = class_1799.field_8037;
        field_6222 = 0;
    }

    public void method_6075() {
        if (!field_6277.method_7960()) {
            field_6277.method_7930(method_37908(), this, field_6222);
        }
        method_6021();
    }

    public boolean method_6115() {
        return usingItem;
    }

    public class_1268 method_6058() {
        return activeHand;
    }

    public class_1799 method_6030() {
        return field_6277;
    }

    public int method_6048() {
        return method_6115() ? field_6277.method_7935(this) - field_6222 : 0;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    /**
     * Fixed here; the game reads the max-health attribute.
     */
    public float method_6063() {
        return 20.0F;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !method_29504();
    }

    public class_1282 method_6081() {
        return recentDamageSource;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Subtracts the raw amount, with no armor, invulnerability ticks or death handling, unlike
        // the game.
        if (method_37908().field_9236 || method_29504()) {
            return false;
        }
        recentDamageSource = source;
        method_6033(health - amount);
        return true;
    }
}
