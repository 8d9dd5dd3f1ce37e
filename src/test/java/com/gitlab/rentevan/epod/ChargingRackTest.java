/*
 * Runs a charging rack through a test world. It places the rack, puts a gun on it and pushes
 * energy in through the Team Reborn sided lookup. It then checks simulated transfers, a save and
 * load and the rendered item position, and finally takes the gun back.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.energy.EpodEnergy;
import com.gitlab.rentevan.epod.fabric.energy.BlockEnergyAccess;
import com.gitlab.rentevan.epod.world.block.ChargingRackBlock;
import com.gitlab.rentevan.epod.world.block.entity.ChargingRackEntity;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_5614;
import net.minecraft.class_5455;

import org.junit.jupiter.api.Test;

import team.reborn.energy.api.EnergyStorage;

class ChargingRackTest extends Game {
    /**
     * The rack stands here, on a stone block placed one below.
     */
    static final class_2338 RACK = new class_2338(0, 0, 3);

    private void use(class_2338 pos, class_2350 side) {
        var hit = new class_3965(class_243.method_24953(pos), side, pos, false);
        // Sends a main-hand block use, aimed at the centre of pos, to the player's interaction
        // manager.
        player.field_13974.method_14262(player, level, player.method_6047(), class_1268.field_5808, hit);
    }

    /**
     * Positive amounts are inserted and negative ones extracted, each in its own committed outer
     * transaction; a null side looks up the storage without a side.
     */
    static long move(class_2338 pos, class_2350 side, long amount) {
        var storage = EnergyStorage.SIDED.find(Game.current.level, pos, Game.current.level.method_8320(pos), null, side);
        try (var transaction = Transaction.openOuter()) {
            long moved = amount >= 0 ? storage.insert(amount, transaction) : storage.extract(-amount, transaction);
            transaction.commit();
            return moved;
        }
    }

    private ChargingRackEntity rack() {
        return (ChargingRackEntity) level.method_8321(RACK);
    }

    @Test
    void rackHoldsAndChargesTheGun() {
        level.method_8501(RACK.method_10074(), class_2246.field_10340.method_9564());
        player.method_6122(class_1268.field_5808, new class_1799(EpodRegistries.Items.CHARGING_RACK.get()));
        use(RACK.method_10074(), class_2350.field_11036);
        assertEquals(class_2350.field_11043, level.method_8320(RACK).method_11654(ChargingRackBlock.FACING));
        // An empty rack takes no energy.
        assertEquals(0, move(RACK, class_2350.field_11043, 500));
        // Waits the cooldown out so that it cannot block the next use.
        tick(ChargingRackEntity.USE_COOLDOWN);

        var gun = new class_1799(EpodRegistries.Items.DISLOCATOR_GUN.get());
        player.method_6122(class_1268.field_5808, gun);
        use(RACK, class_2350.field_11043);
        assertTrue(player.method_6047().method_7960());
        assertEquals(gun, rack().getItem());
        tick(ChargingRackEntity.USE_COOLDOWN);

        // With a gun on it, the rack takes the whole 1000 at once.
        assertEquals(1000, move(RACK, class_2350.field_11043, 1000));
        tick(1);
        // After one tick only part of the energy has reached the gun and the rack is lit; four
        // more ticks move the rest and turn the light off.
        assertEquals(256, DislocatorGun.getEnergy(gun));
        assertTrue(level.method_8320(RACK).method_11654(ChargingRackBlock.LIT));
        tick(4);
        assertEquals(1000, DislocatorGun.getEnergy(gun));
        assertFalse(level.method_8320(RACK).method_11654(ChargingRackBlock.LIT));

        move(RACK, class_2350.field_11043, 300);
        // Extraction from the west side moves nothing, while a null side gets 100 of the 300,
        // leaving 200 in the rack.
        assertEquals(0, move(RACK, class_2350.field_11039, -100));
        assertEquals(100, move(RACK, null, -100));
        var blocks = new BlockEnergyAccess();
        assertEquals(100, blocks.wouldExtract(rack(), 100));
        assertEquals(100, blocks.wouldReceive(rack(), 100));
        assertEquals(500, EpodEnergy.forItems().wouldReceive(gun, 500));
        // The would-calls above only simulate, so the gun still holds 1000.
        assertEquals(1000, DislocatorGun.getEnergy(gun));
        var loaded = new ChargingRackEntity(RACK, level.method_8320(RACK));
        // A fresh entity loaded from the rack's saved data has the same item and the 200 left in
        // the rack.
        loaded.method_58690(rack().method_38244(class_5455.INSTANCE), class_5455.INSTANCE);
        assertTrue(class_1799.method_7973(gun, loaded.getItem()));
        assertEquals(200, loaded.getEnergy());

        List<float[]> drawn = new ArrayList<>();
        BlockEntityRendererRegistry.get(EpodRegistries.BlockEntityTypes.CHARGING_RACK_ENTITY.get()).create(new class_5614.class_5615())
                .method_3569(rack(), 0, new class_4587(), layer -> ClientShotTest.vertices(drawn), 0, 0);
        // The mean depth of the drawn vertices puts the gun 0.215 away from the block's centre in
        // z.
        assertEquals(0.5 - 0.215, drawn.stream().mapToDouble(v -> v[2]).average().orElseThrow(), 1e-4);

        // An empty hand takes the gun back.
        use(RACK, class_2350.field_11043);
        assertEquals(gun, player.method_6047());
        assertTrue(rack().getItem().method_7960());
    }
}
