/*
 * Watches the block directly above for one particular block type and reads its signal strength.
 * Each fresh signal starts a generating period of configured length, during which energy is pushed
 * to neighbours every tick. The rate for a strength is weakened when that same strength was used
 * recently. cyclesSinceSignal keeps, for each strength from 1 to 15, how many generating cycles
 * have passed since it was last used. The block's LIT property tracks whether the latest attempt
 * started a cycle.
 */
package com.gitlab.rentevan.epod.world.block.entity;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.config.EpodServerConfig;
import com.gitlab.rentevan.epod.energy.EpodEnergy;
import com.gitlab.rentevan.epod.world.block.SculkAcousticGeneratorBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public class SculkAcousticGeneratorEntity extends class_2586 {
    public static final int ENERGY_RATE_DENOM = 8;
    /**
     * The signal is only polled when fewer than 30 generating ticks remain, so the next signal can
     * be picked up near the end of a period.
     */
    private static final int TICKS_BEFORE_SIGNAL_CHECK = 30;
    private int signal;
    private int generatingTicks;
    private int energyPerTick;
    /**
     * There is one entry per signal strength 1 to 15; MAX_VALUE means the strength has not been
     * used.
     */
    private int[] cyclesSinceSignal = {
        Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
        Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,                
        Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
        Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,                
        Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};

    public SculkAcousticGeneratorEntity(class_2338 blockPos, class_2680 blockState) {
        super(EpodRegistries.BlockEntityTypes.SCULK_ACOUSTIC_GENERATOR_ENTITY.get(), blockPos, blockState);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 provider) {
        return this.saveToTag(super.method_16887(provider));
    }

    @Override
    public void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        this.saveToTag(tag);
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        this.generatingTicks = tag.method_10550("generatingTicks");
        this.energyPerTick = tag.method_10550("energyPerTick");
        this.cyclesSinceSignal = tag.method_10561("cyclesSinceSignal");
    }

    private class_2487 saveToTag(class_2487 tag) {
        tag.method_10569("generatingTicks", this.generatingTicks);
        tag.method_10569("energyPerTick", this.energyPerTick);
        tag.method_10539("cyclesSinceSignal", this.cyclesSinceSignal);
        return tag;
    }

    private void checkForSignal() {
        class_2338 above = this.method_11016().method_10084();
        class_2680 sensor = this.field_11863.method_8320(above);

        if(sensor.method_27852(class_2246.field_28108)) {
            var newSignal = sensor.method_26176(this.field_11863, above);

            // A zero reading keeps the remembered signal, so a short pulse stays pending until it
            // is used or the block above changes.
            if(newSignal > 0) {
                this.signal = newSignal;
            }
        } else {
            this.signal = 0;
        }
    }

    private boolean attemptGenerating() {
        // Example: signal 15 gives index 14, and signal 0 gives -1, so nothing happens; strengths
        // above 15 clamp to index 14.
        int index = Math.min(cyclesSinceSignal.length, this.signal) - 1;

        if(index >= 0) {
            int cycles = cyclesSinceSignal[index];
            var rate = EpodServerConfig.INSTANCE.sag_energy_rates().get(index);
            // Example: with rate 80, a strength last used 3 cycles ago gives ceil(80/5)=16. One
            // used in the cycle just before gives ceil(80/8)=10. One used 7 or more cycles ago, or
            // never (8 minus MAX_VALUE is negative and clamps to 1), gives the full 80.
            energyPerTick = (int) Math.ceil(rate / (double) Math.max(1, ENERGY_RATE_DENOM - cycles));

            for(int i = 0; i < cyclesSinceSignal.length; ++i) {
                // MAX_VALUE entries are left alone so that "never used" does not overflow.
                if(cyclesSinceSignal[i] < Integer.MAX_VALUE)  {
                    ++cyclesSinceSignal[i];
                }
            }

            // This is reset after aging the others, so the chosen strength reads 0 on its next
            // use.
            cyclesSinceSignal[index] = 0;
            generatingTicks = EpodServerConfig.INSTANCE.sag_ticks_to_generate();
            // The signal is consumed here; only a new nonzero reading from checkForSignal can
            // start the next cycle.
            this.signal = 0;
            this.method_5431();
            return true;
        }

        return false;
    }

    public static void serverTick(class_1937 level, class_2338 blockPos, class_2680 blockState, SculkAcousticGeneratorEntity be) {
        if(be.generatingTicks < TICKS_BEFORE_SIGNAL_CHECK) {
            be.checkForSignal();
        }

        // A new cycle can only start once the previous one has fully run out; a failed attempt
        // turns the light off.
        if(be.generatingTicks == 0) {
            if(be.attemptGenerating()) {
                if(!blockState.method_11654(SculkAcousticGeneratorBlock.LIT)) {
                    level.method_8652(blockPos, blockState.method_11657(SculkAcousticGeneratorBlock.LIT, true), class_2248.field_31036);
                }
            } else if(blockState.method_11654(SculkAcousticGeneratorBlock.LIT)) {
                level.method_8652(blockPos, blockState.method_11657(SculkAcousticGeneratorBlock.LIT, false), class_2248.field_31036);
            }
        }

        if(be.generatingTicks > 0) {
            EpodEnergy.transferToNeighbours(level, blockPos, be.energyPerTick);

            // On the last tick energyPerTick is cleared, so saved data shows no output between
            // cycles.
            if(--be.generatingTicks == 0) {
                be.energyPerTick = 0;
            }

            // The entity is marked changed on every generating tick because the tick counter is
            // saved.
            be.method_5431();
        }
    }

    public static void clientTick(class_1937 level, class_2338 blockPos, class_2680 blockState, SculkAcousticGeneratorEntity be) {
    }
}
