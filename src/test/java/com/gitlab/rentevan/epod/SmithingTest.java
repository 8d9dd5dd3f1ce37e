/*
 * Checks the gun's smithing recipes. A module in the template slot adds its id to a gun with fewer
 * than four modules. Three ingot items in that slot each remove the module at a fixed position. A
 * smithing recipe unrelated to the gun still assembles its usual result. smith asks the server's
 * recipe manager for the first match and assembles it.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.world.item.DislocatorGun;
import com.gitlab.rentevan.epod.world.item.DislocatorGunModule;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_5455;
import net.minecraft.class_8060;
import net.minecraft.class_9697;

import org.junit.jupiter.api.Test;

class SmithingTest extends Game {
    private class_1799 gun(Integer... mods) {
        var stack = new class_1799(EpodRegistries.Items.DISLOCATOR_GUN.get());
        stack.method_57379(DislocatorGun.GUN_MODS, List.of(mods));
        return stack;
    }

    /** The recipe data the smithing table finds for these slots, assembled. */
    private class_1799 smith(class_1799 template, class_1799 base) {
        // The third slot holds class_1799.field_8037.
        var input = new class_9697(template, base, class_1799.field_8037);
        // orElseThrow fails the test if no recipe matches the slots.
        class_8060 recipe = server.method_3772().firstSmithingMatch(input, level).orElseThrow();
        return recipe.method_8116(input, class_5455.INSTANCE);
    }

    private List<Integer> smithMods(class_1792 ingot, class_1799 base) {
        return DislocatorGun.getMods(smith(new class_1799(ingot), base));
    }

    @Test
    void moduleIsAddedWhileFewerThanFour() {
        var module = EpodRegistries.Items.DISLOCATOR_GUN_MODULE.get().method_7854();
        module.method_57379(DislocatorGunModule.GUN_MODULE_TEMPLATE, 5);
        var base = gun();
        assertEquals(List.of(5), DislocatorGun.getMods(smith(module, base)));
        // The base stack still has no mods, so assembly writes to a new stack.
        assertEquals(List.of(), DislocatorGun.getMods(base));
        // With four modules installed the result satisfies method_7960, so a fifth is refused.
        assertTrue(smith(module, gun(1, 2, 3, 4)).method_7960());
    }

    @Test
    void ingotsTakeTheFirstMiddleOrLastModule() {
        // field_8620 removes the first module, field_27022 the third of four, and field_8695 the
        // last.
        assertEquals(List.of(2, 3, 4), smithMods(class_1802.field_8620, gun(1, 2, 3, 4)));
        assertEquals(List.of(1, 2, 4), smithMods(class_1802.field_27022, gun(1, 2, 3, 4)));
        assertEquals(List.of(1, 2, 3), smithMods(class_1802.field_8695, gun(1, 2, 3, 4)));
        // On a gun with only two modules, field_8695 gives a result that satisfies method_7960.
        assertTrue(smith(new class_1799(class_1802.field_8695), gun(1, 2)).method_7960());
    }

    @Test
    void otherRecipesAssembleAsUsual() {
        // A hand-made recipe from plain items must still assemble to its own result item.
        var recipe = new class_8060(class_1856.method_8091(class_1802.field_8477), class_1856.method_8091(class_1802.field_8620),
                class_1856.field_9017, new class_1799(class_1802.field_8695));
        var input = new class_9697(new class_1799(class_1802.field_8477), new class_1799(class_1802.field_8620), class_1799.field_8037);
        assertTrue(recipe.method_8116(input, class_5455.INSTANCE).method_31574(class_1802.field_8695));
    }
}
