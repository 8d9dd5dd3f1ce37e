/*
 * Lets the transfer rules of EnergyStorageBase work on an energy block entity by reading and
 * writing that entity's energy and capacity.
 */
package com.gitlab.rentevan.epod.energy;

import com.gitlab.rentevan.epod.world.block.entity.EnergyBlockEntity;

/**
 * The energy buffer of an energy block entity.
 */
public class BlockEnergyStorage extends EnergyStorageBase {
    private final EnergyBlockEntity target;

    public BlockEnergyStorage(EnergyBlockEntity target) {
        this.target = target;
    }

    @Override
    public int stored() {
        return target.getEnergy();
    }

    @Override
    public int capacity() {
        return target.getCapacity();
    }

    @Override
    protected void setStored(int energy) {
        // Each committed transfer writes its new total straight to the block entity.
        target.setEnergy(energy);
    }
}
