/*
 * Adapts class_2586 targets to the mod's EnergyAccess interface. Every call looks up a team.reborn
 * EnergyStorage through EnergyStorage.SIDED, passing method_10997(), method_11016(),
 * method_11010(), the target itself and a null side. Nothing is cached, and a failed lookup reads
 * as zero energy, zero capacity and zero transfer. Real transfers commit an outer Fabric
 * transaction, while the would* methods run the same operation in one that closes uncommitted.
 */
package com.gitlab.rentevan.epod.fabric.energy;

import com.gitlab.rentevan.epod.energy.EnergyAccess;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_2586;

import team.reborn.energy.api.EnergyStorage;

public class BlockEnergyAccess implements EnergyAccess<class_2586> {
    @Override
    public int stored(class_2586 target) {
        EnergyStorage api = EnergyStorage.SIDED.find(target.method_10997(), target.method_11016(), target.method_11010(), target, null);
        // The long is clamped before the int cast so large amounts do not wrap: 3,000,000,000
        // comes back as 2,147,483,647 rather than a negative int.
        return api != null ? (int) Math.min(Integer.MAX_VALUE, api.getAmount()) : 0;
    }

    @Override
    public int capacity(class_2586 target) {
        EnergyStorage api = EnergyStorage.SIDED.find(target.method_10997(), target.method_11016(), target.method_11010(), target, null);
        return api != null ? (int) Math.min(Integer.MAX_VALUE, api.getCapacity()) : 0;
    }

    @Override
    public EnergyAccess.TransferResult<class_2586> extract(class_2586 target, int amount) {
        EnergyStorage api = EnergyStorage.SIDED.find(target.method_10997(), target.method_11016(), target.method_11010(), target, null);

        // A storage that refuses extraction is never asked, so the result is a zero transfer for
        // the same target.
        if(api != null && api.supportsExtraction()) {
            try(Transaction tr = Transaction.openOuter()) {
                long extracted = api.extract(amount, tr);
                // Committing makes the extraction stick; without it, closing the try block would
                // abort the transaction and undo the move.
                tr.commit();
                return new EnergyAccess.TransferResult<>(target,  (int) Math.min(Integer.MAX_VALUE, extracted));
            }
        }

        return new EnergyAccess.TransferResult<>(target, 0);
    }

    @Override
    public int wouldExtract(class_2586 target, int amount) {
        EnergyStorage api = EnergyStorage.SIDED.find(target.method_10997(), target.method_11016(), target.method_11010(), target, null);

        if(api != null && api.supportsExtraction()) {
            // transaction is not committed, so it is rolled back on close
            try(Transaction tr = Transaction.openOuter()) {
                return (int) Math.min(Integer.MAX_VALUE, api.extract(amount, tr));
            }
        }

        return 0;
    }

    @Override
    public EnergyAccess.TransferResult<class_2586> receive(class_2586 target, int amount) {
        EnergyStorage api = EnergyStorage.SIDED.find(target.method_10997(), target.method_11016(), target.method_11010(), target, null);

        if(api != null && api.supportsInsertion()) {
            try(Transaction tr = Transaction.openOuter()) {
                long received = api.insert(amount, tr);
                tr.commit();
                return new EnergyAccess.TransferResult<>(target, (int) Math.min(Integer.MAX_VALUE, received));
            }
        }

        return new EnergyAccess.TransferResult<>(target, 0);
    }

    @Override
    public int wouldReceive(class_2586 target, int amount) {
        EnergyStorage api = EnergyStorage.SIDED.find(target.method_10997(), target.method_11016(), target.method_11010(), target, null);

        if(api != null && api.supportsInsertion()) {
            // Left uncommitted like the simulated extraction, so the insert only measures how much
            // would fit.
            try(Transaction tr = Transaction.openOuter()) {
                long received = api.insert(amount, tr);
                return (int) Math.min(Integer.MAX_VALUE, received);
            }
        }

        return 0;
    }

    @Override
    public boolean isValid(class_2586 target) {
        // Valid means only that the lookup finds a storage; it says nothing about whether
        // insertion or extraction is supported.
        return EnergyStorage.SIDED.find(target.method_10997(), target.method_11016(), target.method_11010(), target, null) != null;
    }
}
