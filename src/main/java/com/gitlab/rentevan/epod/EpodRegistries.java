/*
 * Declares every game object the mod registers, sorted into nested holders by registry kind, each
 * with its own DeferredRegister under the mod id. The objects are built by suppliers, not at class
 * load, so an entry can refer to another through get(), as the items do with their blocks and the
 * block entity types with theirs. init submits each register once, in a fixed order, and must run
 * before any object is used. location builds the namespaced id that every entry uses, and the
 * damage type here is only a key.
 */
package com.gitlab.rentevan.epod;

import com.gitlab.rentevan.epod.data.effect.BeamHitEffect;
import com.gitlab.rentevan.epod.utils.EpodLang;
import com.gitlab.rentevan.epod.world.block.ChargingRackBlock;
import com.gitlab.rentevan.epod.world.block.SculkAcousticGeneratorBlock;
import com.gitlab.rentevan.epod.world.block.VoidBlock;
import com.gitlab.rentevan.epod.world.block.entity.ChargingRackEntity;
import com.gitlab.rentevan.epod.world.block.entity.SculkAcousticGeneratorEntity;
import com.gitlab.rentevan.epod.world.block.entity.VoidBlockEntity;
import com.gitlab.rentevan.epod.world.entity.BeamProjectile;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;
import com.gitlab.rentevan.epod.world.item.DislocatorGunModule;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_9334;

public final class EpodRegistries {
    /**
     * Holds one entity type, whose type object comes from BeamProjectile.getEntityType when the
     * entity registry is filled.
     */
    public class Entities {
        public static final DeferredRegister<class_1299<?>> REGISTRY = DeferredRegister
                .create(Epod.MOD_ID, class_7924.field_41266);

        public static final RegistrySupplier<class_1299<BeamProjectile>> BEAM_PROJECTILE = REGISTRY
                .register(location("beam_projectile"), BeamProjectile::getEntityType);
    }

    public class Items {
        public static final DeferredRegister<class_1792> REGISTRY = DeferredRegister
                .create(Epod.MOD_ID, class_7924.field_41197);

        public static final RegistrySupplier<DislocatorGun> DISLOCATOR_GUN = REGISTRY
                .register(location("dislocator_gun"), DislocatorGun::new);

        public static final RegistrySupplier<DislocatorGunModule> DISLOCATOR_GUN_MODULE = REGISTRY
                .register(location("dislocator_gun_module"), DislocatorGunModule::new);

        /**
         * The supplier reads the block through Blocks.CHARGING_RACK_BLOCK.get(), so the block must
         * already be registered; init submits Blocks before Items. The id charging_rack is also
         * used in the block and block entity registries, and an id only has to be unique within
         * one registry.
         */
        public static final RegistrySupplier<class_1747> CHARGING_RACK = REGISTRY
                .register(location("charging_rack"), () -> {
                    return new class_1747(Blocks.CHARGING_RACK_BLOCK.get(),
                            new class_1792.class_1793());
                });

        /**
         * Wraps the registered generator block in the same way as the charging rack item, under
         * the same id as the block.
         */
        public static final RegistrySupplier<class_1747> SCULK_ACOUSTIC_GENERATOR = REGISTRY
                .register(location("sculk_acoustic_generator"), () -> {
                    return new class_1747(Blocks.SCULK_ACOUSTIC_GENERATOR_BLOCK.get(),
                            new class_1792.class_1793());
                });
    }

    public class Blocks {
        public static final DeferredRegister<class_2248> REGISTRY = DeferredRegister
                .create(Epod.MOD_ID, class_7924.field_41254);

        public static final RegistrySupplier<VoidBlock> VOID_BLOCK = REGISTRY.register(
                location("void_block"), VoidBlock::new);

        public static final RegistrySupplier<ChargingRackBlock> CHARGING_RACK_BLOCK = REGISTRY
                .register(location("charging_rack"), ChargingRackBlock::new);

        public static final RegistrySupplier<SculkAcousticGeneratorBlock> SCULK_ACOUSTIC_GENERATOR_BLOCK = REGISTRY
                .register(location("sculk_acoustic_generator"), SculkAcousticGeneratorBlock::new);
    }

    /**
     * Each type is built from its entity constructor and the single block it belongs to, which is
     * read through get(). init therefore submits this register after Blocks.
     */
    public class BlockEntityTypes {
        public static final DeferredRegister<class_2591<?>> REGISTRY = DeferredRegister
                .create(Epod.MOD_ID, class_7924.field_41255);

        public static final RegistrySupplier<class_2591<VoidBlockEntity>> VOID_BLOCK_ENTITY = REGISTRY
                .register(location("void_block_entity"), () -> {
                    return class_2591.class_2592
                            .method_20528(VoidBlockEntity::new, Blocks.VOID_BLOCK.get())
                            .method_11034(null);
                });

        public static final RegistrySupplier<class_2591<SculkAcousticGeneratorEntity>> SCULK_ACOUSTIC_GENERATOR_ENTITY = REGISTRY
                .register(location("sculk_acoustic_generator_entity"), () -> {
                    return class_2591.class_2592
                            .method_20528(SculkAcousticGeneratorEntity::new, Blocks.SCULK_ACOUSTIC_GENERATOR_BLOCK.get())
                            .method_11034(null);
                });

