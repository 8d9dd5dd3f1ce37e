package com.gitlab.rentevan.epod.world.block;

import com.gitlab.rentevan.epod.Epod;
import com.gitlab.rentevan.epod.EpodCommon;
import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.utils.LevelUtils;
import com.gitlab.rentevan.epod.world.block.entity.VoidBlockEntity;
import com.gitlab.rentevan.epod.world.utils.BlockStateTestLevelReader;
import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Spreads in a tunnel shape, replacing blocks while its block entity keeps 
 * their original state. It cannot be pushed by pistons.
 */
public class VoidBlock extends class_2237 {
    /**
     * Codec handed back by the codec getter further down, built from the no-argument constructor.
     */
    public static final MapCodec<VoidBlock> CODEC = method_54094(VoidBlock::new);
    public static final int MAX_TUNNEL_RADIUS = 1;
    /**
     * Counts further steps past the starting slice, so a full tunnel is up to 15 slices deep.
     */
    public static final int MAX_TUNNEL_EXTEND = 14;
    /**
     * Server ticks to wait between successive slices of the tunnel.
     */
    public static final int TUNNEL_SPREAD_DELAY = 2;
    public static final boolean IGNORE_FLUIDS = true;

    /**
     * Blocks with a block entity that may still be replaced. Every other block that has an entity
     * is skipped.
     */
    private Set<class_2248> whitelist = new HashSet<class_2248>();
    /**
     * Block types that are never replaced, whether or not they have a block entity.
     */
    private Set<class_2248> blacklist = new HashSet<class_2248>();

    public VoidBlock() {
        this(class_4970.class_2251.method_9637()
            .method_50012(class_3619.field_15975)
            .method_51369()
            .method_9634()
            .method_42327());
    }

    public VoidBlock(class_4970.class_2251 props) {
        super(props);

        // Lets a spread over an existing void block reach it, so that block's progress can be
        // reset.
        this.whitelist.add(this); // Void blocks may be placed over existing void blocks
        this.blacklist.add(class_2246.field_10124);
        this.blacklist.add(class_2246.field_9987);
        this.blacklist.add(class_2246.field_10243);
    }

    /**
     * The up axis is world up for a horizontal direction. When digging vertically, it is the
     * opposite of the entity's facing, so the cross-section lines up with the entity.
     */
    public static void startSpread(class_1309 entity, class_2338 blockPos, int radius, int extend, class_2350 direction) {
        startSpread(entity.method_37908(), blockPos, radius, extend, direction, 
            direction.method_10166().method_10179() ? class_2350.field_11036 : entity.method_5735().method_10153());
    }

    public static void startSpread(class_1937 level, class_2338 blockPos, int radius, int extend, class_2350 direction, class_2350 directionUp) {
        // Left is turned from the direction when that is horizontal, otherwise from up. North is
        // only the fallback when neither is horizontal.
        class_2350 directionLeft = direction.method_10166().method_10179() 
            ? direction.method_10160() 
            : directionUp.method_10166().method_10179() 
                ? directionUp.method_10170() 
                : class_2350.field_11043;

        // The same width and height are passed, so the cross-section is square, 2*radius+1 on each
        // side. The set of walked cells and the set of cells setBlock has tried are each shared
        // across every delayed step of the tunnel.
        spread(level.method_8503(), level, blockPos, direction, directionUp, directionLeft, radius, radius, extend, new HashSet<>(), new HashSet<>());
    }

    /**
     *                  +Y     +Z (direction)
     *                   |    /
     *     -L----------- + --------- +L
     *                  /|
     *                -Z -Y
     */
    protected static void spread(MinecraftServer server, class_1937 level, class_2338 blockPos, 
        class_2350 direction, class_2350 directionUp, class_2350 directionLeft, int w, int h, int l, Set<class_2338> visited,
        Set<class_2338> walked
    ) {
        // Each slice fills its whole cross-section at once and schedules only the next slice.
        // Sideways calls pass l=0, so only the centre line moves forward. The walked set stops
        // revisits where those cross-shaped recursions overlap; it is kept apart from visited,
        // which also holds the dependent blocks setBlock voided, so their cells are still walked.
        if(walked.add(blockPos)) {
            setBlock(level, blockPos, visited);

            if(w > 0) {
                // Width steps pass the remaining height on, so every column of the slice is filled
                // as well.
                spread(server, level, blockPos.method_10093(directionLeft), direction, directionUp, directionLeft, w - 1, h, 0, visited, walked);
                spread(server, level, blockPos.method_10093(directionLeft.method_10153()), direction, directionUp, directionLeft, w - 1, h, 0, visited, walked);
            }

            if(h > 0) {
                // Height steps pass w=0, so nothing spreads sideways twice.
                spread(server, level, blockPos.method_10093(directionUp), direction, directionUp, directionLeft, 0, h - 1, 0, visited, walked);
                spread(server, level, blockPos.method_10093(directionUp.method_10153()), direction, directionUp, directionLeft, 0, h - 1, 0, visited, walked);
            }

            if(l > 0) {
                var task = new Runnable() {
                    public void run() {
                        spread(server, level, blockPos.method_10093(direction), direction, directionUp, directionLeft, w, h, l - 1, visited, walked);
                    }
                };

                // Spread tunnel step by step
                EpodCommon.TASKS.execute(task, server.method_3780() + TUNNEL_SPREAD_DELAY);
            }
        }
    }

