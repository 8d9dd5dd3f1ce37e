package com.gitlab.rentevan.epod.fabric.energy;

import com.gitlab.rentevan.epod.energy.BlockEnergyStorage;
import com.gitlab.rentevan.epod.energy.EnergyStorageBase;
import com.gitlab.rentevan.epod.energy.ItemEnergyStorage;
import com.gitlab.rentevan.epod.world.block.entity.EnergyBlockEntity;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

import team.reborn.energy.api.EnergyStorage;

public class EnergyStorageUtil {
    public static EnergyStorage createItemStorage(class_1799 target, ContainerItemContext context) {
        // Item storage only receives, and extraction is always refused.
        return new ItemEnergyStorageImpl(target, context, new ItemEnergyStorage(target), false, true);
    }

    public static EnergyStorage createBlockChargerStorage(EnergyBlockEntity target, class_2350 direction) {
        // Extraction is allowed only for a null direction. Any sided lookup gets an insert-only
        // storage.
        return new BlockEnergyStorageImpl(new BlockEnergyStorage(target), direction == null, true);
    }

    /**
     * Moves the energy at once and moves it back if the transaction is aborted, so a simulation
     * leaves the storage as it was. Returns what moved, negative for an extraction.
     */
    static int transfer(EnergyStorageBase storage, int amount, TransactionContext transaction) {
        int moved = storage.transfer(amount).commit();

        transaction.addCloseCallback((tr, result) -> {
            if(!result.wasCommitted()) {
                storage.transfer(-moved).commit();
            }
        });

        return moved;
    }
}
