/*
 * Implements a beam gun item whose stats are the core module's properties combined with up to four
 * module ids stored on the stack, together with a stored energy count. While use is held, the
 * per-tick method runs on both sides: the client records use ticks for the bar colour, and the
 * server fails the use, or fires bursts once the charge time is reached when the fire rate is
 * positive. Guns with a zero fire rate fire in method_7840 instead, when released after a full
 * charge. Each shot raycasts blocks, then living entities if the hit effect allows, applies the
 * effect, spawns a beam entity toward the hit point and notifies nearby players. The patch's scope
 * state shotTick links use start, the tick loop and burst timing.
 */
package com.gitlab.rentevan.epod.world.item;

import com.gitlab.rentevan.epod.Epod;
import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.client.EpodClient;
import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.data.properties.GunProperties;
import com.gitlab.rentevan.epod.data.properties.ProjectileProperties;
import com.gitlab.rentevan.epod.network.payload.s2c.GunShotPayload;
import com.gitlab.rentevan.epod.utils.DataComponentUtils;
import com.gitlab.rentevan.epod.utils.EpodLang;
import com.gitlab.rentevan.epod.utils.ProgressBar;
import com.gitlab.rentevan.epod.world.entity.BeamProjectile;
import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4050;
import net.minecraft.class_437;
import net.minecraft.class_4895;
import net.minecraft.class_9331;

public class DislocatorGun extends class_1792 {
    /**
     * Converts ticks to minutes (20 ticks per second times 60 is 1200), because firerate is in
     * shots per minute. For example, firerate 600 held for 2 ticks gives 2 / 1200 * 600 = 1 shot.
     */
    private static final double TICKS_TO_MINUTES = 1.0 / 1200;

    public static final int MAX_GUN_MODS = 4;
    public static final class_9331<Integer> GUN_ENERGY = DataComponentUtils.register("gun_energy", DataComponentUtils.persist(Codec.INT));
    /**
     * Each entry is a module template index that getProps resolves through
     * DislocatorGunModules.getGunProperties; the codec accepts lists of 0 to MAX_GUN_MODS entries.
     */
    public static final class_9331<List<Integer>> GUN_MODS = DataComponentUtils.register("gun_mods", DataComponentUtils.persist(Codec.INT.listOf(0, MAX_GUN_MODS)));

    public static final List<Integer> DEFAULT_GUN_MODS = List.of();

    /**
     * Index of the CORE template, whose properties getProps always puts first, before any
     * installed module.
     */
    public static final int CORE_MOD = DislocatorGunModules.Template.CORE.ordinal();

    public static final int BAR_COLOR_RECHARGE_TICKS = 40;

    /**
     * Marker values passed as timeLeft to method_7840 in place of a real remaining-use count,
     * placed far below zero so they cannot be mistaken for one.
     */
    protected static final int CONT_USE = -999999;
    protected static final int FAIL_USE = -999998;

    /**
     * The charge bar fades from green at the start of a use to red when the use reaches
     * useDuration.
     */
    protected static final int MIN_CHARGE_BAR_COLOR = 0x00FF00;
    protected static final int MAX_CHARGE_BAR_COLOR = 0xFF0000;

    /**
     * Width in characters of each stat bar in the detailed tooltip, shared with the module
     * tooltip.
     */
    protected static final int STATS_CHAR_COUNT = 5;

    public DislocatorGun() {
        // A new gun starts with zero energy, no modules and a stack size of 1.
        this(new class_1792.class_1793()
            .method_57349(GUN_ENERGY, 0)
            .method_57349(GUN_MODS, DEFAULT_GUN_MODS)
            .method_7889(1));
    }

    public DislocatorGun(class_1792.class_1793 properties) {
        super(properties);
    }

    public class_1799 getDefaultInstanceCharged() {
        var itemStack = method_7854();
        // Capacity comes from getProps on the fresh stack, so it is the capacity of the default
        // module set, which is the core alone.
        itemStack.method_57379(GUN_ENERGY, getProps(itemStack).energyCapacity());

        return itemStack;
    }

    //#region handle appearance

    @Override
    public class_1839 method_7853(class_1799 itemStack) {
        return class_1839.field_8952;
    }

    @Override
    public boolean method_7870(class_1799 itemStack) {
        return false;
    }

    @Override
    public int method_31569(class_1799 itemStack) {
        // Scales the stored energy onto a 13-step bar and rounds it. For example, 50 energy of 200
        // capacity gives 3.25, which rounds to 3.
        return Math.round((13.0f * getEnergy(itemStack)) / getProps(itemStack).energyCapacity());
    }

