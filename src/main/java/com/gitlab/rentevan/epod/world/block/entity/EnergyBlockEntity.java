/*
 * Base for block entities that keep energy, capacity and rate as ints, with a BlockEnergyStorage
 * built around this entity. Each setter marks the entity changed only when the value really
 * differs. All three fields go into both save data and the update tag, and are read back on load.
 * Subclasses may override getCapacity to derive it from other state instead of the stored field.
 */
package com.gitlab.rentevan.epod.world.block.entity;

import com.gitlab.rentevan.epod.energy.BlockEnergyStorage;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public abstract class EnergyBlockEntity extends class_2586 {
    private final BlockEnergyStorage energyStorage = new BlockEnergyStorage(this);
    private int energy;
    private int capacity;
    private int rate;

    public EnergyBlockEntity(class_2591<?> blockEntityType, class_2338 blockPos, class_2680 blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    public BlockEnergyStorage getEnergyStorage() {
        return this.energyStorage;
    }

    public void setEnergy(int energy) {
        // Skipping unchanged values avoids marking the entity changed on every tick when nothing
        // moved.
        if(energy != this.energy) {
            this.energy = energy;
            this.method_5431();
        }
    }

    public void setCapacity(int capacity) {
        if(capacity != this.capacity) {
            this.capacity = capacity;
            this.method_5431();
        }
    }

    public void setRate(int rate) {
        if(rate != this.rate) {
            this.rate = rate;
            this.method_5431();
        }
    }

    public int getEnergy() {
        return this.energy;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public int getRate() {
        return this.rate;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        this.saveToTag(tag);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 provider) {
        // Adding the same fields to the update tag lets clients receive the energy values along
        // with the block.
        return this.saveToTag(super.method_16887(provider));
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        // Keys missing from an older or foreign tag read as 0.
        this.energy = tag.method_10550("energy");
        this.capacity = tag.method_10550("capacity");
        this.rate = tag.method_10550("rate");
    }

    private class_2487 saveToTag(class_2487 tag) {
        tag.method_10569("energy", this.energy);
        tag.method_10569("capacity", this.capacity);
        tag.method_10569("rate", this.rate);
        return tag;
    }
}
