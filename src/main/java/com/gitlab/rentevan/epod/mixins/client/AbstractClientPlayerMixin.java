/*
 * Narrows the field-of-view modifier of class_742 while method_6115() is true and the stack from
 * method_6030() is the DISLOCATOR_GUN item. It reads the gun's GunProperties and the scope state
 * for the hand given by method_6058(). It then lowers the original return value and replaces it
 * through the cancellable RETURN injection.
 */
package com.gitlab.rentevan.epod.mixins.client;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.data.properties.GunProperties;
import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;
import com.mojang.authlib.GameProfile;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_742.class)
public abstract class AbstractClientPlayerMixin extends class_1657 implements LivingEntityPatch {
    private final static double RECOIL_SMOOTH_FACTOR = 0.33;
    private final static double RECOIL_EXTEND_FACTOR = 1.5;

    public AbstractClientPlayerMixin(class_1937 level, class_2338 blockPos, float yaw, GameProfile gameProfile) {
        super(level, blockPos, yaw, gameProfile);
    }

    @Inject(method = "getFieldOfViewModifier", at = @At("RETURN"), cancellable = true, remap = true)
    private void inject$getFieldOfViewModifier(CallbackInfoReturnable<Float> cir) {
        if(method_6115()) {
            class_1799 itemStack = method_6030();

            if(itemStack.method_31574(EpodRegistries.Items.DISLOCATOR_GUN.get())) {
                GunProperties gunProps = DislocatorGun.getProps(itemStack);
                var shotTick = getScopeState(method_6058()).shotTick;
                // scope() is scaled by three factors. The first is charge progress, method_6048()
                // over chargeDuration capped at 1, or 1 when the duration is not positive. The
                // second is recovery over 9 ticks since shotTick, or 1 when shotTick is negative.
                // The third is 1 - firerate/400*0.67. For scope 0.5, duration 20, 10 ticks
                // charged, 3 ticks since the shot and firerate 100, that gives
                // 0.5*0.5*0.333*0.8325 ≈ 0.069, so a return of 1.0 becomes about 0.931.
                double fov = cir.getReturnValue() - gunProps.scope()
                        * (gunProps.chargeDuration() > 0 ? Math.min(1, method_6048() / (double) gunProps.chargeDuration()) : 1)
                        * (shotTick >= 0 ? Math.min(1, (field_6012 - shotTick)/ 9.0) : 1)
                        * (1 - gunProps.firerate() / 400.0 * (1 - RECOIL_SMOOTH_FACTOR));
                cir.setReturnValue((float) fov);
            }
        }
    }
}
