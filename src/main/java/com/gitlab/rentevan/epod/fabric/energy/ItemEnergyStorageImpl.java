/*
 * Exposes an EnergyStorageBase for an item stack as a team.reborn EnergyStorage. Each direction is
 * gated by a flag, and the energy moves through EnergyStorageUtil.transfer, so an aborted
 * transaction undoes it. After any nonzero move, the container context is exchanged to a variant
 * built from the target as it stands after that move.
 */
package com.gitlab.rentevan.epod.fabric.energy;

import com.gitlab.rentevan.epod.energy.EnergyStorageBase;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

import team.reborn.energy.api.EnergyStorage;

public class ItemEnergyStorageImpl implements EnergyStorage {
    private final class_1799 target;
    private final ContainerItemContext context;
    private final EnergyStorageBase storage;
    private boolean canExtract;
    private boolean canReceive;

    public ItemEnergyStorageImpl(class_1799 target, ContainerItemContext context, EnergyStorageBase storage, boolean canExtract, boolean canReceive) {
        this.target = target;
        this.context = context;
        this.storage = storage;
        this.canExtract = canExtract;
        this.canReceive = canReceive;
    }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        if(!canReceive) {
            return 0;
        }

        int received = EnergyStorageUtil.transfer(storage, (int) Math.min(Integer.MAX_VALUE, maxAmount), transaction);

        // Skipped when nothing moved or no context was given; the exchange joins the same
        // transaction, so an abort reverts it along with the energy.
        if(received != 0 && context != null) {
            context.exchange(ItemVariant.of(target), target.method_7947(), transaction);
        }

        return received;
    }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        if(!canExtract) {
            return 0;
        }

        // extraction is a negative transfer
        int extracted = EnergyStorageUtil.transfer(storage, (int) Math.max(Integer.MIN_VALUE, Math.min(0, -maxAmount)), transaction);

        if(extracted != 0 && context != null) {
            context.exchange(ItemVariant.of(target), target.method_7947(), transaction);
        }

        // transfer reports extraction as a negative number; negating it returns a positive amount,
        // so a move of -300 is reported as 300.
        return -extracted;
    }

    @Override
    public long getAmount() {
        return storage.stored();
    }

    @Override
    public long getCapacity() {
        return storage.capacity();
    }
}
