// Stand-in for Minecraft's LootConditionTypes (class_217): the one condition type the mod names; which one does not matter here.
package net.minecraft;

public final class class_217 {
    public static final class_5342 field_27911 = new class_5342();

    private class_217() {
    }
}
