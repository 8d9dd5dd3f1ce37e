// Stand-in for Minecraft's SetComponentsLootFunction (class_9320): sets a component on the generated stack.
package net.minecraft;

public final class class_9320 {
    public static <T> class_120.class_121 method_57650(class_9331<T> type, T value) {
        return new class_120.class_121((stack, context) -> {
            stack.method_57379(type, value);
            return stack;
        });
    }

    private class_9320() {
    }
}
