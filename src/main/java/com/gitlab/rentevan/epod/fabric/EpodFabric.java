package com.gitlab.rentevan.epod.fabric;

import com.gitlab.rentevan.epod.Epod;
import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.config.EpodClientConfig;
import com.gitlab.rentevan.epod.config.EpodServerConfig;
import com.gitlab.rentevan.epod.fabric.energy.EnergyStorageUtil;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.config.ModConfig;

import team.reborn.energy.api.EnergyStorage;

/**
 * The mod's Fabric entrypoint: the configs, the common setup, and the energy storages the Team
 * Reborn lookups find for the charging rack and the gun.
 */
public class EpodFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // The specs are registered before Epod.init, so they exist when the common setup runs.
        NeoForgeConfigRegistry.INSTANCE.register(Epod.MOD_ID, ModConfig.Type.SERVER, EpodServerConfig.INSTANCE.getSpec());
        NeoForgeConfigRegistry.INSTANCE.register(Epod.MOD_ID, ModConfig.Type.CLIENT, EpodClientConfig.INSTANCE.getSpec());

        Epod.init();

        // These come after Epod.init because get() reads the registered rack block entity type and
        // gun item. The rack's storage is looked up per side.
        EnergyStorage.SIDED.registerForBlockEntity(EnergyStorageUtil::createBlockChargerStorage,
                EpodRegistries.BlockEntityTypes.CHARGING_RACK_ENTITY.get());
        EnergyStorage.ITEM.registerForItems(EnergyStorageUtil::createItemStorage,
                EpodRegistries.Items.DISLOCATOR_GUN.get());
    }
}
