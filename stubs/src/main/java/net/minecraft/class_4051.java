// Stand-in for Minecraft's TargetPredicate (class_4051): which living entities may be targeted.
package net.minecraft;

public class class_4051 {
    public static class_4051 method_36626() {
        return new class_4051();
    }

    /** Never the tester itself, never a dead target. */
    public boolean method_18419(class_1309 tester, class_1309 target) {
        return tester != target && target.method_5805();
    }
}
