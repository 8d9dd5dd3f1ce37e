// Stand-in for Minecraft's SmithingTransformRecipe (class_8060): template, base and addition give the result with the base's components.
package net.minecraft;

public class class_8060 {
    final class_1856 template;
    final class_1856 base;
    final class_1856 addition;
    final class_1799 result;

    public class_8060(class_1856 template, class_1856 base, class_1856 addition, class_1799 result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    public boolean method_8115(class_9697 input, class_1937 world) {
        return template.test(input.comp_2677()) && base.test(input.comp_2678()) && addition.test(input.comp_2679());
    }

    /** The result item carrying over the base's components. */
    public class_1799 method_8116(class_9697 input, class_7225.class_7874 registries) {
        // Only the base's components reach the result here; Minecraft's recipe then also applies
        // the result stack's own component changes on top.
        class_1799 stack = new class_1799(result.method_7909(), result.method_7947());
        class_9323 components = input.comp_2678().method_57353();
        for (class_9331<?> type : components.method_57831()) {
            copy(components, stack, type);
        }
        return stack;
    }

    private static <T> void copy(class_9323 from, class_1799 to, class_9331<T> type) {
        to.method_57379(type, from.method_57829(type));
    }
}