    protected static void spreadToNeighbours(class_1937 level, class_2338 blockPos, class_2680 blockState, Set<class_2338> visited) {
        final var dependend = getDependendNeighbours(level, blockPos);

        for(final var dep : dependend) {
            setBlock(level.method_8503(), level, dep, visited);
        }
    }

    protected static void setBlock(class_1937 level, class_2338 blockPos, Set<class_2338> visited) {
        setBlock(level.method_8503(), level, blockPos, visited);
    }

    /**
     * Marks the position visited before any check, so a block that was rejected is never tested
     * again during this spread.
     */
    protected static void setBlock(MinecraftServer server, class_1937 level, class_2338 blockPos, Set<class_2338> visited) {
        if(!visited.contains(blockPos)) {
            visited.add(blockPos);

            final var voidBlock = EpodRegistries.Blocks.VOID_BLOCK.get();
            final var oldState = level.method_8320(blockPos);
            
            // Check basic conditions
            if(!oldState.method_26227().method_15769() || voidBlock.blacklist.contains(oldState.method_26204())) {
                return;
            }

            final var oldEntity = level.method_8321(blockPos);

            // Don't place on top of block entities
            if(oldEntity != null && !voidBlock.whitelist.contains(oldState.method_26204())) {
                return;
            }

            // Remember the neighbours the old block depends on and spread to neighbours depending on it
            final var dependencies = getNeighbourDependencies(level, blockPos, oldState);
            spreadToNeighbours(level, blockPos, oldState, visited);

            // The swap is deferred to the server thread. Meanwhile the old state and entity
            // captured above may go stale.
            server.execute(() -> {
                LevelUtils.setBlockSilent(level, blockPos, voidBlock.method_9564());
                final var blockEntity = level.method_8321(blockPos);

                if(blockEntity instanceof VoidBlockEntity voidEntity) {
                    if(oldEntity instanceof VoidBlockEntity oldVoidEntity) {
                        // Placing a void block over a void block keeps its entity, so only the
                        // timer restarts.
                        if(voidEntity == oldVoidEntity) {
                            // Same entity still in place, restart its progress
                            voidEntity.setProgress(0);
                        } else {
                            // Different entity: transfer dependencies and old state
                            voidEntity.setDependencies(oldVoidEntity.getDependencies());
                            voidEntity.setOldState(oldVoidEntity.getOldState());
                        }
                    } else {
                        // Only a fresh void block stores the pre-void state. That way a chain of
                        // voids still ends up restoring the original block.
                        voidEntity.setDependencies(dependencies);
                        voidEntity.setOldState(oldState);
                    }
                } else {
                    // Puts the original state back when the entity did not appear.
                    level.method_8652(blockPos, oldState, class_2248.field_31036);
                    Epod.LOG.warn(String.format("Failed to place %s at %s (%s)", 
                        EpodRegistries.Blocks.VOID_BLOCK.getId().toString(), 
                        blockPos.method_23854(), 
                        oldState.method_26204().method_9518().getString()));
                }
            });
        }
    }

    protected static Set<class_2338> getNeighbourDependencies(class_4538 level, class_2338 blockPos, class_2680 blockState) {
        final var dependencies = new HashSet<class_2338>();
        final var block = EpodRegistries.Blocks.VOID_BLOCK.get().method_9564();

        for(final var d : class_2350.values()) {
            final var relPos = blockPos.method_10093(d);

            // Neighbours the block would not survive without become dependencies
            if(!blockState.method_26184(
                BlockStateTestLevelReader.from(level, relPos, block), blockPos)
            ) {
                dependencies.add(relPos);
            }
        }

        return dependencies;
    }

    protected static Set<class_2338> getDependendNeighbours(class_4538 level, class_2338 blockPos) {
        final var dependend = new HashSet<class_2338>();
        // A view of the level in which blockPos already holds a void block, used to test each
        // neighbour's survival.
        final var futureLevel = BlockStateTestLevelReader.from(level, blockPos, 
            EpodRegistries.Blocks.VOID_BLOCK.get().method_9564()); 
    
        // Neighbours that would not survive once the position holds a void block
        for(final var d : class_2350.values()) {
            final var relPos = blockPos.method_10093(d);

            if(!level.method_8320(relPos).method_26184(futureLevel, relPos)) {
                dependend.add(relPos);
            }
        }

        return dependend;
    }    

    /**
     * Empty shape, so entities pass straight through.
     */
    protected class_265 method_9530(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos, class_3726 collisionContext) {
        return class_259.method_1073();
    }

    /**
     * Full cube.
     */
    protected class_265 method_25959(class_2680 blockState, class_1922 blockGetter, class_2338 blockPos) {
        return class_259.method_1077();
    }

    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new VoidBlockEntity(blockPos, blockState);
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 blockState, class_2591<T> blockEntityType) {
        // Ticker is chosen by side: client tick on the client, server tick on the server.
        return method_31618(
            blockEntityType, 
            EpodRegistries.BlockEntityTypes.VOID_BLOCK_ENTITY.get(),
            level.field_9236 
            ? VoidBlockEntity::clientTick 
            : VoidBlockEntity::serverTick);
    }
}
