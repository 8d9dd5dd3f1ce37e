package com.gitlab.rentevan.epod.utils;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class LevelUtils {
    /**
     * Sets a block without updating its neighbours and without drops; clients are still told.
     */
    public static boolean setBlockSilent(class_1937 level, class_2338 blockPos, class_2680 blockState) {
        // Returns the level's result, which is false when the block was not set, for example
        // outside the world height.
        return level.method_8652(blockPos, blockState,
                class_2248.field_31028 | class_2248.field_31031 | class_2248.field_31032);
    }

    private LevelUtils() {
    }
}
