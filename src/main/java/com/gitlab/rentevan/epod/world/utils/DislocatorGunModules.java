package com.gitlab.rentevan.epod.world.utils;

import com.gitlab.rentevan.epod.config.EpodServerConfig;
import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.data.properties.GunProperties;
import com.gitlab.rentevan.epod.data.properties.ProjectileProperties;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_124;

/**
 * The module templates, their tiers, and the module ids that pack a template, tier and hit effect
 * into one int: the template in bits 0-7, the tier in bits 8-11, the effect in bits 12-15.
 */
public final class DislocatorGunModules {
    private static final int TIER_SHIFT = 8;
    private static final int EFFECT_SHIFT = 12;
    /**
     * Tier and effect get four bits each, so up to 16 of each fit; the template field takes eight.
     */
    private static final int FIELD_MASK = 0xF;

    /**
     * Tiers scale a template's amounts by their level (I is 1, V is 5); loot picks lower tiers more
     * often by weight.
     */
    public enum Tier {
        I(16, class_124.field_1068),
        II(8, class_124.field_1060),
        III(4, class_124.field_1078),
        IV(2, class_124.field_1064),
        V(1, class_124.field_1065);

        public final int weight;
        public final class_124 style;

        Tier(int weight, class_124 style) {
            this.weight = weight;
            this.style = style;
        }
    }

    public enum Template {
        EMPTY,
        CORE,
        BATTERY,
        EFFICIENCY,
        RAPID_FIRE,
        SCOPE,
        AMPLIFIER;

        /**
         * The templates modules are made of, without EMPTY and the gun's own CORE.
         */
        public static List<Template> lootables() {
            return Arrays.stream(values()).filter(t -> t != EMPTY && t != CORE).toList();
        }

        /**
         * The amounts of a tier I module with no effect; CORE is a bare gun, its energy figures from
         * the server config.
         */
        public GunProperties create() {
            return switch (this) {
                case EMPTY -> GunProperties.EMPTY;
                case CORE -> new GunProperties(EpodServerConfig.INSTANCE.gun_energy_capacity(),
                        EpodServerConfig.INSTANCE.gun_energy_per_shot(), 100, 20, 0, 64.0f, 10.0f, 0.2f,
                        new ProjectileProperties(BeamHitEffect.EMPTY, 0.25f, 64.0f, new ProjectileProperties.Color(0xFF9B30FF)));
                case BATTERY -> new GunProperties(4000, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, ProjectileProperties.EMPTY);
                case EFFICIENCY -> new GunProperties(0, -15, 20, 0, 0, 0.0f, 0.0f, 0.0f, ProjectileProperties.EMPTY);
                // Negative amounts lower the total. Two RAPID_FIRE V modules each take 10 off the
                // core's charge of 20, leaving 0.
                case RAPID_FIRE -> new GunProperties(0, 0, 0, -2, 60, 0.0f, 2.0f, 0.0f, ProjectileProperties.EMPTY);
                case SCOPE -> new GunProperties(0, 0, 0, 0, 0, 24.0f, -1.0f, 0.08f, ProjectileProperties.EMPTY);
                case AMPLIFIER -> new GunProperties(0, 10, 0, 2, 0, 0.0f, 1.0f, 0.0f,
                        new ProjectileProperties(BeamHitEffect.EMPTY, 0.1f, 16.0f, new ProjectileProperties.Color(0)));
            };
        }
    }

    public static Integer toLootId(Template template, Tier tier, BeamHitEffect effect) {
        // Example: RAPID_FIRE (4), tier V (4) and DAMAGE (1) give 4 | 4<<8 | 1<<12 = 5124.
        return template.ordinal() | tier.ordinal() << TIER_SHIFT | effect.ordinal() << EFFECT_SHIFT;
    }

    /**
     * A module's amounts: its template's scaled by the tier, with its hit effect. An id that names no
     * template, tier or effect gives EMPTY's.
     */
    public static GunProperties getGunProperties(Integer id) {
        // Eight bits for the template but four for tier and effect, matching toLootId.
        int template = id & 0xFF;
        int tier = id >> TIER_SHIFT & FIELD_MASK;
        int effect = id >> EFFECT_SHIFT & FIELD_MASK;

        // A negative id has its sign bit set. Bits above 15 of a positive id are ignored.
        if (id < 0 || template >= Template.values().length || tier >= Tier.values().length
                || effect >= BeamHitEffect.values().length) {
            return Template.EMPTY.create();
        }

        var p = Template.values()[template].create();
        // Tier ordinal 0 is level 1, so every amount, negatives included, is multiplied by 1 to 5.
        int n = tier + 1;
        var projectile = p.projectile();

        return new GunProperties(p.energyCapacity() * n, p.energyPerShot() * n, p.useDuration() * n,
                p.chargeDuration() * n, p.firerate() * n, p.range() * n, p.recoil() * n, p.scope() * n,
                new ProjectileProperties(BeamHitEffect.values()[effect], projectile.strength() * n,
                        projectile.speed() * n, projectile.color()));
    }

    /**
     * The value of the item model property: the template's place among all templates, 0 up to below 1.
     */
    public static float getModelValue(int id) {
        // Ids past the last template are held to 1; EMPTY gives 0 and CORE gives 1/7.
        return (float) Math.min(id & 0xFF, Template.values().length) / Template.values().length;
    }

    private DislocatorGunModules() {
    }
}
