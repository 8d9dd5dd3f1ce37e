/*
 * Defines a stackable gun module item whose stats come from an integer template id stored on the
 * stack, falling back to the EMPTY template when none is set. Its tooltip lists only non-zero
 * stats, scaled by the same reference maxima the gun uses, followed by an upgrade hint.
 */
package com.gitlab.rentevan.epod.world.item;

import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.data.properties.GunProperties;
import com.gitlab.rentevan.epod.utils.DataComponentUtils;
import com.gitlab.rentevan.epod.utils.EpodLang;
import com.gitlab.rentevan.epod.utils.ProgressBar;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_9331;

public class DislocatorGunModule extends class_1792 {
    /**
     * Stores the module template index that DislocatorGunModules.getGunProperties resolves into
     * stats.
     */
    public static final class_9331<Integer> GUN_MODULE_TEMPLATE = DataComponentUtils.register("gun_module_template", DataComponentUtils.persist(Codec.INT));
    public static final DislocatorGunModules.Template DEFAULT_GUN_MODULE_TEMPLATE = DislocatorGunModules.Template.EMPTY;

    public DislocatorGunModule() {
        // Modules stack to 64, unlike the gun, which stacks to 1.
        this(new class_1792.class_1793().method_7889(64));
    }

    public DislocatorGunModule(class_1792.class_1793 properties) {
        super(properties);
    }

    public static GunProperties getProps(class_1799 itemStack) {
        // The component is checked first so that a stack without a template id gets the EMPTY
        // template's properties instead.
        if (itemStack.method_57826(GUN_MODULE_TEMPLATE)) {
            return DislocatorGunModules.getGunProperties(itemStack.method_57824(GUN_MODULE_TEMPLATE));
        }

        return DEFAULT_GUN_MODULE_TEMPLATE.create();
    }

    @Override
    public void method_7851(class_1799 itemStack, class_1792.class_9635 tooltipContext, List<class_2561> list, class_1836 tooltipFlag) {
        super.method_7851(itemStack, tooltipContext, list, tooltipFlag);

        GunProperties gunProps = getProps(itemStack);

        // Unlike the gun's tooltip, each stat line here appears only when the module changes that
        // stat, so zero-valued stats are omitted.
        if (class_437.method_25441()) {
            if (gunProps.projectile().hitEffect() != BeamHitEffect.EMPTY) {
                list.add(EpodLang.UNIT_EFFECT.get()
                    .method_27661().method_10852(EpodLang.hitEffect(gunProps.projectile().hitEffect())));
            }

            if (gunProps.chargeDuration() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, gunProps.chargeDuration() / (3.0 * 20.0)))
                    .method_27693(" ").method_10852(EpodLang.UNIT_CHARGE_DURATION.get()));
            }

            if (gunProps.useDuration() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, gunProps.useDuration() / (40.0 * 20.0)))
                    .method_27693(" ").method_10852(EpodLang.UNIT_USE_DURATION.get()));
            }

            if (gunProps.energyCapacity() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, ((double) gunProps.energyCapacity()) / GunProperties.MAX_ENERGY_CAPACITY))
                    .method_27693(" ").method_10852(EpodLang.UNIT_ENERGY_CAPACITY.get()));
            }

            if (gunProps.energyPerShot() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, ((double) gunProps.energyPerShot()) / GunProperties.MAX_ENERGY_PER_SHOT))
                    .method_27693(" ").method_10852(EpodLang.UNIT_ENERGY_PER_SHOT.get()));
            }

            if (gunProps.firerate() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, gunProps.firerate() / 400.0))
                    .method_27693(" ").method_10852(EpodLang.UNIT_FIRERATE.get()));
            }

            if (gunProps.range() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, gunProps.range() / 200.0))
                    .method_27693(" ").method_10852(EpodLang.UNIT_RANGE.get()));
            }

            if (gunProps.recoil() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, gunProps.recoil() / 25.0))
                    .method_27693(" ").method_10852(EpodLang.UNIT_RECOIL.get()));
            }

            if (gunProps.scope() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, gunProps.scope() / 0.65))
                    .method_27693(" ").method_10852(EpodLang.UNIT_SCOPE.get()));
            }

            if (gunProps.projectile().strength() != 0) {
                list.add(class_2561
                    .method_43470(ProgressBar.create(DislocatorGun.STATS_CHAR_COUNT, gunProps.projectile().strength() / 1.0))
                    .method_27693(" ").method_10852(EpodLang.UNIT_STRENGTH.get()));
            }

            // The detailed view ends with the upgrade hint, while the summary view shows only the
            // details hint.
            list.add(EpodLang.TOOLTIP_DETAILS_GUN_MODULE_UPGRADE.get());
        } else {
            list.add(EpodLang.TOOLTIP_DETAILS.get());
        }
    }
}
