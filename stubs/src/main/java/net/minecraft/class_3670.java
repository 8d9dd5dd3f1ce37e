// Stand-in for Minecraft's SetNameLootFunction (class_3670): names the generated stack.
package net.minecraft;

public final class class_3670 {
    public static class_120.class_121 method_35549(class_2561 name, class_9475 target) {
        return new class_120.class_121((stack, context) -> {
            // Ignores target, which in the game picks the name component to set.
            stack.method_57379(class_9334.field_50239, name.method_27661());
            return stack;
        });
    }

    public enum class_9475 {
        field_50211
    }

    private class_3670() {
    }
}
