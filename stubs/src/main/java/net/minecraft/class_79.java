// Stand-in for Minecraft's LootPoolEntry (class_79): a weighted choice that generates stacks.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_79 {
    abstract int weight();

    abstract void generate(Consumer<class_1799> out, class_47 context);

    public abstract static class class_80 {
        public abstract class_79 method_419();
    }
}