    @Override
    public boolean method_31567(class_1799 itemStack) {
        // The bar shows only while energy is below capacity, so a full gun hides it.
        return getEnergy(itemStack) < getProps(itemStack).energyCapacity();
    }

    @Override
    public int method_31571(class_1799 itemStack) {
        var gunProps = getProps(itemStack);
        // EpodClient.gunUseTicks is written by the client branch of method_7852. Progress is
        // clamped to 1, and a non-positive useDuration gives 0, which avoids dividing by zero.
        var progress = gunProps.useDuration() > 0 ? Math.min(1, (float) EpodClient.gunUseTicks / gunProps.useDuration()) : 0;

        // Each RGB channel is interpolated on its own and the results are ORed. At progress 0.5,
        // red is 0 + (int)127.5 = 0x7F, green is 255 + (int)(-127.5) = 0x80 and blue stays 0,
        // giving 0x7F8000.
        return colorTo(MIN_CHARGE_BAR_COLOR, MAX_CHARGE_BAR_COLOR, 16, progress)
            | colorTo(MIN_CHARGE_BAR_COLOR, MAX_CHARGE_BAR_COLOR, 8, progress)
            | colorTo(MIN_CHARGE_BAR_COLOR, MAX_CHARGE_BAR_COLOR, 0, progress);
    }

    /**
     * Extracts the 8-bit channel at the shift, moves it the given fraction toward the target
     * channel, truncating toward zero, and shifts it back into place.
     */
    private static int colorTo(int from, int to, int shift, float progress) {
        var fromChannel = (from >> shift) & 0xFF;
        var toChannel = (to >> shift) & 0xFF;

        return (fromChannel + (int) ((toChannel - fromChannel) * progress)) << shift;
    }

    //#endregion

    //#region handle use

    @Override
    public int method_7881(class_1799 itemStack, class_1309 living) {
        // A very large use duration keeps the use from ending on its own. The real limit is the
        // useDuration check in method_7852.
        return 10000000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // While this item is on cooldown no use starts, and the held stack is still returned
        // unchanged.
        if (!player.method_7357().method_7904(this)) {
            // not on cooldown: start using the item
            if (!level.field_9236 && player instanceof LivingEntityPatch patch) {
                // A negative shotTick marks that this hold has not fired yet, so the first
                // continuous burst is exactly one shot at the moment the charge completes.
                patch.getScopeState(hand).shotTick = -1;
            }

            player.method_6019(hand);
        }

        return class_1271.method_22428(player.method_5998(hand));
    }

    @Override
    public void method_7852(class_1937 level, class_1309 living, class_1799 itemStack, int timeLeft) {
        // Only the server fires or fails. The client branch only mirrors the use ticks for the bar
        // colour.
        if (!level.field_9236) {
            var useTicks = living.method_6048();
            var props = getProps(itemStack);

            // The use fails when the energy cannot pay for a shot or the hold has lasted past
            // useDuration. FAIL_USE applies the cooldown and sound, and then the use is ended.
            if (getEnergy(itemStack) < props.energyPerShot() || useTicks > props.useDuration()) {
                // fail-use
                method_7840(itemStack, level, living, FAIL_USE);
                living.method_6021();
            } else if (props.firerate() > 0 && useTicks >= props.chargeDuration()) {
                // will use at least once per duration

                int shots = 1;

                // Shots owed equal the ticks since the last burst times the fire rate per tick,
                // truncated. With firerate 300, 3 ticks give 0.75, so no shot, and 4 ticks give 1.
                // Above 1200 per minute, one tick can owe several shots.
                if (living instanceof LivingEntityPatch patch) {
                    var shotTick = patch.getScopeState(living.method_6058()).shotTick;

                    // shotTick is negative before the first burst of this hold, so that burst
                    // stays at one shot.
                    if (shotTick >= 0) {
                        var holdTicks = living.field_6012 - patch.getScopeState(living.method_6058()).shotTick;
                        shots = (int) (holdTicks * TICKS_TO_MINUTES * props.firerate());
                    }
                }

                if (shots > 0) {
                    if (living instanceof LivingEntityPatch patch) {
                        // Timing restarts from the current tick only when a burst fires, so ticks
                        // owing zero shots keep accumulating toward the next burst.
                        patch.getScopeState(living.method_6058()).shotTick = living.field_6012;
                    }

                    // continuous-use
                    while (shots-- > 0) {
                        // Each call fires one beam and deducts energy, which method_7840 floors at
                        // zero. Energy is checked once per tick, before this loop.
                        method_7840(itemStack, level, living, CONT_USE);
                    }
                }
            }
        } else if (living instanceof class_1657 player) {
            if (player.method_7340()) {
                // Feeds method_31571, which turns this count into the charge-bar colour.
                EpodClient.gunUseTicks = living.method_6048();
            }
        }
    }

