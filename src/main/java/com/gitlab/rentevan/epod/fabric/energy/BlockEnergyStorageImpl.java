/*
 * Exposes an EnergyStorageBase as a team.reborn EnergyStorage, gating each direction by a flag set
 * at construction and delegating the move to EnergyStorageUtil.transfer, which undoes it if the
 * caller's transaction aborts.
 */
package com.gitlab.rentevan.epod.fabric.energy;

import com.gitlab.rentevan.epod.energy.EnergyStorageBase;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

import team.reborn.energy.api.EnergyStorage;

public class BlockEnergyStorageImpl implements EnergyStorage {
    private final EnergyStorageBase storage;
    private boolean canExtract;
    private boolean canReceive;

    public BlockEnergyStorageImpl(EnergyStorageBase storage, boolean canExtract, boolean canReceive) {
        this.storage = storage;
        this.canExtract = canExtract;
        this.canReceive = canReceive;
    }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        if(!canReceive) {
            return 0;
        }

        // Requests above Integer.MAX_VALUE are clamped before the int cast.
        return EnergyStorageUtil.transfer(storage, (int) Math.min(Integer.MAX_VALUE, maxAmount), transaction);
    }

    /**
     * Extraction asks for a negative transfer: maxAmount 500 becomes -500, and if -300 moves the
     * method returns 300. A negative maxAmount becomes a request of 0, and a request below
     * Integer.MIN_VALUE is clamped to it.
     */
    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        if(!canExtract) {
            return 0;
        }

        // extraction is a negative transfer
        return -EnergyStorageUtil.transfer(storage, (int) Math.max(Integer.MIN_VALUE, Math.min(0, -maxAmount)), transaction);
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
