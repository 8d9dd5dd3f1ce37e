// Stand-in for Minecraft's LeafEntry (class_85): an entry with a weight and the functions applied to what it generates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_85 extends class_79 {
    private final Supplier<class_1799> generator;
    private final int weight;
    private final List<class_117> functions;

    class_85(Supplier<class_1799> generator, int weight, List<class_117> functions) {
        this.generator = generator;
        this.weight = weight;
        this.functions = functions;
    }

    /**
     * The weight is fixed here; Minecraft's leaf entry adds its quality times the luck, and an
     * entry whose own conditions fail is skipped.
     */
    @Override
    int weight() {
        return weight;
    }

    @Override
    void generate(Consumer<class_1799> out, class_47 context) {
        class_1799 stack = generator.get();
        for (class_117 function : functions) {
            stack = function.apply(stack, context);
        }
        out.accept(stack);
    }

    public static class class_86 extends class_79.class_80 {
        private final Supplier<class_1799> generator;
        private int weight = 1;
        private final List<class_117> functions = new ArrayList<>();

        class_86(Supplier<class_1799> generator) {
            this.generator = generator;
        }

        public class_86 method_437(int weight) {
            this.weight = weight;
            return this;
        }

        public class_86 method_438(class_117.class_118 function) {
            functions.add(function.method_515());
            return this;
        }

        @Override
        public class_79 method_419() {
            return new class_85(generator, weight, List.copyOf(functions));
        }
    }
}
