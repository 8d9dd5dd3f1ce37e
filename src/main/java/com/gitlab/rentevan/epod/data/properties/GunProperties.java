package com.gitlab.rentevan.epod.data.properties;

import com.gitlab.rentevan.epod.config.EpodServerConfig;

import java.util.List;

/**
 * A gun's figures: energy, use and charge time in ticks, shots per minute (0 fires once on
 * release), range in blocks, recoil in degrees, scope as the share of the view taken away, and the
 * projectile. A module's properties are the amounts it adds.
 */
public record GunProperties(int energyCapacity, int energyPerShot, int useDuration, int chargeDuration, int firerate,
        float range, float recoil, float scope, ProjectileProperties projectile) {
    /**
     * The bar scales of the tooltips: ten times the default capacity and cost fill their bars.
     */
    public static final int MAX_ENERGY_CAPACITY = 200000;
    public static final int MAX_ENERGY_PER_SHOT = 1000;
    public static final int MAX_CHARGE_DURATION = 60;
    public static final int MAX_USE_DURATION = 800;
    public static final int MAX_FIRERATE = 400;
    public static final float MAX_RANGE = 200.0f;
    public static final float MAX_RECOIL = 25.0f;
    public static final float MAX_SCOPE = 0.65f;
    public static final float MAX_STRENGTH = 1.0f;

    public static final GunProperties EMPTY = new GunProperties(0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, ProjectileProperties.EMPTY);

    /**
     * Adds up the given properties, the core's first, and keeps each sum in its range. Capacity and
     * cost stay within ten times the configured values either way, as the config comments say.
     */
    public static GunProperties combined(List<GunProperties> props) {
        // The energy sums are long, so adding many modules cannot overflow an int before the
        // clamp.
        long capacity = 0;
        long cost = 0;
        int use = 0;
        int charge = 0;
        int firerate = 0;
        float range = 0;
        float recoil = 0;
        float scope = 0;
        // The core's projectile is the base, and later modules add to it. An empty list starts
        // from EMPTY's projectile.
        ProjectileProperties projectile = props.isEmpty() ? ProjectileProperties.EMPTY : props.get(0).projectile();

        for (int i = 0; i < props.size(); ++i) {
            var p = props.get(i);
            capacity += p.energyCapacity();
            cost += p.energyPerShot();
            use += p.useDuration();
            charge += p.chargeDuration();
            firerate += p.firerate();
            range += p.range();
            recoil += p.recoil();
            scope += p.scope();

            // The first entry is already the base, so it is skipped here to keep its strength from
            // counting twice.
            if (i > 0) {
                projectile = projectile.combined(p.projectile());
            }
        }

        // Read at call time, so a config change applies to every gun combined afterwards.
        var config = EpodServerConfig.INSTANCE;

        // Even an empty list gets the config floors, not zero. For example, a configured capacity
        // of 20000 keeps the result within 2000..200000. Speed has only a lower bound.
        return new GunProperties(
            Math.clamp(capacity, config.gun_energy_capacity() / 10, config.gun_energy_capacity() * 10),
            Math.clamp(cost, config.gun_energy_per_shot() / 10, config.gun_energy_per_shot() * 10),
            Math.clamp(use, 0, MAX_USE_DURATION),
            Math.clamp(charge, 0, MAX_CHARGE_DURATION),
            Math.clamp(firerate, 0, MAX_FIRERATE),
            Math.clamp(range, 0.0f, MAX_RANGE),
            Math.clamp(recoil, 0.0f, MAX_RECOIL),
            Math.clamp(scope, 0.0f, MAX_SCOPE),
            new ProjectileProperties(projectile.hitEffect(), Math.clamp(projectile.strength(), 0.0f, MAX_STRENGTH),
                Math.max(0.0f, projectile.speed()), projectile.color()));
    }
}
