// Stand-in for Minecraft's LootTable (class_52): pools whose loot is generated together.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = pools;
    }

    public static class_53 method_324() {
        return new class_53();
    }

    public List<class_55> pools() {
        return pools;
    }

    public void method_320(class_47 context, Consumer<class_1799> out) {
        // Pool output goes straight to out; the game's table also runs table-level functions and
        // splits oversized stacks.
        pools.forEach(pool -> pool.method_341(out, context));
    }

    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.method_355());
            return this;
        }

        public class_52 method_338() {
            return new class_52(List.copyOf(pools));
        }
    }
}
