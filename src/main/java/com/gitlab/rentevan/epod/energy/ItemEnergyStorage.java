package com.gitlab.rentevan.epod.energy;

import com.gitlab.rentevan.epod.world.item.DislocatorGun;

import net.minecraft.class_1799;

/**
 * The energy a dislocator gun stack holds, up to the capacity of its modules.
 */
public class ItemEnergyStorage extends EnergyStorageBase {
    private final class_1799 target;

    public ItemEnergyStorage(class_1799 target) {
        this.target = target;
    }

    @Override
    public int stored() {
        return DislocatorGun.getEnergy(target);
    }

    @Override
    public int capacity() {
        // Capacity follows the installed modules. Removing a battery can leave more stored than
        // fits, and then transfer takes no more in.
        return DislocatorGun.getProps(target).energyCapacity();
    }

    @Override
    protected void setStored(int energy) {
        DislocatorGun.setEnergy(target, energy);
    }
}
