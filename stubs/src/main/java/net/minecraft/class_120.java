// Stand-in for Minecraft's ConditionalLootFunction (class_120): a loot function made by a builder.
package net.minecraft;

public abstract class class_120 implements class_117 {
    public static class class_121 implements class_117.class_118 {
        private final class_117 function;

        class_121(class_117 function) {
            this.function = function;
        }

        @Override
        public class_117 method_515() {
            return function;
        }
    }
}
