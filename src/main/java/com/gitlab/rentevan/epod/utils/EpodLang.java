/*
 * Holds translation keys for the mod's text and turns values into display components. Most keys
 * are wrapped in CachedComponent, which reuses the component it built last while it is asked with
 * equal arguments. The enum-based helpers build a key from a lower-cased constant name and pass a
 * fallback text. energyWithUnit picks a giga, mega, kilo or plain unit key and formats the amount
 * for it.
 */
package com.gitlab.rentevan.epod.utils;

import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;

import java.util.Arrays;

import net.minecraft.class_2561;

public class EpodLang {
    public static final CachedComponent ITEMGROUP_EPOD = new CachedComponent("itemGroup.epod");

    public static final CachedComponent BLOCK_VOID_BLOCK = new CachedComponent("block.epod.void_block");
    public static final CachedComponent BLOCK_CHARGING_RACK = new CachedComponent("block.epod.charging_rack");
    public static final CachedComponent BLOCK_SCULK_ACOUSTIC_GENERATOR = new CachedComponent("block.epod.sculk_acoustic_generator");

    public static final CachedComponent ITEM_DISLOCATOR_GUN = new CachedComponent("item.epod.dislocator_gun");
    public static final CachedComponent ITEM_DISLOCATOR_GUN_MODULE = new CachedComponent("item.epod.dislocator_gun_module");

    public static final CachedComponent SOUNDS_DISLOCATOR_GUN_SHOT = new CachedComponent("sounds.epod.dislocator_gun_shot");

    public static final CachedComponent TOOLTIP_DETAILS = new CachedComponent("tooltip.epod.details");
    public static final CachedComponent TOOLTIP_DETAILS_GUN_MODULE_UPGRADE = new CachedComponent("tooltip.epod.details.gun_module_upgrade");
    public static final CachedComponent TOOLTIP_DETAILS_GUN_MODULE_DOWNGRADE_1 = new CachedComponent("tooltip.epod.details.gun_module_downgrade_1");
    public static final CachedComponent TOOLTIP_DETAILS_GUN_MODULE_DOWNGRADE_2 = new CachedComponent("tooltip.epod.details.gun_module_downgrade_2");
    public static final CachedComponent TOOLTIP_DETAILS_GUN_MODULE_DOWNGRADE_3 = new CachedComponent("tooltip.epod.details.gun_module_downgrade_3");

    public static final CachedComponent UNIT_EFFECT = new CachedComponent("unit.epod.effect");
    /**
     * Built from UNIT_EFFECT.key, so it reads unit.epod.effect.unknown; hitEffect uses its text as
     * the fallback.
     */
    public static final CachedComponent UNIT_EFFECT_UNKNOWN = new CachedComponent(UNIT_EFFECT.key + ".unknown");
    public static final CachedComponent UNIT_MODS = new CachedComponent("unit.epod.mods");

    public static final CachedComponent UNIT_ENERGY = new CachedComponent("unit.epod.energy");
    public static final CachedComponent UNIT_ENERGY_UNIT = new CachedComponent("unit.epod.energy_unit");
    public static final CachedComponent UNIT_ENERGY_KILO = new CachedComponent("unit.epod.energy_kilo");
    public static final CachedComponent UNIT_ENERGY_MEGA = new CachedComponent("unit.epod.energy_mega");
    public static final CachedComponent UNIT_ENERGY_GIGA = new CachedComponent("unit.epod.energy_giga");
    public static final CachedComponent UNIT_CHARGE_DURATION = new CachedComponent("unit.epod.charge_duration");
    public static final CachedComponent UNIT_USE_DURATION = new CachedComponent("unit.epod.use_duration");
    public static final CachedComponent UNIT_ENERGY_CAPACITY = new CachedComponent("unit.epod.energy_capacity");
    public static final CachedComponent UNIT_ENERGY_PER_SHOT = new CachedComponent("unit.epod.energy_per_shot");
    public static final CachedComponent UNIT_FIRERATE = new CachedComponent("unit.epod.firerate");
    public static final CachedComponent UNIT_RANGE = new CachedComponent("unit.epod.range");
    public static final CachedComponent UNIT_RECOIL = new CachedComponent("unit.epod.recoil");
    public static final CachedComponent UNIT_SCOPE = new CachedComponent("unit.epod.scope");
    public static final CachedComponent UNIT_STRENGTH = new CachedComponent("unit.epod.strength");

