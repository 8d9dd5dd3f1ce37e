// Stand-in for Minecraft's LootPool (class_55): while its conditions hold, rolls a number of times and picks an entry by weight each time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_55 {
    private final List<class_79> entries;
    private final List<class_5341> conditions;
    private final class_5658 rolls;

    private class_55(List<class_79> entries, List<class_5341> conditions, class_5658 rolls) {
        this.entries = entries;
        this.conditions = conditions;
        this.rolls = rolls;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public List<class_79> entries() {
        return entries;
    }

    public void method_341(Consumer<class_1799> out, class_47 context) {
        if (!conditions.stream().allMatch(c -> c.test(context))) {
            return;
        }
        int total = entries.stream().mapToInt(class_79::weight).sum();
        // Only the plain rolls count here, and each entry's weight is fixed; Minecraft's pool also
        // adds bonus rolls scaled by luck and applies the pool's own functions to what it
        // generates.
        for (int roll = rolls.method_366(context); roll > 0 && total > 0; roll--) {
            int pick = context.random.nextInt(total);
            for (class_79 entry : entries) {
                pick -= entry.weight();
                if (pick < 0) {
                    entry.generate(out, context);
                    break;
                }
            }
        }
    }

    public static class class_56 {
        private final List<class_79> entries = new ArrayList<>();
        private final List<class_5341> conditions = new ArrayList<>();
        private class_5658 rolls = context -> 1.0F;

        public class_56 method_351(class_79.class_80 entry) {
            entries.add(entry.method_419());
            return this;
        }

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.build());
            return this;
        }

        public class_55 method_355() {
            return new class_55(List.copyOf(entries), List.copyOf(conditions), rolls);
        }
    }
}
