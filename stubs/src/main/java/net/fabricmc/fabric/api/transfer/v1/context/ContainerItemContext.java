// Stand-in for Fabric API's ContainerItemContext: where an item stack lives, so that a change to it can be written back.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

public interface ContainerItemContext {
    SingleSlotStorage<ItemVariant> getMainSlot();

    default ItemVariant getItemVariant() {
        return getMainSlot().getResource();
    }

    /** Swaps up to maxAmount of the current item for the new variant in the main slot; how many were swapped. */
    default long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
        long extracted = getMainSlot().extract(getItemVariant(), maxAmount, transaction);
        return extracted == 0 ? 0 : getMainSlot().insert(newVariant, extracted, transaction);
    }

    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) {
        return () -> slot;
    }

    /** A context whose stack never changes: every insertion and extraction it is asked for succeeds and is forgotten. */
    static ContainerItemContext withConstant(class_1799 stack) {
        ItemVariant variant = ItemVariant.of(stack);
        SingleSlotStorage<ItemVariant> constant = new SingleSlotStorage<>() {
            @Override
            public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                return maxAmount;
            }

            @Override
            public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                return resource.equals(variant) ? Math.min(maxAmount, stack.method_7947()) : 0;
            }

            @Override
            public ItemVariant getResource() {
                return variant;
            }
        };
        return () -> constant;
    }
}
