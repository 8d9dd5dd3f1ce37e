// Stand-in for Minecraft's ItemEntry (class_77): an entry that generates one stack of an item.
package net.minecraft;

public final class class_77 {
    public static class_85.class_86 method_411(class_1935 item) {
        return new class_85.class_86(() -> new class_1799(item));
    }

    private class_77() {
    }
}
