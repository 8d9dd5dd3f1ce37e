/*
 * Exercises the gun on the server side. Charging and releasing fires a BeamProjectile at a wall,
 * costs energy, and sends the shot payload only to players close enough. An empty gun, or one held
 * past its use duration, fails into cooldown. Modules set the fire rate and let beams stop at and
 * damage a player in their way. Before each test a wall is built ahead of the player, and hold
 * puts a stack in hand, optionally with one module and full energy, and starts using it.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.network.payload.s2c.GunShotPayload;
import com.gitlab.rentevan.epod.world.entity.BeamProjectile;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules.Template;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules.Tier;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DislocatorGunTest extends Game {
    private final DislocatorGun gun = EpodRegistries.Items.DISLOCATOR_GUN.get();

    @BeforeEach
    void wall() {
        fill(class_2246.field_10340, -3, -2, 6, 3, 5, 8);
    }

    private class_1799 hold(class_1799 stack, Template template, Tier tier, BeamHitEffect effect) {
        if (template != null) {
            // Installs exactly one module. Energy is then set to the capacity getProps computes
            // with that module, so the energy step must come after the mods are written.
            stack.method_57379(DislocatorGun.GUN_MODS, List.of(DislocatorGunModules.toLootId(template, tier, effect)));
            DislocatorGun.setEnergy(stack, DislocatorGun.getProps(stack).energyCapacity());
        }
        player.method_6122(class_1268.field_5808, stack);
        // Use starts at once, and callers tick afterwards to charge.
        player.field_13974.method_14256(player, level, stack, class_1268.field_5808);
        return stack;
    }

    private List<BeamProjectile> beams() {
        // Collects the beams present in the server level at call time, in the order
        // level.entities() gives.
        return level.entities().stream().filter(e -> e instanceof BeamProjectile).map(e -> (BeamProjectile) e).toList();
    }

    @Test
    void chargedShotOnReleaseHitsTheWall() throws InterruptedException {
        // The player at x 40 must receive the shot payload and the one at x 300 must not.
        var near = addPlayer(40, 0, 0);
        var far = addPlayer(300, 0, 0);
        var stack = hold(gun.getDefaultInstanceCharged(), null, null, null);
        // Exactly chargeDuration ticks of use reach full charge, so the release fires.
        tick(DislocatorGun.getProps(stack).chargeDuration());
        player.method_6075();

        var beam = beams().get(0);
        // 0.75 of the eye height ahead of a standing player
        assertEquals(player.method_19538().field_1350 + 0.75 * 1.62, beam.getOrigin().field_1350, 1e-6);
        // Target z 6.0 is the near face of the wall, and its y equals the method_33571() height,
        // so the beam flies straight ahead.
        assertEquals(6.0, beam.getTarget().field_1350, 1e-6);
        assertEquals(player.method_33571().field_1351, beam.getTarget().field_1351, 1e-6);
        // One shot costs the default 100 out of the default 20000.
        assertEquals(20000 - 100, DislocatorGun.getEnergy(stack));
        assertTrue(player.field_13987.received.get(0) instanceof GunShotPayload);
        assertTrue(near.field_13987.received.get(0) instanceof GunShotPayload);
        assertTrue(far.field_13987.received.isEmpty());

        // Beam travel follows the wall clock, so the loop sleeps and ticks up to 200 times until
        // method_31481 turns true; by then the beam must have covered its full distance.
        for (int i = 0; i < 200 && !beam.method_31481(); i++) {
            Thread.sleep(5);
            tick(1);
        }
        assertTrue(beam.method_31481());
        assertTrue(beam.getTraveledDistance() >= beam.getMaxDistance());
    }

    @Test
    void beamMovedOnTheServerTakesItsNewLength() {
        var beam = EpodRegistries.Entities.BEAM_PROJECTILE.get().method_5883(level);
        // Setting the origin after the target recomputes the length from the new origin: 5 - 1 =
        // 4, not 5 - (-1) = 6.
        beam.setOrigin(new class_243(0, 0, -1));
        beam.setTarget(new class_243(0, 0, 5));
        beam.setOrigin(new class_243(0, 0, 1));
        assertEquals(4.0, beam.getMaxDistance(), 1e-6);
    }

    @Test
    void emptyGunFailsAndCoolsDown() {
        // A new stack has no modules and 0 energy.
        var stack = hold(new class_1799(gun), null, null, null);
        tick(1);
        // After one tick, use has already stopped and the gun is on cooldown; trying again during
        // cooldown neither starts use nor fires.
        assertFalse(player.method_6115());
        assertTrue(player.method_7357().method_7904(gun));
        player.field_13974.method_14256(player, level, stack, class_1268.field_5808);
        assertFalse(player.method_6115());
        assertTrue(beams().isEmpty());
    }

    @Test
    void holdingPastUseDurationFails() {
        var stack = hold(gun.getDefaultInstanceCharged(), null, null, null);
        // Two ticks past useDuration end use with a cooldown and spend no energy.
        tick(DislocatorGun.getProps(stack).useDuration() + 2);
        assertFalse(player.method_6115());
        assertTrue(player.method_7357().method_7904(gun));
        assertEquals(20000, DislocatorGun.getEnergy(stack));
    }

    @Test
    void firerateFiresWhileHeld() {
        var stack = hold(new class_1799(gun), Template.RAPID_FIRE, Tier.V, BeamHitEffect.EMPTY);
        var props = DislocatorGun.getProps(stack);
        // 300 shots a minute: one when charged, then one every 4 ticks
        tick(props.chargeDuration() + 13);
        // Shots at chargeDuration and then 4, 8 and 12 ticks later make four; a fifth would fall
        // at 16, past the 13 extra ticks.
        assertEquals(props.energyCapacity() - 4 * props.energyPerShot(), DislocatorGun.getEnergy(stack));
    }

    @Test
    void beamThatCanHitEntitiesDamagesTheOneInItsWay() {
        // Stands at z 3.5, between the shooter and the wall at z 6.
        var target = addPlayer(0.5, 0, 3.5);
        hold(new class_1799(gun), Template.EMPTY, Tier.I, BeamHitEffect.DAMAGE);
        tick(20);
        player.method_6075();
        assertTrue(target.method_6032() < target.method_6063());
        assertTrue(target.method_6081().method_49708(EpodRegistries.DamageTypes.BEAM_BASIC));
        // The beam ends at the player at z 3.5 instead of the wall, and the client's copy of the
        // beam has the same shortened target.
        assertEquals(3.5, beams().get(0).getTarget().field_1350, 1e-6);
        var payload = (GunShotPayload) player.field_13987.received.get(0);
        assertEquals(3.5, ((BeamProjectile) Launcher.client.field_1687.method_8469(payload.projectile())).getTarget().field_1350, 1e-6);
    }

    @Test
    void rapidFireBeamsPassOverEarlierBeams() {
        addPlayer(0.5, 0, 5.5);
        var stack = hold(new class_1799(gun), Template.RAPID_FIRE, Tier.V, BeamHitEffect.DAMAGE);
        // One tick past the charge duration fires the first beam.
        tick(DislocatorGun.getProps(stack).chargeDuration() + 1);
        // the shooter steps back, so the next beam starts behind the first one
        player.method_5814(0.5, 0, player.method_19538().field_1350 - 2);
        // Four ticks later a second beam fires from further back, and both end at the player at z
        // 5.5, so the first beam does not stop the second.
        tick(4);
        assertEquals(2, beams().size());
        assertTrue(beams().stream().allMatch(b -> b.getTarget().field_1350 == 5.5), beams().get(1).getTarget().toString());
    }
}
