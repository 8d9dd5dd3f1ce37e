/*
 * Defines the generator block. Its state has a lit flag, and each placed block gets a
 * SculkAcousticGeneratorEntity. Its ticker runs that entity's client tick on the client and its
 * server tick on the server.
 */
package com.gitlab.rentevan.epod.world.block;

import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.world.block.entity.SculkAcousticGeneratorEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Turns the signal of a sculk sensor on top into energy for its neighbours; lit while generating.
 */
public class SculkAcousticGeneratorBlock extends class_2237 {
    /**
     * Builds the block from its settings and is returned by method_53969.
     */
    public static final MapCodec<SculkAcousticGeneratorBlock> CODEC = method_54094(SculkAcousticGeneratorBlock::new);
    public static final class_2746 LIT = class_2741.field_12548;

    public SculkAcousticGeneratorBlock() {
        this(class_4970.class_2251.method_9637());
    }

    public SculkAcousticGeneratorBlock(class_4970.class_2251 props) {
        super(props);
        // LIT already exists in the state definition because method_9515 runs inside the super
        // call; a new generator starts unlit.
        method_9590(method_9564().method_11657(LIT, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Without LIT registered here, setting LIT in the constructor would fail.
        builder.method_11667(LIT);
    }

    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new SculkAcousticGeneratorEntity(blockPos, blockState);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 blockState, class_2591<T> blockEntityType) {
        // No ticker is returned unless the requested block entity type is the generator's.
        return method_31618(
            blockEntityType,
            EpodRegistries.BlockEntityTypes.SCULK_ACOUSTIC_GENERATOR_ENTITY.get(),
            level.field_9236
            ? SculkAcousticGeneratorEntity::clientTick
            : SculkAcousticGeneratorEntity::serverTick);
    }
}