    // timeLeft may also be one of the markers CONT_USE or FAIL_USE
    @Override
    public void method_7840(class_1799 itemStack, class_1937 level, class_1309 living, int timeLeft) {
        // Only a server player can fire. Other living entities reach this method without effect.
        if (!level.field_9236 && living instanceof class_3222 player) {
            var gunProps = getProps(itemStack);

            if (timeLeft == FAIL_USE) {
                // fail-use
                player.method_7357().method_7906(this, (int) Math.max(6, 2 * Math.max(gunProps.chargeDuration(), gunProps.firerate() > 0 ? 1200 / gunProps.firerate() : 0)));
                level.method_8396(null, living.method_24515(), class_3417.field_14762, class_3419.field_15256, 1.0f, 1.5f);
            } else if ((gunProps.firerate() == 0 && player.method_6048() >= gunProps.chargeDuration()) || timeLeft == CONT_USE) {
                // fire
                var usedHand = player.method_6058();

                shoot(level, player, usedHand, gunProps);

                setEnergy(itemStack, Math.max(0, getEnergy(itemStack) - gunProps.energyPerShot()));
                recoil(living);
            }
        }
    }

    //#endregion

    //#region handle repair

    @Override
    public boolean method_7878(class_1799 itemStack, class_1799 repairItem) {
        // No item is accepted as repair material for the gun.
        return false;
    }

    //#endregion

    //#region handle customization

    @Override
    public void method_7851(class_1799 itemStack, class_1792.class_9635 tooltipContext, List<class_2561> list, class_1836 tooltipFlag) {
        super.method_7851(itemStack, tooltipContext, list, tooltipFlag);
        var gunProps = getProps(itemStack);

        // This branch holds the detailed stats. Each bar divides the stat by a reference maximum;
        // for example, charge is measured against 3 s × 20 = 60 ticks, so 30 ticks fills half the
        // bar.
        if (class_437.method_25441()) {
            if (gunProps.energyPerShot() > 0) {
                list.add(EpodLang.UNIT_ENERGY.get()
                    .method_27661().method_27693(String.valueOf(getEnergy(itemStack)))
                    .method_27693("/")
                    .method_27693(String.valueOf(gunProps.energyCapacity())));
            }
    
            list.add(EpodLang.UNIT_MODS.get()
                .method_27661().method_10852(class_2561.method_43470(ProgressBar.create(getMods(itemStack).size(), MAX_GUN_MODS))));

            if (gunProps.projectile().hitEffect() != BeamHitEffect.EMPTY) {
                list.add(EpodLang.UNIT_EFFECT.get()
                    .method_27661().method_10852(EpodLang.hitEffect(gunProps.projectile().hitEffect())));
            }

            list.add(class_2561
                .method_43470(ProgressBar.create(STATS_CHAR_COUNT, gunProps.chargeDuration() / (3.0 * 20.0)))
                .method_27693(" ").method_10852(EpodLang.UNIT_CHARGE_DURATION.get()));

            // Use duration is measured against 40 s × 20 = 800 ticks.
            list.add(class_2561
                    .method_43470(ProgressBar.create(STATS_CHAR_COUNT, gunProps.useDuration() / (40.0 * 20.0)))
                    .method_27693(" ").method_10852(EpodLang.UNIT_USE_DURATION.get()));

            // Energy lines are skipped for guns whose shots cost nothing.
            if (gunProps.energyPerShot() > 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(STATS_CHAR_COUNT, ((double) gunProps.energyCapacity()) / GunProperties.MAX_ENERGY_CAPACITY))
                    .method_27693(" ").method_10852(EpodLang.UNIT_ENERGY_CAPACITY.get()));

                list.add(class_2561
                    .method_43470(ProgressBar.create(STATS_CHAR_COUNT, ((double) gunProps.energyPerShot()) / GunProperties.MAX_ENERGY_PER_SHOT))
                    .method_27693(" ").method_10852(EpodLang.UNIT_ENERGY_PER_SHOT.get()));
            }
    
