/*
 * Holds one item in a one-slot container and, on each server tick, charges it from the rack's own
 * stored energy, setting the block's LIT property while charge is flowing. The capacity is worked
 * out from how much more the held item can take, so the storage size follows the item. setItem
 * resets the stored energy whenever the item changes and sends block updates so clients see the
 * new item. The item is written both to save data and to the update tag. isOnCooldown and setUsed
 * share usedTick and compare game time against USE_COOLDOWN.
 */
package com.gitlab.rentevan.epod.world.block.entity;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.config.EpodServerConfig;
import com.gitlab.rentevan.epod.energy.EpodEnergy;
import com.gitlab.rentevan.epod.world.block.ChargingRackBlock;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public class ChargingRackEntity extends EnergyBlockEntity implements class_1263 {
    public static final int USE_COOLDOWN = 5;
    private class_1799 item = class_1799.field_8037;
    private long usedTick;

    public ChargingRackEntity(class_2338 blockPos, class_2680 blockState) {
        super(EpodRegistries.BlockEntityTypes.CHARGING_RACK_ENTITY.get(), blockPos, blockState);
        // The rate comes from server config at construction; on load, a saved rate read by the
        // parent replaces it.
        this.setRate(EpodServerConfig.INSTANCE.charging_rack_charge_rate());
    }
    
    public boolean isOnCooldown() {
        // Example: if the rack was used at tick 100, it is on cooldown at tick 104 (difference 4 <
        // 5) and free again at tick 105. The entity must already be in a level.
        return this.field_11863.method_8510() - this.usedTick < USE_COOLDOWN;
    }

    public void setUsed() {
        this.usedTick = this.field_11863.method_8510();
    }

    public class_1799 setItem(class_1799 itemStack) {
        var old = this.item;

        // This is an identity check. Passing the same stack instance does nothing, while a
        // different instance with equal contents still resets the energy.
        if(this.item != itemStack) {
            this.item = itemStack;

            // Stored energy is dropped on every swap, so charge gathered while one item was held
            // is never handed to the next.
            this.setEnergy(0);
            this.method_5431();
            // Neighbours and clients are notified, so the displayed item updates.
            this.field_11863.method_8413(this.method_11016(), this.method_11010(), this.method_11010(), class_2248.field_31036);        
        }

        return old;
    }

    public class_1799 getItem() {
        return this.item;
    }

    @Override
    public int getCapacity() {
        var energyItems = EpodEnergy.forItems();
        // Example: an item with capacity 1000 that already stores 400 gives 600. Stored above
        // capacity is clamped to 0, and an empty or invalid item gives 0.
        return energyItems.isValid(this.item) 
            ? Math.max(0, energyItems.capacity(this.item) - energyItems.stored(this.item)) 
            : 0;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 provider) {
        // The update tag carries the item on top of the parent's energy fields.
        return saveToTag(super.method_16887(provider), provider);
    }

    @Override
    public void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        saveToTag(tag, provider);
    }

    private class_2487 saveToTag(class_2487 tag, class_7225.class_7874 provider) {
        // An empty item is not written; on load, a missing key reads back as empty.
        if(!this.item.method_7960()) {
            tag.method_10566("item", this.item.method_57358(provider));
        }
        
        return tag;
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        // A saved stack that fails to parse falls back to empty instead of throwing.
        this.item = tag.method_10545("item") 
            ? class_1799.method_57360(provider, tag.method_10580("item")).orElse(class_1799.field_8037)
            : class_1799.field_8037;
    }

    @Override
    public void method_5448() {
        // Clearing goes through setItem, so the energy is reset and block updates are sent.
        this.setItem(class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.getItem();
    }

    @Override
    public boolean method_5442() {
        return this.item.method_7960();
    }

    /**
     * The whole stack is removed whatever amount is asked for, and through clear, so the energy is
     * also reset.
     */
    @Override
    public class_1799 method_5434(int slot, int amount) {
        var item = this.item;
        this.method_5448();
        return item;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Unlike setItem, this leaves energy untouched and sends no block update; it only marks
        // the entity changed.
        if(!this.method_5442()) {
            var item = this.item;
            this.item = class_1799.field_8037;
            this.method_5431();
            return item;
        }

        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 itemStack) {
        this.setItem(itemStack);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }    

    public static void serverTick(class_1937 level, class_2338 blockPos, class_2680 blockState, ChargingRackEntity be) {
        var energyItems = EpodEnergy.forItems();

        if(energyItems.isValid(be.item)) {
            // The offer is capped by both the rate and the stored energy. Example: with rate 50
            // and energy 30, 30 is offered; if the item accepts 20, energy drops to 10.
            var tr = energyItems.receive(be.item, Math.min(be.getRate(), be.getEnergy()));

            if(tr.amount() > 0) {
                be.setEnergy(be.getEnergy() - tr.amount());

                // LIT is only written when it actually changes, which avoids a block update on
                // every tick.
                if(!blockState.method_11654(ChargingRackBlock.LIT)) {
                    level.method_8652(blockPos, blockState.method_11657(ChargingRackBlock.LIT, true), class_2248.field_31036);
                }
            } else if(blockState.method_11654(ChargingRackBlock.LIT)) {
                level.method_8652(blockPos, blockState.method_11657(ChargingRackBlock.LIT, false), class_2248.field_31036);
            }
        } else if(blockState.method_11654(ChargingRackBlock.LIT)) {
            level.method_8652(blockPos, blockState.method_11657(ChargingRackBlock.LIT, false), class_2248.field_31036);
        }
    }

    public static void clientTick(class_1937 level, class_2338 blockPos, class_2680 blockState, ChargingRackEntity be) {
    }
}
