/*
 * Checks that the generator block turns a sensor signal into energy for a charging rack beside it.
 * A signal lights the block and starts an 80-tick run. Each tick of the run adds energy to the
 * racked gun at a rate that depends on the signal strength. pulse applies a signal to the block
 * above the generator for two ticks, clears it, and measures the average gain per tick over the
 * next 10 ticks.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.world.block.SculkAcousticGeneratorBlock;
import com.gitlab.rentevan.epod.world.block.entity.ChargingRackEntity;
import com.gitlab.rentevan.epod.world.block.entity.SculkAcousticGeneratorEntity;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2741;
import net.minecraft.class_5455;

import org.junit.jupiter.api.Test;

class SculkGeneratorTest extends Game {
    static final class_2338 SAG = new class_2338(0, 0, 0);
    static final class_2338 RACK = new class_2338(1, 0, 0);
    private class_1799 gun;

    private boolean lit() {
        return level.method_8320(SAG).method_11654(SculkAcousticGeneratorBlock.LIT);
    }

    /** A sensor pulse of this signal, then the energy the gun gets each tick of the run it starts. */
    private int pulse(int signal) {
        level.method_8501(SAG.method_10084(), class_2246.field_28108.method_9564().method_11657(class_2741.field_12511, signal));
        // The signal is held for two ticks, and resetting the block to its default state ends the
        // pulse.
        tick(2);
        level.method_8501(SAG.method_10084(), class_2246.field_28108.method_9564());
        int before = DislocatorGun.getEnergy(gun);
        tick(10);
        // Integer division, so a fractional average is cut off.
        int rate = (DislocatorGun.getEnergy(gun) - before) / 10;
        // Eighty more ticks let the run finish before the next pulse.
        tick(80);
        return rate;
    }

    @Test
    void sensorSignalsBecomeEnergyForTheNeighbours() {
        level.method_8501(SAG, EpodRegistries.Blocks.SCULK_ACOUSTIC_GENERATOR_BLOCK.get().method_9564());
        level.method_8501(RACK, EpodRegistries.Blocks.CHARGING_RACK_BLOCK.get().method_9564());
        gun = new class_1799(EpodRegistries.Items.DISLOCATOR_GUN.get());
        ((ChargingRackEntity) level.method_8321(RACK)).setItem(gun);
        tick(5);
        assertFalse(lit());
        // With no signal the block stays unlit and the gun stays at 0 after 5 ticks.
        assertEquals(0, DislocatorGun.getEnergy(gun));

        level.method_8501(SAG.method_10084(), class_2246.field_28108.method_9564().method_11657(class_2741.field_12511, 15));
        tick(1);
        assertTrue(lit());
        level.method_8501(SAG.method_10084(), class_2246.field_28108.method_9564());
        tick(40);
        var sag = (SculkAcousticGeneratorEntity) level.method_8321(SAG);
        // Saved data must equal the data written back after loading it into a new entity.
        var saved = sag.method_38244(class_5455.INSTANCE);
        var loaded = new SculkAcousticGeneratorEntity(SAG, level.method_8320(SAG));
        loaded.method_58690(saved, class_5455.INSTANCE);
        assertEquals(saved, loaded.method_38244(class_5455.INSTANCE));
        // An 80-tick run minus the 41 ticks passed (1 + 40) leaves 39.
        assertEquals(80 - 41, saved.method_10550("generatingTicks"));
        tick(50);
        // A full run at signal 15 pays 80 each tick for 80 ticks, 6400 in all, matching 80 as the
        // fifteenth sag_energy_rates entry in ServerConfigTest's file.
        assertEquals(80 * 80, DislocatorGun.getEnergy(gun));
        assertFalse(lit());

        // Later pulses expect these per-tick gains; signal 1 gives 2, the first entry of
        // sag_energy_rates.
        assertEquals(10, pulse(15));
        assertEquals(2, pulse(1));
        assertEquals(12, pulse(15));
    }
}
