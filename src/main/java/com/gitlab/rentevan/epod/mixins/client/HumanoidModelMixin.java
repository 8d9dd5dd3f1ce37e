/*
 * Adds smoothed scope offsets to two arm parts of class_572 for any entity implementing
 * LivingEntityPatch, but only when the DISLOCATOR_GUN item is in the hand method_6058() reports.
 * method_6068() decides which of field_3401 and field_27433 gets that hand's ScopeState; the other
 * part gets the other hand's state. rotateArm mutates each ScopeState, so the smoothing advances
 * once per setupAnim call.
 */
package com.gitlab.rentevan.epod.mixins.client;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.client.data.ScopeState;
import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_4050;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
public abstract class HumanoidModelMixin {
    private static final double ARM_ROT_LERP = Math.PI / 24;

    @Shadow
    public class_630 field_3391;

    @Shadow
    public class_630 field_3401;

    @Shadow
    public class_630 field_27433;

    /**
     * At TAIL the offsets are added on top of the rotations setupAnim has already set, rather than
     * being overwritten by them.
     */
    @Inject(method = "setupAnim", at = @At("TAIL"), remap = true)
    public void inject$setupAnim(final class_1309 living, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final CallbackInfo ci) {
        if(living instanceof LivingEntityPatch patched) {
            DislocatorGun gunItem = EpodRegistries.Items.DISLOCATOR_GUN.get();

            if(living.method_6047().method_31574(gunItem) && living.method_6058() == class_1268.field_5808) {
                var state = patched.getScopeState(class_1268.field_5808);
                var otherState = patched.getScopeState(class_1268.field_5810);

                if(living.method_6068() == class_1306.field_6183) {
                    rotateArm(living, field_3401, state);
                    rotateArm(living, field_27433, otherState);
                }
                else {
                    rotateArm(living, field_27433, state);
                    rotateArm(living, field_3401, otherState);
                }
            }
            else if(living.method_6079().method_31574(gunItem) && living.method_6058() == class_1268.field_5810) {
                var state = patched.getScopeState(class_1268.field_5810);
                var otherState = patched.getScopeState(class_1268.field_5808);

                if(living.method_6068() == class_1306.field_6183) {
                    rotateArm(living, field_27433, state);
                    rotateArm(living, field_3401, otherState);
                } else {
                    rotateArm(living, field_3401, state);
                    rotateArm(living, field_27433, otherState);
                }
            }
        }
    }

    private static void rotateArm(class_1309 living, class_630 arm, ScopeState state) {
        var pitchDiff = state.armPitchTarget - state.armPitch;
        var yawDiff = state.armYawTarget - state.armYaw;

        // lerp(a, a + diff, t) equals lerp(a, target, t), so each call closes ARM_ROT_LERP (about
        // 0.131) of the gap: going from 0 toward 1 gives 0.131, then about 0.245.
        state.armPitch = (float) org.joml.Math.lerp(state.armPitch, state.armPitch + pitchDiff, ARM_ROT_LERP);
        state.armYaw = (float) org.joml.Math.lerp(state.armYaw, state.armYaw + yawDiff, ARM_ROT_LERP);
        arm.field_3654 += state.armPitch;

        // In the field_18079 pose the yaw goes onto field_3674 with its sign flipped, and
        // field_3654 is also shifted by π while method_6115() is true; in any other pose the yaw
        // is added to field_3675.
        if(living.method_18376() == class_4050.field_18079) {
            if(living.method_6115()) {
                arm.field_3654 -= Math.PI;
            }

            arm.field_3674 -= state.armYaw;
        }
        else {
            arm.field_3675 += state.armYaw;
        }
    }
}
