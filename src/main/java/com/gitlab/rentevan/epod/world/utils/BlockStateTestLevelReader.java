package com.gitlab.rentevan.epod.world.utils;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4538;

/**
 * A view of a level in which one position holds another state (and no block entity), to test what
 * would survive such a change before making it.
 */
public final class BlockStateTestLevelReader implements class_4538 {
    private final class_4538 level;
    private final class_2338 blockPos;
    private final class_2680 blockState;

    private BlockStateTestLevelReader(class_4538 level, class_2338 blockPos, class_2680 blockState) {
        this.level = level;
        this.blockPos = blockPos;
        this.blockState = blockState;
    }

    public static BlockStateTestLevelReader from(class_4538 level, class_2338 blockPos, class_2680 blockState) {
        return new BlockStateTestLevelReader(level, blockPos, blockState);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Only this one position is swapped; every other read goes to the real level, which this
        // view never writes.
        return blockPos.equals(pos) ? blockState : level.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        // Null even where the real block has one, since the test state is treated as having no
        // block entity.
        return blockPos.equals(pos) ? null : level.method_8321(pos);
    }
}
