/*
 * Checks the gun on the client side. Using a charged gun narrows the view, sets the arm targets,
 * raises the model's arm and moves the first-person render. A change of energy alone does not
 * restart the equip animation, and a gun with no charge time still gives a numeric arm pitch.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules.Template;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules.Tier;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_759;
import net.minecraft.class_811;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientMixinsTest extends Game {
    /**
     * Returns the pose after rendering stack in first person, so an identity matrix means nothing
     * moved.
     */
    private static Matrix4f renderFirstPerson(class_1799 stack) {
        var matrices = new class_4587();
        Launcher.client.heldItemRenderer.method_3233(Launcher.client.field_1724, stack, class_811.field_4322, false, matrices,
                layer -> ClientShotTest.vertices(null), 0);
        return matrices.method_23760().method_23761();
    }

    /**
     * Reads a private field of the held item renderer by its runtime name.
     */
    private static Object field(String name) throws ReflectiveOperationException {
        var field = class_759.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(Launcher.client.heldItemRenderer);
    }

    @Test
    void scopeArmsAndFirstPersonFollowTheGun() throws ReflectiveOperationException {
        var local = Launcher.client.field_1724;
        // method_3118 starts at 1.0 and falls below it once the gun has been used for 20 ticks.
        assertEquals(1.0f, local.method_3118());
        player.method_6122(class_1268.field_5808, EpodRegistries.Items.DISLOCATOR_GUN.get().getDefaultInstanceCharged());
        tick(1);
        Launcher.client.field_1761.method_2919(local, class_1268.field_5808);
        tick(20);
        assertTrue(local.method_3118() < 1.0f);
        assertNotEquals(0.0f, ((LivingEntityPatch) local).getScopeState(class_1268.field_5808).armPitchTarget);
        var model = new class_572<>(new class_630());
        model.method_2819(local, 0, 0, 0, 0, 0);
        assertNotEquals(0.0f, model.field_3401.field_3654);
        assertNotEquals(new Matrix4f(), renderFirstPerson(local.method_6047()));
        // A plain item leaves the first-person pose untouched.
        assertEquals(new Matrix4f(), renderFirstPerson(new class_1799(class_1802.field_8477)));
        Launcher.client.field_1761.method_2897(local);

        // Only the energy on the held stack changes; the renderer must keep this stack and full
        // equip progress, even after method_3215.
        DislocatorGun.setEnergy(player.method_6047(), 5);
        tick(1);
        assertSame(local.method_6047(), field("field_4047"));
        assertEquals(1.0f, field("field_4043"));
        Launcher.client.heldItemRenderer.method_3215(class_1268.field_5808);
        assertEquals(1.0f, field("field_4043"));
    }

    @Test
    void noChargeDurationCountsAsFullCharge() {
        // two Rapid Fire V modules leave a charge duration of 0
        var fast = DislocatorGunModules.toLootId(Template.RAPID_FIRE, Tier.V, BeamHitEffect.EMPTY);
        var stack = new class_1799(EpodRegistries.Items.DISLOCATOR_GUN.get());
        // The core's 20 ticks of charge, less 2 × 5 for each Rapid Fire V module, come to 20 − 10
        // − 10 = 0.
        stack.method_57379(DislocatorGun.GUN_MODS, List.of(fast, fast));
        player.method_6122(class_1268.field_5808, stack);
        tick(2);
        var local = Launcher.client.field_1724;
        new class_572<>(new class_630()).method_2819(local, 0, 0, 0, 0, 0);
        // After the model update, the arm pitch must still be a number even though the charge
        // duration is 0.
        assertFalse(Float.isNaN(((LivingEntityPatch) local).getScopeState(class_1268.field_5808).armPitch));
    }
}
