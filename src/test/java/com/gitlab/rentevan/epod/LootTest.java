/*
 * Checks the modules added to the class_39.field_356 loot table. The first pool holds one entry
 * per lootable template, handler tier and effect. Rolls give about half a module each. Every
 * rolled id decodes to a lootable template and one of the handler's tiers. The server config can
 * switch this loot off. roll reuses one context seeded with 7, so its results repeat from run to
 * run.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.utils.EpodLoot;
import com.gitlab.rentevan.epod.world.item.DislocatorGunModule;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;

import dev.architectury.event.events.common.LootEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_39;
import net.minecraft.class_47;
import net.minecraft.class_5321;
import net.minecraft.class_52;
import net.minecraft.class_55;

import org.junit.jupiter.api.Test;

class LootTest extends Game {
    private static List<class_1799> roll(int times) {
        var loot = new ArrayList<class_1799>();
        // One seeded context serves every roll, so the rolls draw from a single fixed sequence.
        var context = new class_47(new Random(7));
        for (int i = 0; i < times; i++) {
            Launcher.LOOT_TABLES.get(class_39.field_356).method_320(context, loot::add);
        }
        return loot;
    }

    @Test
    void dungeonChestsRollModulesOfTheHandlersTiers() {
        var handler = EpodLoot.HANDLERS.get(class_39.field_356);
        var pool = Launcher.LOOT_TABLES.get(class_39.field_356).pools().get(0);
        assertEquals(DislocatorGunModules.Template.lootables().size() * handler.tiers().length * BeamHitEffect.values().length,
                pool.entries().size());

        // 400 rolls.
        var loot = roll(400);
        // two rolls of a quarter each: 200 expected
        assertTrue(loot.size() > 150 && loot.size() < 250, String.valueOf(loot.size()));
        for (var stack : loot) {
            int id = stack.method_57824(DislocatorGunModule.GUN_MODULE_TEMPLATE);
            // The low byte of the id indexes Template.values() and bits 8–11 index Tier.values();
            // for example 0x0203 is template 3 at tier 2.
            assertTrue(DislocatorGunModules.Template.lootables().contains(DislocatorGunModules.Template.values()[id & 0xFF]));
            // No rolled module has the empty template's properties.
            assertTrue(!DislocatorGunModules.getGunProperties(id).equals(DislocatorGunModules.Template.EMPTY.create()));
            var tier = DislocatorGunModules.Tier.values()[id >> 8 & 0xF];
            assertTrue(List.of(handler.tiers()).contains(tier));
            // Each display name ends with a space and the tier's name.
            assertTrue(stack.method_7964().getString().endsWith(" " + tier.name()), stack.method_7964().getString());
        }
    }

    @Test
    void disabledLootGivesNothing() throws Exception {
        var file = Path.of("config", "epod-server.toml");
        var text = Files.readString(file);
        try {
            // Loot is turned off on disk and the server restarted to reread it; finally puts the
            // text back and restarts, so later tests find it enabled.
            Files.writeString(file, text.replace("gun_modules_loot_enabled = true", "gun_modules_loot_enabled = false"));
            restart();
            assertTrue(roll(100).isEmpty());
        } finally {
            Files.writeString(file, text);
            restart();
        }
    }

    @Test
    void replacedAndUnlistedTablesAreLeftAlone() {
        var pools = new ArrayList<class_55.class_56>();
        // The listed table with the last argument false, and an unlisted table with it true, must
        // both add no pools.
        LootEvent.MODIFY_LOOT_TABLE.invoker().modifyLootTable(class_39.field_356, pools::add, false);
        class_5321<class_52> unlisted = class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "loot_table")),
                class_2960.method_60655("minecraft", "chests/spawn_bonus_chest"));
        LootEvent.MODIFY_LOOT_TABLE.invoker().modifyLootTable(unlisted, pools::add, true);
        assertTrue(pools.isEmpty());
    }
}
