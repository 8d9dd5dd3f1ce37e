// Stand-in for Minecraft's LootContext (class_47): the random source a loot roll draws from.
package net.minecraft;

import java.util.Random;

public class class_47 {
    final Random random;

    public class_47(Random random) {
        this.random = random;
    }
}
