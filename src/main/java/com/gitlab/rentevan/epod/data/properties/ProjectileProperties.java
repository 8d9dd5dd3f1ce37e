package com.gitlab.rentevan.epod.data.properties;

import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * What a gun fires: its hit effect, strength (0..1), speed in blocks per second and colour.
 */
public record ProjectileProperties(BeamHitEffect hitEffect, float strength, float speed, Color color) {
    public static final ProjectileProperties EMPTY = new ProjectileProperties(BeamHitEffect.EMPTY, 0.0f, 0.0f, new Color(0));

    /**
     * The hit effect is stored by enum name, and valueOf throws on an unknown name, so renaming a
     * constant breaks saved data.
     */
    public static final Codec<ProjectileProperties> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.xmap(BeamHitEffect::valueOf, BeamHitEffect::name).fieldOf("hitEffect").forGetter(ProjectileProperties::hitEffect),
            Codec.FLOAT.fieldOf("strength").forGetter(ProjectileProperties::strength),
            Codec.FLOAT.fieldOf("speed").forGetter(ProjectileProperties::speed),
            Color.CODEC.fieldOf("color").forGetter(ProjectileProperties::color)
        ).apply(instance, ProjectileProperties::new));

    /**
     * Strength and speed add up; a hit effect other than EMPTY replaces this one; the colour stays.
     */
    public ProjectileProperties combined(ProjectileProperties other) {
        // Sums may leave their ranges here; GunProperties.combined clamps them. Because the colour
        // comes from this side, the core's colour wins there.
        return new ProjectileProperties(other.hitEffect != BeamHitEffect.EMPTY ? other.hitEffect : hitEffect,
                strength + other.strength, speed + other.speed, color);
    }

    public record Color(int argb) {
        /**
         * One ARGB int, with alpha in the top byte.
         */
        public static final Codec<Color> CODEC = Codec.INT.xmap(Color::new, Color::argb);
    }
}
