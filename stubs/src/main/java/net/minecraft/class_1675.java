// Stand-in for Minecraft's ProjectileUtil (class_1675): only what the mod uses.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    /** The entity in the box, other than the given one, whose slightly grown box the segment enters first. */
    public static class_3966 method_18077(class_1937 world, class_1297 entity, class_243 min, class_243 max, class_238 box,
            Predicate<class_1297> predicate) {
        double best = Double.MAX_VALUE;
        class_1297 found = null;
        for (class_1297 other : world.method_8333(entity, box, predicate)) {
            var hit = other.method_5829().method_1014(0.3).method_992(min, max);
            if (hit.isPresent() && min.method_1025(hit.get()) < best) {
                best = min.method_1025(hit.get());
                found = other;
            }
        }
        return found == null ? null : new class_3966(found);
    }

    private class_1675() {
    }
}
