/*
 * Hooks into class_759 to pose the DISLOCATOR_GUN item in hand and to keep its held-stack fields
 * steady while the gun is held. inject$renderItem runs before each renderItem call. It picks hand
 * index 0 or 1 by comparing the stack with field_4047, eases the per-hand scope and recoil values
 * kept in static arrays, then translates and rotates the pose stack. inject$tick replaces tick
 * whenever either hand holds the gun, and refreshes the stored stacks when matchesWithoutEnergy
 * says they differ only in GUN_ENERGY. inject$itemUsed cancels itemUsed for the gun.
 */
package com.gitlab.rentevan.epod.mixins.client;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;
import net.minecraft.class_811;
import net.minecraft.class_9323;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public class ItemInHandRendererMixin {
    private static final class_243 GUN_OFFSET = new class_243(-0.025, -0.025, 0.0);
    private static final double GUN_PITCH = -Math.PI / 10; // -18
    private static final double GUN_YAW = Math.PI / 10; // 18
    private static final double SCOPE_PITCH = Math.PI / 20; // 9
    private static final double SCOPE_YAW = -Math.PI / 10; // -18
    private static final class_243 SCOPE_OFFSET = GUN_OFFSET.method_1021(-1f);
    private static final class_243 RECOIL_OFFSET = new class_243(0.0, 0.3, 0.3);
    /**
     * These arrays are static, so every instance of class_759 shares them. Index 0 tracks the
     * stack held in field_4047 and index 1 the other, and each value is eased 10% toward its
     * target on every renderItem call for that stack.
     */
    private static final double[] localScopeStates = new double[2];
    private static final double[] localRecoilStates = new double[2];

    /**
     * The rotation is reused on each call, and identity() resets it before the two rotations, so
     * no rotation carries over between calls.
     */
    private final Quaternionf rotation = new Quaternionf();

    @Shadow
    private float field_4043;

    @Shadow
    private float field_4053;

    @Shadow
    private float field_4052;

    @Shadow
    private float field_4051;

    @Shadow
    private class_1799 field_4047;

    @Shadow
    private class_1799 field_4048;

    @Shadow
    private class_310 field_4050;

    @Inject(
        method = "renderItem",
        at = @At("HEAD"),
        cancellable = false,
        remap = true)
    private void inject$renderItem(
        class_1309 living,
        class_1799 itemStack,
        class_811 itemDisplayContext,
        boolean leftHanded,
        class_4587 poseStack,
        class_4597 multiBufferSource,
        int light,
        CallbackInfo ci
    ) {
        // Only the gun, in display contexts where method_29998 is true, is adjusted. The injection
        // never cancels, so every other item keeps the unmodified render path.
        if(!itemDisplayContext.method_29998() || !itemStack.method_31574(EpodRegistries.Items.DISLOCATOR_GUN.get())) {
            return;
        }

        var gunProps = DislocatorGun.getProps(itemStack);
        // The index comes from reference equality with field_4047, so any other stack, even an
        // equal copy, gets index 1.
        var hand = field_4047 == itemStack ? 0 : 1;
        var recoil = 0.0;
        var scope = 0.0;

        // && binds before ||, so this reads as index 0 with field_5808 or index 1 with field_5810.
        // On a mismatch, both values decay toward zero in the else branch.
        if(hand == 0 && living.method_6058() == class_1268.field_5808 || hand == 1 && living.method_6058() == class_1268.field_5810) {
            if(living instanceof LivingEntityPatch patched) {
                var state = patched.getScopeState(hand == 0 ? class_1268.field_5808 : class_1268.field_5810);
    
                // A shotTick below zero means no shot is recorded. LivingEntityMixin sets it back
                // to -1 once 23 ticks have passed since the shot.
                if(state.shotTick >= 0) {
                    var ticksSinceShot = living.field_6012 - state.shotTick;
    
                    if(ticksSinceShot < 6) {
                        // Recoil follows half a sine over 6 ticks. With recoil() at 10 degrees,
                        // tick 3 gives sin(pi/2) times 10 degrees, about 0.175 radians, and ticks
                        // 0 and 6 give zero.
                        recoil = Math.sin(Math.PI * (ticksSinceShot / 6.0)) * Math.toRadians(gunProps.recoil());
                    }

                    // Out of charge after shot, but scope before turning weapon
                    localScopeStates[hand] = scope = 1.0;
                }
            }

            // With no shot pending, scope eases toward method_6048 divided by half the charge
            // duration, capped at 1. With chargeDuration 20, 5 ticks target 0.5 and 10 or more
            // target 1. A duration of 0 targets 1 at once.
            if(scope == 0.0) {
                var duration = gunProps.chargeDuration() / 2.0;
                localScopeStates[hand] = org.joml.Math.lerp(localScopeStates[hand], Math.min(1.0, duration > 0 ? (living.method_6048() / duration) : 1.0), 0.1);
                scope = localScopeStates[hand];
            }

            // Recoil is smoothed rather than applied raw, so its sine peak arrives late and lower.
            localRecoilStates[hand] = org.joml.Math.lerp(localRecoilStates[hand], recoil, 0.1);
            recoil = localRecoilStates[hand];
        } else {
            localScopeStates[hand] = scope = org.joml.Math.lerp(localScopeStates[hand], 0.0, 0.1);
            localRecoilStates[hand] = recoil = org.joml.Math.lerp(localRecoilStates[hand], 0.0, 0.1);
        }

        // The scale given to method_1021 is the recoil divided by 25 degrees in radians, so a
        // recoil of exactly 25 degrees gives a factor of 1.
        var recoilOff = RECOIL_OFFSET.method_1021(recoil / Math.toRadians(25));
        // Context field_4322 gives sgn 1 and every other context gives -1, which mirrors the x
        // offsets and the yaw.
        var sgn = itemDisplayContext == class_811.field_4322 ? 1 : -1;

        // Only the x terms are mirrored by sgn; the y and z terms apply the same way in both
        // contexts.
        poseStack.method_22904(
            GUN_OFFSET.field_1352 + sgn * scope * SCOPE_OFFSET.field_1352 + sgn * recoilOff.field_1352,
            GUN_OFFSET.field_1351 + scope * SCOPE_OFFSET.field_1351 + recoilOff.field_1351,
            GUN_OFFSET.field_1350 + scope * SCOPE_OFFSET.field_1350 + recoilOff.field_1350
        );

        // Pitch adds the base, the scope share and the smoothed recoil. At full scope with no
        // recoil, pitch is -18 + 9 = -9 degrees and the yaw magnitude is 18 - 18 = 0.
        rotation.identity()
            .rotateLocalX((float)(GUN_PITCH + scope * SCOPE_PITCH + recoil))
            .rotateLocalY((float)(sgn * (GUN_YAW + scope * SCOPE_YAW)));
        poseStack.method_22907(rotation);
    }

    @Inject(
        method = "tick",
        at = @At("HEAD"),
        cancellable = true,
        remap = true)
    private void inject$tick(CallbackInfo ci) {
        var localPlayer = field_4050.field_1724;
        var mainHandStack = localPlayer.method_6047();
        var offHandStack = localPlayer.method_6079();
        var gunItem = EpodRegistries.Items.DISLOCATOR_GUN.get();

        // When neither hand holds the gun, the injection returns without cancelling and the
        // original tick runs.
        if(mainHandStack.method_31574(gunItem) || offHandStack.method_31574(gunItem)) {
            // The previous-tick values are saved before field_4043 and field_4052 are updated
            // below.
            this.field_4053 = this.field_4043;
            this.field_4051 = this.field_4052;

            // The stored stack is replaced only when matchesWithoutEnergy holds. A change to
            // GUN_ENERGY alone therefore swaps the reference without lowering the item. Any other
            // difference keeps the old stack until field_4043 drops below 0.1.
            if(mainHandStack.method_31574(gunItem)) {
                if(matchesWithoutEnergy(field_4047, mainHandStack)) {
                    this.field_4047 = mainHandStack;
                }
            } else if(class_1799.method_7973(this.field_4047, mainHandStack)) {
                this.field_4047 = mainHandStack;
            }

            if(offHandStack.method_31574(gunItem)) {
                if(matchesWithoutEnergy(field_4048, offHandStack)) {
                    this.field_4048 = offHandStack;
                }
            } else if(class_1799.method_7973(this.field_4048, offHandStack)) {
                this.field_4048 = offHandStack;
            }

            if (localPlayer.method_3144()) {
                // When method_3144 holds, both values drop by 0.4 per tick, clamped to the range 0
                // to 1.
                this.field_4043 = class_3532.method_15363(this.field_4043 - 0.4F, 0.0F, 1.0F);
                this.field_4052 = class_3532.method_15363(this.field_4052 - 0.4F, 0.0F, 1.0F);
            } else {
                var attackCooldown = localPlayer.method_7261(1.0F);
                // Each value moves toward its target by at most 0.4 per tick. The main hand
                // targets the cube of method_7261 when the stored stack is the current one, else
                // 0. Going from 0 to a target of 1 takes three ticks: 0.4, 0.8, 1.0.
                this.field_4043 += class_3532.method_15363((this.field_4047 == mainHandStack ? attackCooldown * attackCooldown * attackCooldown : 0f) - this.field_4043, -0.4F, 0.4F);
                this.field_4052 += class_3532.method_15363((this.field_4048 == offHandStack ? 1 : 0) - this.field_4052, -0.4F, 0.4F);
            }

            // Once a value falls below 0.1, the current stack is taken over, so a changed stack is
            // swapped in only after the old one is lowered.
            if (this.field_4043 < 0.1F) {
                this.field_4047 = mainHandStack;
            }

            if (this.field_4052 < 0.1F) {
                this.field_4048 = offHandStack;
            }

            // Cancelling skips the original tick completely while the gun is in either hand.
            ci.cancel();
        }
    }

    @Inject(
        method = "itemUsed",
        at = @At("HEAD"),
        cancellable = true,
        remap = true)
    public void inject$itemUsed(class_1268 interactionHand, CallbackInfo ci) {
        // itemUsed is suppressed only when the given hand holds the gun; other items run it
        // unchanged.
        if(field_4050.field_1724.method_5998(interactionHand).method_31574(EpodRegistries.Items.DISLOCATOR_GUN.get())) {
            ci.cancel();
        }
    }

    /**
     * The stacks are equal if they are the same reference, or if their counts, method_7984 and
     * their component maps with GUN_ENERGY filtered out all agree. When method_7960 holds, the
     * component check is skipped.
     */
    private static boolean matchesWithoutEnergy(class_1799 itemStack, class_1799 other) {
        return itemStack == other || itemStack.method_7947() == other.method_7947()
            && class_1799.method_7984(itemStack, other)
            && (itemStack.method_7960() || equalComponents(
                itemStack.method_57353().method_57828(c -> c != DislocatorGun.GUN_ENERGY),
                other.method_57353().method_57828(c -> c != DislocatorGun.GUN_ENERGY)));
    }

    /**
     * The result rests on matching counts from method_57835 and on every key in
     * map1.method_57831() being contained in map2.method_57831(). Component values are not looked
     * at.
     */
    private static boolean equalComponents(class_9323 map1, class_9323 map2) {
        if (map1.method_57835() != map2.method_57835()) {
            return false;
        } else {
            for(var key : map1.method_57831()) {
                if (!map2.method_57831().contains(key)) {
                    return false;
                }
            }

            return true;
        }
    }
}
