package com.gitlab.rentevan.epod.energy;

import com.gitlab.rentevan.epod.fabric.energy.BlockEnergyAccess;
import com.gitlab.rentevan.epod.fabric.energy.ItemEnergyAccess;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;

public final class EpodEnergy {
    private static final EnergyAccess<class_1799> ITEMS = new ItemEnergyAccess();
    private static final EnergyAccess<class_2586> BLOCKS = new BlockEnergyAccess();

    public static EnergyAccess<class_1799> forItems() {
        return ITEMS;
    }

    /**
     * Offers up to amount to the neighbouring block entities in turn, each the rest the ones before
     * left, and returns how much they took.
     */
    public static int transferToNeighbours(class_1937 level, class_2338 blockPos, int amount) {
        int left = amount;

        // Every side is visited, but the left check skips them all once nothing is left.
        for (var direction : class_2350.values()) {
            var neighbour = level.method_8321(blockPos.method_10093(direction));

            if (left > 0 && neighbour != null && BLOCKS.isValid(neighbour)) {
                // receive reports what was accepted, which is 0 for a full neighbour.
                left -= BLOCKS.receive(neighbour, left).amount();
            }
        }

        // Example: 1000 is offered and neighbours take 300 and 200, so this returns 500.
        return amount - left;
    }

    private EpodEnergy() {
    }
}