            list.add(class_2561
                .method_43470(ProgressBar.create(STATS_CHAR_COUNT, gunProps.firerate() / 400.0))
                .method_27693(" ").method_10852(EpodLang.UNIT_FIRERATE.get()));
    
            list.add(class_2561
                .method_43470(ProgressBar.create(STATS_CHAR_COUNT, gunProps.range() / 200))
                .method_27693(" ").method_10852(EpodLang.UNIT_RANGE.get()));
    
            list.add(class_2561
                .method_43470(ProgressBar.create(STATS_CHAR_COUNT, gunProps.recoil() / 25))
                .method_27693(" ").method_10852(EpodLang.UNIT_RECOIL.get()));

            list.add(class_2561
                .method_43470(ProgressBar.create(STATS_CHAR_COUNT, gunProps.scope() / 0.65))
                .method_27693(" ").method_10852(EpodLang.UNIT_SCOPE.get()));

            list.add(class_2561
                .method_43470(ProgressBar.create(STATS_CHAR_COUNT, gunProps.projectile().strength() / 1.0))
                .method_27693(" ").method_10852(EpodLang.UNIT_STRENGTH.get()));
            
            if (class_310.method_1551().field_1755 instanceof class_4895) {
                var modsCount = getMods(itemStack).size();

                if (modsCount > 0) {
                    list.add(EpodLang.TOOLTIP_DETAILS_GUN_MODULE_DOWNGRADE_1.get());

                    if (modsCount > 1) {
                        list.add(EpodLang.TOOLTIP_DETAILS_GUN_MODULE_DOWNGRADE_2.get());
    
                        if (modsCount > 2) {
                            list.add(EpodLang.TOOLTIP_DETAILS_GUN_MODULE_DOWNGRADE_3.get());
                        }
                    }
                }
            }
        } else {
            // The summary view formats energy with units and ends with the hint that more details
            // exist.
            if (gunProps.energyPerShot() > 0) {
                list.add(EpodLang.UNIT_ENERGY.get()
                    .method_27661().method_10852(EpodLang.energyWithUnit(getEnergy(itemStack)))
                    .method_27693("/")
                    .method_10852(EpodLang.energyWithUnit(gunProps.energyCapacity())));
            }
    
            list.add(EpodLang.UNIT_MODS.get()
                .method_27661().method_10852(class_2561.method_43470(ProgressBar.create(getMods(itemStack).size(), MAX_GUN_MODS))));

            list.add(EpodLang.TOOLTIP_DETAILS.get());
        }
    }

    /**
     * Rebuilds the stats on every call: the core's properties first, then one entry per installed
     * module id in stored order, so duplicate ids each contribute. GunProperties.combined merges
     * the list.
     */
    public static GunProperties getProps(class_1799 itemStack) {
        var gunProps = new ArrayList<GunProperties>();
        gunProps.add(DislocatorGunModules.Template.values()[CORE_MOD].create());
        gunProps.addAll(itemStack.method_57825(GUN_MODS, DEFAULT_GUN_MODS).stream().map(DislocatorGunModules::getGunProperties).toList());

        return GunProperties.combined(gunProps);
    }

    public static List<Integer> getMods(class_1799 itemStack) {
        // A stack without the component reads as having no modules.
        return itemStack.method_57825(GUN_MODS, DEFAULT_GUN_MODS);
    }

    //#endregion

    //#region handle stats

    public static int setEnergy(class_1799 itemStack, int energy) {
        return itemStack.method_57379(GUN_ENERGY, energy);
    }

    public static int getEnergy(class_1799 itemStack) {
        // A stack without stored energy reads as 0.
        return itemStack.method_57825(GUN_ENERGY, 0);
    }

    //#endregion

    //#region handle 'shoot' & 'recoil'

    public static class_243 estimateProjectileOrigin(class_1297 entity, class_1268 hand) {
        // rough estimate only: the eye position is a bit too high
        double estSize = entity.method_33571().method_1020(entity.method_19538()).method_1033();

        // In the field_18079 pose, "up" points along the entity's horizontal heading; otherwise it
        // is world up.
        var up = entity.method_18376() == class_4050.field_18079
            ? class_243.method_1030(0.0f, entity.method_36454())
            : new class_243(0.0d, 1.0d, 0.0d);

        // The chest sits 0.9 estSize along "up" from the feet. For an eye height of 1.62, that is
        // about 1.46 above the feet.
        var chest = entity.method_19538().method_1019(up.method_1021(estSize * 0.9));
        var side = class_243.field_1353;

        // For that pose, the eye offset is added and the scale doubled, so the side and forward
        // offsets grow too.
        if (entity.method_18376() == class_4050.field_18079) {
            chest = chest.method_1019(entity.method_33571().method_1020(entity.method_19538()));
            estSize *= 2;
        }

        if (entity instanceof class_1309 living) {
            // The firing hand is on the right when the main hand is used by a right-handed entity
            // or the off hand by a left-handed one.
            var rightHand = living.method_6068() == class_1306.field_6183;
            var mainHand = hand == class_1268.field_5808;

            // project firing hand to the right side of 'head' (from above)
            side = class_243.method_1030(0,
                entity.method_36454() + (mainHand && rightHand || !mainHand && !rightHand ? 90 : -90));
        }

        // 'head' is probably not accurate for players, but for mobs it should be fine :)
        return chest.method_1019(side.method_1021(estSize * 0.17)).method_1019(entity.method_5828(1.0f).method_1021(estSize * 0.75));
    }

    protected void shoot(class_1937 level, class_3222 player, class_1268 hand, GunProperties gunProps) {
        if (!level.field_9236) {
            // The block raycast runs from the eyes, not from the beam origin, and limits the reach
            // of the entity search as well.
            var blockHit = getBlockHitResult(level, player, class_3959.class_242.field_1348, gunProps.range());
            var hasHit = false;

            var beam = EpodRegistries.Entities.BEAM_PROJECTILE.get().method_5883(level);
            ProjectileProperties beamProps = gunProps.projectile();
            beam.setBeamProperties(beamProps);
            beam.setOrigin(estimateProjectileOrigin(player, hand));
            // The beam is placed at its origin before the entity search, because
            // getEntityHitResult starts from the beam's position.
            beam.method_33574(beam.getOrigin());

            if (beamProps.hitEffect().canHitEntities()) {
                var entityHit = getEntityHitResult(level, beam, blockHit.method_17784(), blockHit.method_24801(player));

                // An entity wins only if it is strictly closer to the player than the block hit;
                // otherwise the block or air path below applies.
                if (entityHit != null && entityHit.method_17783() == class_239.class_240.field_1331
                    && entityHit.method_24801(player) < blockHit.method_24801(player)) {
                    // entity
                    gunProps.projectile().hitEffect().onEntityHit(beamProps, player, entityHit);
                    beam.setTarget(entityHit.method_17784());
                    hasHit = true;
                }
            }

            if (!hasHit) {
                // block or air
                if (blockHit.method_17783() == class_239.class_240.field_1332) {
                    beamProps.hitEffect().onBlockHit(beamProps, player, blockHit);
                }

                // For a miss, the target is the location the raycast result reports.
                beam.setTarget(blockHit.method_17784());
            }

            // The shot time is stamped and the payload sent only after the beam joins the level;
            // the sound below plays either way.
            if (level.method_8649(beam)) {
                beam.setBeamTimeOfShot(class_156.method_648());
                // The payload carries the beam's target, so the client's beam ends where this one does.
                Epod.NETWORK.sendToNearbyPlayers(player, new GunShotPayload(player.method_5628(), beam.method_5628(), hand, beam.getTarget()));

            } else {
                Epod.LOG.error("failed to add beam projectile entity to world!");
            }

            level.method_8396(null, player.method_24515(), EpodRegistries.Sounds.DISLOCATOR_GUN_SHOT.get(), class_3419.field_15256, 0.5f, 1.75f);
        }
    }

    protected static void recoil(class_1309 living) {
        // TODO: recoil...
    }

    protected static class_3965 getBlockHitResult(class_1937 level, class_1657 player, class_3959.class_242 fluid, double range) {
        var eyes = player.method_33571();
        // The end point lies range blocks along the player's look direction from the eyes.
        var view = eyes.method_1019(player.method_5631(player.method_36455(), player.method_36454()).method_1021(range));

        return level.method_17742(new class_3959(eyes, view, class_3959.class_3960.field_17559, fluid, player));
    }

    /**
     * Searches the beam's box swept from its position to the endpoint and accepts only living
     * entities, which the hit effect acts on; other beams are passed over.
     */
    protected static class_3966 getEntityHitResult(class_1937 level, BeamProjectile beam, class_243 to, double distance) {
        // The beam's position is the estimated origin that shoot set before calling.
        var from = beam.method_19538();

        // TODO: don't use entity's range-area
        return class_1675.method_18077(
            level, 
            beam,
            from,
            to,
            beam.method_5829().method_18804(to.method_1020(from)),
            e -> e instanceof class_1309);
    }

    //#endregion
}
