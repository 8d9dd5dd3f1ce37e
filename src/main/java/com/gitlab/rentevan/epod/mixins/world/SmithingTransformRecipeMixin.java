/*
 * Intercepts assemble on class_8060 so that a DISLOCATOR_GUN in comp_2678 is changed by comp_2677
 * instead of by the normal recipe. A DISLOCATOR_GUN_MODULE holding GUN_MODULE_TEMPLATE appends its
 * value to GUN_MODS while fewer than MAX_GUN_MODS entries exist. Three specific items each remove
 * one entry: the first, the middle or the last. When no case applies, the result is
 * class_1799.field_8037. If comp_2678 is not the gun, the original assemble runs.
 */
package com.gitlab.rentevan.epod.mixins.world;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;
import com.gitlab.rentevan.epod.world.item.DislocatorGunModule;

import java.util.ArrayList;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7225;
import net.minecraft.class_8060;
import net.minecraft.class_9697;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8060.class)
public class SmithingTransformRecipeMixin {
    private final class_1792 DOWNGRADE_ITEM_1 = class_1802.field_8620;   // removes the first mod
    private final class_1792 DOWNGRADE_ITEM_2 = class_1802.field_27022;  // removes the middle mod
    private final class_1792 DOWNGRADE_ITEM_3 = class_1802.field_8695;   // removes the last mod

    @Inject(
        method = "assemble",
        at = @At("HEAD"),
        cancellable = true,
        remap = true)
    public void inject$assemble(class_9697 smithingRecipeInput, class_7225.class_7874 provider, CallbackInfoReturnable<class_1799> cir) {
        if(smithingRecipeInput.comp_2678().method_31574(EpodRegistries.Items.DISLOCATOR_GUN.get())) {
            var gun = smithingRecipeInput.comp_2678().method_7972();

            if(smithingRecipeInput.comp_2677().method_31574(EpodRegistries.Items.DISLOCATOR_GUN_MODULE.get())) {
                var mods = DislocatorGun.getMods(gun);
                
                // A module can be added only while there are fewer than MAX_GUN_MODS entries; at
                // the limit the result is field_8037.
                if(mods.size() < DislocatorGun.MAX_GUN_MODS) {
                    var mod = smithingRecipeInput.comp_2677();

                    if(mod.method_57826(DislocatorGunModule.GUN_MODULE_TEMPLATE)) {
                        var newMods = new ArrayList<Integer>(DislocatorGun.getMods(gun));
                        newMods.add(mod.method_57824(DislocatorGunModule.GUN_MODULE_TEMPLATE));
                        
                        // only store the latest 4 mods
                        var start = Math.max(0, newMods.size() - DislocatorGun.MAX_GUN_MODS);
                        // Since the list was below MAX_GUN_MODS before one entry was added, start
                        // is 0 and the sublist keeps every entry.
                        gun.method_57379(DislocatorGun.GUN_MODS, newMods.subList(start, start + Math.min(newMods.size(), DislocatorGun.MAX_GUN_MODS)));
                        cir.setReturnValue(gun);
                        return;
                    }
                }
            } else {
                var type = smithingRecipeInput.comp_2677();
                var mods = DislocatorGun.getMods(gun);

                if(type.method_31574(DOWNGRADE_ITEM_1)) {
                    // Removing the first entry needs at least one; an empty list gives field_8037.
                    if(mods.size() > 0) {
                        gun.method_57379(DislocatorGun.GUN_MODS, mods.subList(1, mods.size()));
                        cir.setReturnValue(gun);
                        return;
                    }
                } else if(type.method_31574(DOWNGRADE_ITEM_2)) {
                    if(mods.size() > 1) {
                        var newMods = new ArrayList<Integer>(mods.size() - 1);
                        // The middle index is size / 2. For [a, b, c, d], index 2 goes and [a, b,
                        // d] remains; for [a, b], index 1 goes and [a] remains.
                        newMods.addAll(mods.subList(0, mods.size() / 2));
                        newMods.addAll(mods.subList(mods.size() / 2 + 1, mods.size()));
                        gun.method_57379(DislocatorGun.GUN_MODS, newMods);
                        cir.setReturnValue(gun);
                        return;
                    }
                } else if(type.method_31574(DOWNGRADE_ITEM_3)) {
                    // The last entry is removed only when there are at least three; with one or
                    // two entries the result is field_8037.
                    if(mods.size() > 2) {
                        gun.method_57379(DislocatorGun.GUN_MODS, mods.subList(0, mods.size() - 1));
                        cir.setReturnValue(gun);
                        return;
                    }
                }
            }

            // This is reached whenever no branch above returned early, including a comp_2677 that
            // matches none of the items.
            cir.setReturnValue(class_1799.field_8037);
        }
    }
}