    /**
     * The %s is filled with a lower-cased enum name; a constant named FOO would give
     * unit.epod.effect.foo.
     */
    public static final String UNIT_EFFECT_TEMPLATE = UNIT_EFFECT.key + ".%s";
    public static final String GUN_MODULE_TITLE_TEMPLATE = "gun_module.epod.title.%s";
    public static final String GUN_MODULE_TIER_TEMPLATE = "gun_module.epod.tier.%s";

    /**
     * GIGA is 1,000,000,000, which stays below Integer.MAX_VALUE (2,147,483,647), so these int
     * products do not overflow; it also means no int energy can go above about 2.15 giga.
     */
    private static final int KILO = 1000;
    private static final int MEGA = 1000 * KILO;
    private static final int GIGA = 1000 * MEGA;

    public static class_2561 hitEffect(BeamHitEffect hitEffect) {
        // The second argument is the unknown-effect text turned into a plain string, used as the
        // fallback when the built key has no translation.
        return class_2561.method_48321(String.format(UNIT_EFFECT_TEMPLATE, hitEffect.name().toLowerCase()), UNIT_EFFECT_UNKNOWN.get().getString());
    }

    public static class_2561 gunModuleTitle(DislocatorGunModules.Template template) {
        return class_2561.method_48321(String.format(GUN_MODULE_TITLE_TEMPLATE, template.name().toLowerCase()), ITEM_DISLOCATOR_GUN_MODULE.get().getString());
    }

    public static class_2561 gunModuleTier(DislocatorGunModules.Tier tier) {
        // Tier keys fall back to a literal question mark instead of a translated text.
        return class_2561.method_48321(String.format(GUN_MODULE_TIER_TEMPLATE, tier.name().toLowerCase()), "?");
    }

    public static class_2561 energyWithUnit(int energy) {
        // The units are checked from largest to smallest, and each exact match comes before its
        // greater-than branch. So 1000 gives kilo with the integer 1, 1,000,000 gives mega 1, and
        // 999 falls through to the plain unit.
        if(energy == GIGA) {
            return UNIT_ENERGY_GIGA.get(1);
        } else if(energy > GIGA) {
            var ratio = energy / (float) GIGA;
            var whole = energy / GIGA;
            // The float quotient is compared with the integer quotient: 2,000,000,000 gives 2.0f
            // against 2, so it shows the whole number 2; 1,500,000,000 gives 1.5f against 1, so it
            // shows the string 1.50. Because the compare is in float, a value like 1,000,000,001
            // rounds to 1.0f and counts as whole.
            return ratio == whole ? UNIT_ENERGY_GIGA.get(whole) : UNIT_ENERGY_GIGA.get(String.format("%.2f", ratio));
        } else if(energy == MEGA) {
            return UNIT_ENERGY_MEGA.get(1);
        } else if(energy > MEGA) {
            var ratio = energy / (float) MEGA;
            var whole = energy / MEGA;
            // Same rule for mega: 2,500,000 shows 2.50, and 3,000,000 shows the integer 3.
            return ratio == whole ? UNIT_ENERGY_MEGA.get(whole) : UNIT_ENERGY_MEGA.get(String.format("%.2f", energy / (float) MEGA));
        } else if(energy == KILO) {
            return UNIT_ENERGY_KILO.get(1);
        } else if(energy > KILO) {
            var ratio = energy / (float) KILO;
            var whole = energy / KILO;
            // Same rule for kilo: 1500 gives ratio 1.5 against whole 1, so it shows 1.50, and 4000
            // shows 4. String.format without a locale uses the default locale's decimal separator.
            return ratio == whole ? UNIT_ENERGY_KILO.get(whole) : UNIT_ENERGY_KILO.get(String.format("%.2f", energy / (float) KILO));
        }
        // Reached for every value below 1000, zero and negatives included.
        return UNIT_ENERGY_UNIT.get(energy);
    }

    /**
     * Each instance keeps only the last component it built and that component's argument array. A
     * call with different arguments rebuilds the component and replaces both, so calls that
     * alternate between two argument sets rebuild it every time.
     */
    public static class CachedComponent {
        public final String key;
        private class_2561 component;
        private Object[] args;

        public CachedComponent(String key) {
            this.key = key;
        }

        /**
         * Arguments are compared element by element with Arrays.equals, so a new array holding
         * equal values reuses the cached component. An Integer and a String that print alike, such
         * as 1 and "1", are not equal, so they give different components.
         */
        public class_2561 get(Object... args) {
            if(this.component == null || !Arrays.equals(args, this.args)) {
                this.args = args;
                this.component = class_2561.method_43469(this.key, args);
            }
            return this.component;
        }
    }
}
