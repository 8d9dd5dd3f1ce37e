/*
 * Adds two per-hand ScopeState records to class_1309 and updates both at the start of each tick,
 * but only when method_37908().field_9236 is true. updateScopeState first decides whether
 * state.useTicks takes the current use count or keeps its last value. It keeps the old value for
 * 17 ticks after a use stops and for 23 ticks after a shot. It then sets target arm pitch and yaw
 * from pose, view pitch and the difference between field_6283 and field_6241. getScopeState
 * exposes the records, and ItemInHandRendererMixin reads them for shot timing.
 */
package com.gitlab.rentevan.epod.mixins.world;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.client.data.ScopeState;
import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3532;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 implements LivingEntityPatch {
    /**
     * The pitch constants are degrees subtracted from the view pitch, and the pose decides which
     * one applies. ARM_YAW_CLAMP is in radians (60 degrees).
     */
    private static final float SCOPE_PITCH = 70f;
    private static final float SCOPE_PITCH_CROUCHING = 90f;
    private static final float SCOPE_PITCH_FALL_FLYING = 180f;
    private static final float ARM_YAW_CLAMP = (float)(Math.PI / 3);
    private static final float ARM_PITCH_CLAMP = 45f;

    /**
     * Each slot is indexed by the hand's ordinal, and tick updates both field_5808 and field_5810.
     */
    private final ScopeState[] scopeStates = new ScopeState[] {
        new ScopeState(),
        new ScopeState()
    };

    @Shadow
    public float field_6283;

    @Shadow
    public float field_6241;

    public LivingEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Shadow
    public abstract class_1306 method_6068();

    @Shadow
    public abstract class_1268 method_6058();

    @Shadow
    public abstract class_1799 method_5998(class_1268 interactionHand);

    @Shadow
    public abstract int method_6048();

    @Shadow
    public abstract boolean method_6115();

    @Inject(
        method = "tick",
        at = @At("HEAD"),
        remap = true)
    private void inject$tick(CallbackInfo ci) {
        // Both states are updated only when field_9236 of method_37908() is true.
        if(!method_37908().field_9236) return;

        updateScopeState(class_1268.field_5808);
        updateScopeState(class_1268.field_5810);
    }

    @Override
    public ScopeState getScopeState(class_1268 hand) {
        return scopeStates[hand.ordinal()];
    }

    private void updateScopeState(class_1268 hand) {
        var state = scopeStates[hand.ordinal()];
        var useTicks = method_6058() == hand ? method_6048() : 0;
        var itemStack = method_5998(hand);
       
        // Without the gun, the arm values are reset, state.useTicks is set to 0 and cancelTick to
        // -1, and shotTick is left as is. In pose field_18079 the reset is skipped and the targets
        // are still computed.
        if(!itemStack.method_31574(EpodRegistries.Items.DISLOCATOR_GUN.get()) && method_18376() != class_4050.field_18079) {
            state.armPitch = 0f;
            state.armYaw = 0f;
            state.armPitchTarget = 0f;
            state.armYawTarget = 0f;
            state.useTicks = 0;
            state.cancelTick = -1;
            return;
        }

        var gunProps = DislocatorGun.getProps(itemStack);

        if(state.shotTick < 0) { 
			// When no shot is pending and use has stopped, a 17-tick window opens from cancelTick
			// and state.useTicks is kept for its length. After the window, or while use goes on,
			// state.useTicks takes the current count and cancelTick is cleared.
			if(!method_6115()) {
				// If the use was cancelled, check out tick count
				if(state.cancelTick < 0) {
                    // The start of the stop is recorded only on its first tick, because later
                    // ticks already see cancelTick set.
                    state.cancelTick = this.field_6012;
                }

				if(this.field_6012 - state.cancelTick < 17) {
					useTicks = state.useTicks;
				} else {
					state.useTicks = useTicks;
					state.cancelTick = -1;
				}
			} else {
				state.useTicks = useTicks;
				state.cancelTick = -1;
			}
		} else {
			// For 23 ticks after a shot, state.useTicks is left unchanged. After that it takes the
			// current count, and both shotTick and cancelTick return to -1.
			var ticksSinceShot = this.field_6012 - state.shotTick;

			if(ticksSinceShot < 23) {
				useTicks = gunProps.chargeDuration();
			} else {
				state.useTicks = useTicks;
				state.cancelTick = -1;
				state.shotTick = -1;
			}
		}

        var pose = method_18376();
        // Arm raise reaches full at a quarter of the charge duration. With a duration of 20,
        // useTicks 5 already gives 1. A charge duration of 0 counts as full.
        var use = gunProps.chargeDuration() > 0 ? Math.min(1f, state.useTicks / (gunProps.chargeDuration() / 4f)) : 1f;

        if(pose == class_4050.field_18079) {
            if(method_6115() && method_6058() == hand) {
                // The pitch target follows the view pitch floored at -45, plus 20 degrees. A view
                // pitch of -60 gives -25 degrees.
                state.armPitchTarget = (float) Math.toRadians((method_36455() < -ARM_PITCH_CLAMP ? -ARM_PITCH_CLAMP : method_36455()) + 20f);
            } else {
                state.armPitchTarget = (float) (Math.PI / 8); // 22.5
            }
        } else {
            // Pose field_18081 subtracts 90, field_18077 subtracts 180 and any other pose
            // subtracts 70. The result is scaled by use, so the arm rises as the charge builds.
            var targetPitch = pose == class_4050.field_18081 ? SCOPE_PITCH_CROUCHING : pose == class_4050.field_18077 ? SCOPE_PITCH_FALL_FLYING : SCOPE_PITCH;

            if(pose == class_4050.field_18077) {
                // Clamp pitch for gliding
                state.armPitchTarget = (float) Math.toRadians(Math.clamp(method_36455(), 0f, ARM_PITCH_CLAMP) - targetPitch) * use;
            } else {
                // A view pitch of 10 at half use gives (10 - 70) times 0.5, which is -30 degrees,
                // in radians.
                state.armPitchTarget = (float) Math.toRadians(method_36455() - targetPitch) * use;
            }

            // When method_5765 holds, pi/8 is added on top of the already scaled target.
            if(method_5765()) {
                state.armPitchTarget += Math.PI / 8;
            }
        }

		if(state.shotTick >= 0) {
			var ticksSinceShot = this.field_6012 - state.shotTick;

			if(ticksSinceShot < 6) {
				// This applies the same 6-tick half-sine as the renderer's recoil, subtracted from
				// the pitch target and left unscaled by use.
				state.armPitchTarget -= Math.sin(Math.PI * (ticksSinceShot / 6.0)) * Math.toRadians(gunProps.recoil());
			}
		}

        // The yaw target is method_15381 of field_6283 and field_6241, taken as degrees and scaled
        // by use. It is then clamped on one side only, depending on the hand and method_6068.
        state.armYawTarget = (float) Math.toRadians(class_3532.method_15381(this.field_6283, this.field_6241)) * use;

        // Clamp the right hand's yaw
        if(state.armYawTarget < -ARM_YAW_CLAMP && (hand == class_1268.field_5808 && method_6068() == class_1306.field_6183 || hand == class_1268.field_5810 && method_6068() == class_1306.field_6182)) {
            state.armYawTarget = -ARM_YAW_CLAMP;
        // Clamp the left hand's yaw
        } else if(state.armYawTarget > ARM_YAW_CLAMP && (hand == class_1268.field_5810 && method_6068() == class_1306.field_6183 || hand == class_1268.field_5808 && method_6068() == class_1306.field_6182)) {
            state.armYawTarget = ARM_YAW_CLAMP;
        }
    }
}
