/*
 * Adapts class_1799 targets to the mod's EnergyAccess interface through the team.reborn
 * EnergyStorage.ITEM lookup, repeated on every call. Reads and the would* simulations hand the
 * lookup ContainerItemContext.withConstant(target). Before a real transfer, extract and receive
 * instead wrap the target in a one-slot container from ContainerUtils and pass a context over slot
 * 0, giving a storage that exchanges the stack a slot to write to. Transfers commit their outer
 * transaction and simulations close it uncommitted. Results are clamped to Integer.MAX_VALUE, and
 * a missing storage or unsupported direction gives 0.
 */
package com.gitlab.rentevan.epod.fabric.energy;

import com.gitlab.rentevan.epod.energy.EnergyAccess;
import com.gitlab.rentevan.epod.utils.ContainerUtils;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;

import team.reborn.energy.api.EnergyStorage;

public class ItemEnergyAccess implements EnergyAccess<class_1799> {
    @Override
    public int stored(class_1799 target) {
        EnergyStorage api = EnergyStorage.ITEM.find(target, ContainerItemContext.withConstant(target));
        return api != null ? (int) Math.min(Integer.MAX_VALUE, api.getAmount()) : 0;
    }

    @Override
    public int capacity(class_1799 target) {
        EnergyStorage api = EnergyStorage.ITEM.find(target, ContainerItemContext.withConstant(target));
        return api != null ? (int) Math.min(Integer.MAX_VALUE, api.getCapacity()) : 0;
    }

    @Override
    public EnergyAccess.TransferResult<class_1799> extract(class_1799 target, int amount) {
        // Slot 0 is the only slot of the container built around the target; the null passed to
        // InventoryStorage.of is the side argument.
        SingleSlotStorage<ItemVariant> inv = InventoryStorage.of(ContainerUtils
                .createSingleSlot(target), null).getSlot(0);
        EnergyStorage api = EnergyStorage.ITEM.find(target, ContainerItemContext.ofSingleSlot(inv));

        if(api != null && api.supportsExtraction()) {
            try(Transaction tr = Transaction.openOuter()) {
                long extracted = api.extract(amount, tr);
                // The commit also keeps any stack exchange the storage made in the slot during the
                // extraction.
                tr.commit();
                return new EnergyAccess.TransferResult<>(target,  (int) Math.min(Integer.MAX_VALUE, extracted));
            }
        }

        return new EnergyAccess.TransferResult<>(target, 0);
    }

    @Override
    public int wouldExtract(class_1799 target, int amount) {
        // Unlike extract, the simulation uses the constant context, so the lookup sees the target
        // without the one-slot wrapper.
        EnergyStorage api = EnergyStorage.ITEM.find(target, ContainerItemContext.withConstant(target));

        if(api != null && api.supportsExtraction()) {
            try(Transaction tr = Transaction.openOuter()) {
                return (int) Math.min(Integer.MAX_VALUE, api.extract(amount, tr));
            }
        }

        return 0;
    }

    @Override
    public EnergyAccess.TransferResult<class_1799> receive(class_1799 target, int amount) {
        SingleSlotStorage<ItemVariant> inv = InventoryStorage.of(ContainerUtils
                .createSingleSlot(target), null).getSlot(0);
        EnergyStorage api = EnergyStorage.ITEM.find(target, ContainerItemContext.ofSingleSlot(inv));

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
    public int wouldReceive(class_1799 target, int amount) {
        EnergyStorage api = EnergyStorage.ITEM.find(target, ContainerItemContext.withConstant(target));

        if(api != null && api.supportsInsertion()) {
            try(Transaction tr = Transaction.openOuter()) {
                long received = api.insert(amount, tr);
                return (int) Math.min(Integer.MAX_VALUE, received);
            }
        }

        return 0;
    }

    @Override
    public boolean isValid(class_1799 target) {
        // Fully qualified because the EnergyStorageUtil class in this package would otherwise
        // shadow the team.reborn helper.
        return team.reborn.energy.api.EnergyStorageUtil.isEnergyStorage(target);
    }
}
