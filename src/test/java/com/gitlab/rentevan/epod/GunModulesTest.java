/*
 * Checks how installed modules change the gun's properties, how gun and module tooltips read with
 * and without the Ctrl flag, and what the two creative tabs list. Modules are int ids from
 * DislocatorGunModules.toLootId, stored in the GUN_MODS list, and getProps combines them with the
 * base values. The client's controlDown flag is cleared after every test so the tooltip mode does
 * not carry over.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;
import com.gitlab.rentevan.epod.world.item.DislocatorGunModule;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules.Template;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules.Tier;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_4895;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GunModulesTest extends Game {
    private final DislocatorGun gun = EpodRegistries.Items.DISLOCATOR_GUN.get();

    private class_1799 gunWith(Integer... mods) {
        var stack = new class_1799(gun);
        // List.of rejects null elements, so every id passed in must be non-null.
        stack.method_57379(DislocatorGun.GUN_MODS, List.of(mods));
        return stack;
    }

    private static List<String> tooltip(class_1799 stack) {
        // The first tooltip line is skipped, so index 0 in the asserts is the line after it.
        return stack.method_7950(class_1792.class_9635.field_51353, null, class_1836.field_41070).stream()
                .skip(1).map(class_2561::getString).toList();
    }

    @AfterEach
    void release() {
        Launcher.client.controlDown = false;
    }

    @Test
    void modulesAddToTheCoreWithinLimits() {
        var stack = gunWith(DislocatorGunModules.toLootId(Template.BATTERY, Tier.III, BeamHitEffect.EMPTY),
                DislocatorGunModules.toLootId(Template.EFFICIENCY, Tier.II, BeamHitEffect.DAMAGE));
        var props = DislocatorGun.getProps(stack);
        // Battery III adds 3 × 4000 to the 20000 base; Efficiency II takes 2 × 15 from the 100 per
        // shot and adds 2 × 20 to the use duration, and its DAMAGE effect becomes the beam's hit
        // effect.
        assertEquals(20000 + 3 * 4000, props.energyCapacity());
        assertEquals(100 - 2 * 15, props.energyPerShot());
        assertEquals(100 + 2 * 20, props.useDuration());
        assertEquals(BeamHitEffect.DAMAGE, props.projectile().hitEffect());
        DislocatorGun.setEnergy(stack, 16000);
        // 16000 of the 32000 capacity makes method_31569 read 7.
        assertEquals(7, gun.method_31569(stack));
        assertTrue(gun.method_31567(stack));

        var cheap = DislocatorGunModules.toLootId(Template.EFFICIENCY, Tier.V, BeamHitEffect.EMPTY);
        // Four Efficiency V modules still leave the cost per shot at 10.
        assertEquals(10, DislocatorGun.getProps(gunWith(cheap, cheap, cheap, cheap)).energyPerShot());
        // An id of 0xFFFF gives the same properties as the empty template.
        assertEquals(DislocatorGunModules.Template.EMPTY.create(), DislocatorGunModules.getGunProperties(0xFFFF));
    }

    @Test
    void gunTooltipShortAndDetailed() {
        var stack = gun.getDefaultInstanceCharged();
        // A plain charged gun shows energy in kE, an empty module row and the Ctrl hint.
        assertEquals(List.of("Energy: 20 kE/20 kE", "Modules: ", "Hold Ctrl for details"), tooltip(stack));

        Launcher.client.controlDown = true;
        // With Ctrl held the tooltip has 11 lines and shows energy in full units.
        assertEquals(11, tooltip(stack).size());
        assertEquals("Energy: 20000/20000", tooltip(stack).get(0));
        var armed = gunWith(DislocatorGunModules.toLootId(Template.BATTERY, Tier.I, BeamHitEffect.DAMAGE),
                DislocatorGunModules.toLootId(Template.SCOPE, Tier.I, BeamHitEffect.EMPTY),
                DislocatorGunModules.toLootId(Template.RAPID_FIRE, Tier.III, BeamHitEffect.EMPTY));
        Launcher.client.field_1755 = new class_4895();
        var lines = tooltip(armed);
        // One full block per installed module, three here.
        assertEquals("Modules: \u2588\u2588\u2588", lines.get(1));
        // Rapid Fire III fills two of the five cells of the fire rate bar.
        assertTrue(lines.contains("\u2588\u2588\u2591\u2591\u2591 Fire rate"), lines.toString());
        // The DAMAGE effect sits on the battery module, not the rapid fire one, yet it still shows
        // as the gun's effect.
        assertEquals("Effect: Damage", lines.get(2));
        // Fifteen lines, four more than the plain gun's 11.
        assertEquals(12 + 3, lines.size());
    }

    @Test
    void moduleTooltipListsOnlyItsStats() {
        var module = EpodRegistries.Items.DISLOCATOR_GUN_MODULE.get().method_7854();
        module.method_57379(DislocatorGunModule.GUN_MODULE_TEMPLATE, DislocatorGunModules.toLootId(Template.BATTERY, Tier.V, BeamHitEffect.EMPTY));
        assertEquals(List.of("Hold Ctrl for details"), tooltip(module));
        Launcher.client.controlDown = true;
        // With Ctrl the module lists a single stat bar, one cell of five for Battery V, then the
        // smithing hint.
        assertEquals(List.of("\u2588\u2591\u2591\u2591\u2591 Energy capacity", "Smithing: install into a dislocator gun"), tooltip(module));
    }

    @Test
    void creativeTabsListTheirEntries() {
        var base = EpodRegistries.CreativeTabs.CREATIVE_TAB_BASE.get();
        // The tab's contents are filled in only when method_47306 runs.
        base.method_47306(new class_1761.class_8128());
        assertEquals(5, base.method_47313().size());
        // The tab lists 5 entries, and its icon stack carries the full default 20000.
        assertEquals(20000, DislocatorGun.getEnergy(base.method_7747()));

        var modules = EpodRegistries.CreativeTabs.CREATIVE_TAB_MODULES.get();
        modules.method_47306(new class_1761.class_8128());
        // One module per lootable template, tier and effect.
        assertEquals(Template.lootables().size() * Tier.values().length * BeamHitEffect.values().length, modules.method_47313().size());
        var first = modules.method_47313().iterator().next();
        assertEquals("Battery Module I", first.method_7964().getString());
        // The name is coloured by applying Tier.I's style to the empty style.
        assertEquals(class_2583.field_24360.method_27706(Tier.I.style), first.method_7964().method_10866());
    }
}