        /**
         * This type reuses the id charging_rack, not a name ending in _entity like the other two.
         */
        public static final RegistrySupplier<class_2591<ChargingRackEntity>> CHARGING_RACK_ENTITY = REGISTRY
                .register(location("charging_rack"), () -> {
                    return class_2591.class_2592
                            .method_20528(ChargingRackEntity::new, Blocks.CHARGING_RACK_BLOCK.get())
                            .method_11034(null);
                });
    }

    /**
     * Only a resource key for epod:beam_basic in the damage type registry. Nothing here registers
     * a value for it.
     */
    public class DamageTypes {
        public static final class_5321<class_8110> BEAM_BASIC = class_5321.method_29179(
                class_7924.field_42534, location("beam_basic"));
    }

    public class CreativeTabs {
        public static final DeferredRegister<class_1761> REGISTRY = DeferredRegister.create(
                Epod.MOD_ID, class_7924.field_44688);

        /**
         * The tab icon is the charged gun. The entries are the plain gun, the charged gun, a plain
         * module and the two block items, in that order.
         */
        public static final RegistrySupplier<class_1761> CREATIVE_TAB_BASE = REGISTRY.register(
                location("base"), () -> CreativeTabRegistry.create(builder -> {
                    // The icon is given as a supplier, so the charged stack is built only when the
                    // tab asks for its icon.
                    builder.method_47320(() -> Items.DISLOCATOR_GUN.get().getDefaultInstanceCharged())
                            .method_47321(class_2561.method_43471("itemGroup.epod.base"))
                            .method_47317((context, entries) -> {
                                entries.method_45420(Items.DISLOCATOR_GUN.get().method_7854());
                                entries.method_45420(Items.DISLOCATOR_GUN.get()
                                        .getDefaultInstanceCharged());
                                entries.method_45420(Items.DISLOCATOR_GUN_MODULE.get().method_7854());
                                entries.method_45421(Items.CHARGING_RACK.get());
                                entries.method_45421(Items.SCULK_ACOUSTIC_GENERATOR.get());
                            }).method_47324();
                }));

        /**
         * With T lootable templates, R tiers and E hit effects, this tab lists T×R×E stacks. For
         * example, 2 templates, 3 tiers and 4 effects give 24 modules.
         */
        public static final RegistrySupplier<class_1761> CREATIVE_TAB_MODULES = REGISTRY
                .register(location("gun_modules"), () -> CreativeTabRegistry.create(builder -> {
                    builder.method_47320(() -> Items.DISLOCATOR_GUN_MODULE.get().method_7854())
                            .method_47321(class_2561.method_43471("itemGroup.epod.gun_modules"))
                            .method_47317((context, entries) -> {
                                // one entry per lootable template, tier and hit effect
                                for (var template : DislocatorGunModules.Template.lootables()) {
                                    for (var tier : DislocatorGunModules.Tier.values()) {
                                        for (var chosenEffect : BeamHitEffect.values()) {
                                            // A fresh stack on each pass keeps the components set
                                            // below from carrying over into other entries.
                                            var mod = Items.DISLOCATOR_GUN_MODULE.get().method_7854();

                                            // The template component holds the loot id that
                                            // toLootId builds from all three choices, so each
                                            // stack in the tab has a different value.
                                            mod.method_57379(DislocatorGunModule.GUN_MODULE_TEMPLATE,
                                                    DislocatorGunModules.toLootId(template, tier,
                                                            chosenEffect));

                                            // The name is the template title in the tier's style,
                                            // then a space, then the tier text. The hit effect is
                                            // not part of the name, so stacks that differ only in
                                            // effect show the same name.
                                            mod.method_57379(class_9334.field_50239, EpodLang
                                                    .gunModuleTitle(template).method_27661()
                                                    .method_10862(class_2583.field_24360
                                                            .method_27706(tier.style))
                                                    .method_27693(" ").method_10852(
                                                            EpodLang.gunModuleTier(tier)));

                                            entries.method_45420(mod);
                                        }
                                    }
                                }
                            }).method_47324();
                }));
    }

    public class Sounds {
        public static final DeferredRegister<class_3414> REGISTRY = DeferredRegister
                .create(Epod.MOD_ID, class_7924.field_41225);

        public static final RegistrySupplier<class_3414> DISLOCATOR_GUN_SHOT = REGISTRY
                .register(location("dislocator_gun_shot"), () -> {
                    // The sound event is created with the same id it is registered under.
                    return class_3414.method_47908(location("dislocator_gun_shot"));
                });
    }

    /**
     * Blocks are submitted before Items and BlockEntityTypes because those suppliers call Blocks
     * get().
     */
    public static void init() {
        Entities.REGISTRY.register();
        Blocks.REGISTRY.register();
        Items.REGISTRY.register();
        BlockEntityTypes.REGISTRY.register();
        CreativeTabs.REGISTRY.register();
        Sounds.REGISTRY.register();
    }

    /**
     * Puts the given path under the mod's namespace; for example, location("void_block") gives
     * epod:void_block.
     */
    public static class_2960 location(String key) {
        return class_2960.method_60655(Epod.MOD_ID, key);
    }

    /**
     * A private constructor, so the class is only used as a holder of static members.
     */
    private EpodRegistries() {
    }
}
