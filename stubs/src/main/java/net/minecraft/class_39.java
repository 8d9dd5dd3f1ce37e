// Stand-in for Minecraft's LootTables (class_39): the keys of the built-in chest tables the mod adds to, and nothing else.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_39 {
    /** Every key below, in order: the built-in tables the stand-in game loads. */
    public static final List<class_5321<class_52>> ALL = new ArrayList<>();

    /**
     * Only the chest tables the mod adds to are listed, while the game's class holds many more
     * keys; ALL must stay declared above them, since each initializer calls chest, which adds to
     * it in declaration order.
     */
    public static final class_5321<class_52> field_472 = chest("abandoned_mineshaft");
    public static final class_5321<class_52> field_38438 = chest("ancient_city");
    public static final class_5321<class_52> field_24048 = chest("bastion_bridge");
    public static final class_5321<class_52> field_24047 = chest("bastion_other");
    public static final class_5321<class_52> field_24046 = chest("bastion_treasure");
    public static final class_5321<class_52> field_251 = chest("buried_treasure");
    public static final class_5321<class_52> field_885 = chest("desert_pyramid");
    public static final class_5321<class_52> field_274 = chest("end_city_treasure");
    public static final class_5321<class_52> field_51414 = chest("trial_chambers/reward");
    public static final class_5321<class_52> field_854 = chest("igloo_chest");
    public static final class_5321<class_52> field_803 = chest("jungle_temple");
    public static final class_5321<class_52> field_615 = chest("nether_bridge");
    public static final class_5321<class_52> field_16593 = chest("pillager_outpost");
    public static final class_5321<class_52> field_24050 = chest("ruined_portal");
    public static final class_5321<class_52> field_665 = chest("shipwreck_treasure");
    public static final class_5321<class_52> field_356 = chest("simple_dungeon");
    public static final class_5321<class_52> field_842 = chest("stronghold_corridor");
    public static final class_5321<class_52> field_800 = chest("stronghold_crossing");
    public static final class_5321<class_52> field_683 = chest("stronghold_library");
    public static final class_5321<class_52> field_300 = chest("underwater_ruin_big");
    public static final class_5321<class_52> field_397 = chest("underwater_ruin_small");
    public static final class_5321<class_52> field_17009 = chest("village/village_armorer");
    public static final class_5321<class_52> field_17107 = chest("village/village_toolsmith");
    public static final class_5321<class_52> field_434 = chest("village/village_weaponsmith");
    public static final class_5321<class_52> field_484 = chest("woodland_mansion");

    private static class_5321<class_52> chest(String path) {
        class_5321<class_52> key = class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "loot_table")),
                class_2960.method_60655("minecraft", "chests/" + path));
        ALL.add(key);
        return key;
    }

    private class_39() {
    }
}
