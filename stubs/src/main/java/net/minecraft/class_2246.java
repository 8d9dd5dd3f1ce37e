// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks used here, registered under minecraft ids.
package net.minecraft;

/**
 * Only these ten blocks are registered here; Minecraft registers every vanilla block.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2189(settings().method_9634()));
    public static final class_2248 field_10340 = register("stone", new class_2248(settings()));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(settings()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings()));
    public static final class_2248 field_10182 = register("dandelion", new class_2261(settings().method_9634()));
    public static final class_2248 field_10034 = register("chest", new class_2281(settings()));
    public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910, settings().method_9634()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(settings()));
    public static final class_2248 field_10243 = register("void_air", new class_2189(settings().method_9634()));
    public static final class_2248 field_28108 = register("sculk_sensor", new class_5703(settings()));

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }

    private class_2246() {
    }
}
