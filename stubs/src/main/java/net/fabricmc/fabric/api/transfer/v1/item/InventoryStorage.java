// Stand-in for Fabric API's InventoryStorage: an inventory's slots as storages whose changes a transaction keeps or undoes.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

public final class InventoryStorage {
    private final class_1263 inventory;

    private InventoryStorage(class_1263 inventory) {
        this.inventory = inventory;
    }

    /**
     * The direction is ignored; Fabric API uses it to limit the slots of a sided inventory.
     */
    public static InventoryStorage of(class_1263 inventory, class_2350 direction) {
        return new InventoryStorage(inventory);
    }

    public SingleSlotStorage<ItemVariant> getSlot(int slot) {
        return new SingleSlotStorage<>() {
            @Override
            public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                class_1799 current = inventory.method_5438(slot);
                if (resource.isBlank() || !current.method_7960() && !resource.matches(current)) {
                    return 0;
                }
                // Room comes from the item's own maximum stack size alone; Fabric API also caps it
                // by the inventory's maximum count per stack and checks that the inventory accepts
                // the item in that slot.
                int room = resource.toStack(1).method_7909().method_7882() - current.method_7947();
                int inserted = (int) Math.min(maxAmount, room);
                if (inserted > 0) {
                    change(transaction, resource.toStack(current.method_7947() + inserted));
                }
                return inserted;
            }

            @Override
            public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
                class_1799 current = inventory.method_5438(slot);
                if (current.method_7960() || !resource.matches(current)) {
                    return 0;
                }
                int extracted = (int) Math.min(maxAmount, current.method_7947());
                change(transaction, extracted == current.method_7947() ? class_1799.field_8037 : resource.toStack(current.method_7947() - extracted));
                return extracted;
            }

            @Override
            public ItemVariant getResource() {
                return ItemVariant.of(inventory.method_5438(slot));
            }

            private void change(TransactionContext transaction, class_1799 next) {
                class_1799 before = inventory.method_5438(slot);
                inventory.method_5447(slot, next);
                transaction.addCloseCallback((t, result) -> {
                    if (result.wasCommitted()) {
                        inventory.method_5431();
                    } else {
                        inventory.method_5447(slot, before);
                    }
                });
            }
        };
    }
}
