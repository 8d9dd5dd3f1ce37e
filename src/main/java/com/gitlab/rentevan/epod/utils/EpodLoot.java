/*
 * Adds a gun module pool to each loot table key listed in HANDLERS. Each Handler holds a roll
 * chance and the tiers it may drop. apply builds one weighted entry for every combination of
 * lootable template, listed tier and beam hit effect, and tags each entry with a template id
 * component and a styled name. It then puts the pool behind the server config check and adds it to
 * the table being modified.
 */
package com.gitlab.rentevan.epod.utils;

import com.gitlab.rentevan.epod.Epod;
import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.config.EpodServerConfig;
import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.world.item.DislocatorGunModule;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules.Template;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules.Tier;

import dev.architectury.event.events.common.LootEvent;

import java.util.Map;

import net.minecraft.class_217;
import net.minecraft.class_2583;
import net.minecraft.class_3670;
import net.minecraft.class_39;
import net.minecraft.class_40;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_9320;

public final class EpodLoot {
    /**
     * Passed, together with a handler's chance, to the provider that decides how many times the
     * pool rolls.
     */
    public static final int ROLLS = 2;
    /**
     * Map.ofEntries throws on a duplicate key when the class loads, so each table key can appear
     * only once, and the map cannot be changed.
     */
    public static final Map<class_5321<class_52>, Handler> HANDLERS = Map.ofEntries(
        Map.entry(class_39.field_472, new Handler(0.25f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_38438, new Handler(0.25f, Tier.II, Tier.III, Tier.IV, Tier.V)),
        Map.entry(class_39.field_24048, new Handler(0.3f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_24047, new Handler(0.3f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_24046, new Handler(0.35f, Tier.II, Tier.III, Tier.IV, Tier.V)),
        Map.entry(class_39.field_251, new Handler(0.3f, Tier.I, Tier.II, Tier.III, Tier.IV, Tier.V)),
        Map.entry(class_39.field_885, new Handler(0.3f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_274, new Handler(0.35f, Tier.III, Tier.IV, Tier.V)),
        Map.entry(class_39.field_51414, new Handler(0.35f, Tier.II, Tier.III, Tier.IV, Tier.V)),
        Map.entry(class_39.field_854, new Handler(0.1f, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_803, new Handler(0.3f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_615, new Handler(0.25f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_16593, new Handler(0.25f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_24050, new Handler(0.25f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_665, new Handler(0.25f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_356, new Handler(0.25f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_842, new Handler(0.3f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_800, new Handler(0.3f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_683, new Handler(0.35f, Tier.I, Tier.II, Tier.III, Tier.IV, Tier.V)),
        Map.entry(class_39.field_300, new Handler(0.1f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_397, new Handler(0.1f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_17009, new Handler(0.1f, Tier.I, Tier.II, Tier.II, Tier.III)),
        Map.entry(class_39.field_17107, new Handler(0.1f, Tier.I, Tier.II, Tier.II, Tier.III)),
        Map.entry(class_39.field_434, new Handler(0.3f, Tier.I, Tier.II, Tier.III, Tier.IV)),
        Map.entry(class_39.field_484, new Handler(0.25f, Tier.II, Tier.III, Tier.IV, Tier.V))
    );

    /**
     * The tiers are varargs, so the array keeps any order and repeats the caller wrote. A tier
     * listed twice, as in two of the entries above, adds its entries twice and so doubles its
     * share of the pool's weight.
     */
    public record Handler(float chance, Tier... tiers) {
        public void apply(class_5321<class_52> key, LootEvent.LootTableModificationContext context) {
            // Fetched inside apply, so the registered item must already be available when tables
            // are modified.
            var mod = EpodRegistries.Items.DISLOCATOR_GUN_MODULE.get();
            // A new pool is built on every apply call, so no pool is shared between tables.
            var pool = class_55.method_347();

            // The entry count is lootable templates × listed tiers × hit effects; for example,
            // four tiers and three effects give twelve entries per template.
            for(var template : Template.lootables()) {
                for(var tier : tiers()) {
                    for(var effect : BeamHitEffect.values()) {
                        // The weight is tier.weight × effect.lootWeight(), raised to at least 1
                        // and then truncated by the int cast: 2.7 becomes 2, and 0.4 becomes 1, so
                        // no entry gets weight zero. The stack's name is the template title
                        // restyled with the tier's style, then a space and the tier text.
                        pool.method_351(class_77.method_411(mod)
                                .method_437((int) Math.max(1f, tier.weight * effect.lootWeight()))
                                .method_438(class_9320.method_57650(
                                    DislocatorGunModule.GUN_MODULE_TEMPLATE,
                                    DislocatorGunModules.toLootId(template, tier, effect))
                                ).method_438(class_3670.method_35549(
                                    EpodLang.gunModuleTitle(template).method_27661()
                                        .method_10862(class_2583.field_24360.method_27706(tier.style))
                                        .method_27693(" ").method_10852(EpodLang.gunModuleTier(tier)),
                                    class_3670.class_9475.field_50211))
                        );
                    }
                }
            }

            // the pool only rolls while module loot is enabled in the server config
            pool
              .method_356(() -> new class_5341() {
                @Override
                public boolean test(class_47 lootContext) {
                    // Evaluated each time the condition is tested, not when apply builds the pool,
                    // so it reflects the config value at that moment.
                    return EpodServerConfig.INSTANCE.gun_modules_loot_enabled();
                }

                @Override
                public class_5342 method_29325() {
                    return class_217.field_27911;
                }
              })
              .method_352(class_40.method_273(EpodLoot.ROLLS, chance()));

            context.addPool(pool);
            // Logs one line per table that gets the pool, naming the module item's registry id and
            // the table id.
            Epod.LOG.info(String.format("Registered %s to loot table %s", mod.arch$registryName(), key.method_29177()));
        }
    }
}
