package com.gitlab.rentevan.epod.data.effect;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.data.properties.ProjectileProperties;
import com.gitlab.rentevan.epod.world.block.VoidBlock;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * What a beam does where it ends. Every beam opens a void tunnel into the block it hits; only an
 * effect that can hit entities stops at a living entity in its way and hurts it.
 */
public enum BeamHitEffect {
    /**
     * EMPTY keeps the full loot weight; DAMAGE halves it, so damaging modules turn up half as
     * often.
     */
    EMPTY(false, 1.0f),
    DAMAGE(true, 0.5f);

    /**
     * Damage of a beam at full strength, the health of a player.
     */
    private static final float MAX_DAMAGE = 20.0f;

    private final boolean canHitEntities;
    private final float lootWeight;

    BeamHitEffect(boolean canHitEntities, float lootWeight) {
        this.canHitEntities = canHitEntities;
        this.lootWeight = lootWeight;
    }

    public boolean canHitEntities() {
        return canHitEntities;
    }

    /**
     * Scales a module's loot weight, so rarer effects turn up less often.
     */
    public float lootWeight() {
        return lootWeight;
    }

    public void onEntityHit(ProjectileProperties props, class_3222 player, class_3966 hit) {
        // Only living entities take damage; any other entity in the beam's way stops it unharmed.
        if (hit.method_17782() instanceof class_1309 living) {
            // Damage scales with strength: strength 0.25 deals 5 and full strength 1.0 deals 20.
            living.method_5643(player.method_48923().method_48796(EpodRegistries.DamageTypes.BEAM_BASIC, player),
                    props.strength() * MAX_DAMAGE);
        }
    }

    /**
     * The tunnel runs into the block, away from the face that was hit.
     */
    public void onBlockHit(ProjectileProperties props, class_3222 player, class_3965 hit) {
        // method_10153 gives the face opposite the one hit, so the spread heads inward.
        VoidBlock.startSpread(player, hit.method_17777(), VoidBlock.MAX_TUNNEL_RADIUS, VoidBlock.MAX_TUNNEL_EXTEND,
                hit.method_17780().method_10153());
    }
}
