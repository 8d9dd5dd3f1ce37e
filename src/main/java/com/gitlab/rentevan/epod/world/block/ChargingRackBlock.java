/*
 * Defines the charging rack block. Its state carries a facing and a lit flag, and placing it turns
 * the front toward the placer. A main-hand use moves the gun between the hand and the rack entity,
 * and ticking is handed to the rack entity's client or server tick.
 */
package com.gitlab.rentevan.epod.world.block;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.energy.EpodEnergy;
import com.gitlab.rentevan.epod.world.block.entity.ChargingRackEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Holds one energy item and charges it; faces the player who placed it and is lit while charging.
 */
public class ChargingRackBlock extends class_2237 {
    /**
     * Builds the block from its settings through the settings constructor; method_53969 returns
     * it.
     */
    public static final MapCodec<ChargingRackBlock> CODEC = method_54094(ChargingRackBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 LIT = class_2741.field_12548;

    public ChargingRackBlock() {
        this(class_4970.class_2251.method_9637());
    }

    public ChargingRackBlock(class_4970.class_2251 props) {
        super(props);
        // FACING and LIT are already in the state definition here because method_9515 runs during
        // the super call; a new rack faces north and is unlit.
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(LIT, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, LIT);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // This is the opposite of the placer's horizontal facing, so the front of the rack looks
        // back at them.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    /**
     * An energy item in the main hand goes onto an empty rack; an empty hand takes the item back. The
     * cooldown keeps a held use from putting an item on and taking it off again at once.
     */
    @Override
    protected class_1269 method_55766(class_2680 blockState, class_1937 level, class_2338 blockPos, class_1657 player, class_3965 hit) {
        // Only the server moves items, and only when a rack entity is at the position and its
        // cooldown has run out; every other case still returns the same result below.
        if (!level.field_9236 && level.method_8321(blockPos) instanceof ChargingRackEntity rack && !rack.isOnCooldown()) {
            var held = player.method_6047();

            if (rack.getItem().method_7960() && EpodEnergy.forItems().isValid(held)) {
                rack.setItem(held);
                // The hand is emptied after the rack takes the held stack, so the item ends up in
                // only one place.
                player.method_6122(class_1268.field_5808, class_1799.field_8037);
                rack.setUsed();
            } else if (!rack.getItem().method_7960() && held.method_7960()) {
                // setItem hands back the item it replaced, and that item goes straight into the
                // empty hand.
                player.method_6122(class_1268.field_5808, rack.setItem(class_1799.field_8037));
                rack.setUsed();
            }
        }

        return class_1269.field_5812;
    }

    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new ChargingRackEntity(blockPos, blockState);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 blockState, class_2591<T> blockEntityType) {
        // method_31618 gives a ticker only when the requested type is the rack's entity type.
        return method_31618(
            blockEntityType,
            EpodRegistries.BlockEntityTypes.CHARGING_RACK_ENTITY.get(),
            level.field_9236
            ? ChargingRackEntity::clientTick
            : ChargingRackEntity::serverTick);
    }
}
