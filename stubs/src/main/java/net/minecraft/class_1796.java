// Stand-in for Minecraft's ItemCooldownManager (class_1796): per-item cooldowns counted in ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> field_8024 = new HashMap<>();
    private int field_8025;

    public boolean method_7904(class_1792 item) {
        Integer end = field_8024.get(item);
        return end != null && end > field_8025;
    }

    public void method_7906(class_1792 item, int duration) {
        field_8024.put(item, field_8025 + duration);
    }

    public void method_7903() {
        ++field_8025;
        // Entries expire silently here; the game also calls its cooldown-update hook.
        field_8024.values().removeIf(end -> end <= field_8025);
    }
}
