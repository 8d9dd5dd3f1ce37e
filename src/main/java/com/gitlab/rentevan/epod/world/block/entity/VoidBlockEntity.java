/*
 * Runs a timed countdown at one block position and then puts a recorded block state back. Each
 * serverTick raises progress by one until it reaches maxProgress, calling syncToClients every
 * SYNC_INTERVAL ticks. After that, the entity waits until isWaitingForDependencies reports no open
 * positions, then restores oldState. Progress, maxProgress, oldState and the dependency positions
 * go through method_11007 and method_11014, and method_16887 reuses method_11007, so the tag built
 * there holds the same fields. Setters call method_5431 only when the stored value actually
 * changes, except setDependencies, which always calls it.
 */
package com.gitlab.rentevan.epod.world.block.entity;

import com.gitlab.rentevan.epod.EpodRegistries;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2495;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public class VoidBlockEntity extends class_2586 {
    /**
     * Default tick count for maxProgress; at one step per serverTick, the countdown takes 300
     * ticks before dependencies are checked.
     */
    public final static int MAX_PROGRESS = 300;
    /**
     * With 4, syncToClients runs at progress 4, 8, ... 300, which is 75 times over a full default
     * countdown.
     */
    public final static int SYNC_INTERVAL = 4;

    /**
     * Public fields for callers to fill in; nothing in this class reads or writes them.
     */
    public final RenderState renderState = new RenderState();

    /**
     * Positions this entity waits on after its countdown; a set, so a position added twice is kept
     * once.
     */
    private Set<class_2338> dependencies = new HashSet<>();
    private int progress;
    private int maxProgress = MAX_PROGRESS;
    /**
     * Null means no state was recorded; restore then places air, and method_11007 writes no
     * oldState key.
     */
    private class_2680 oldState;

    public VoidBlockEntity(class_2338 blockPos, class_2680 blockState) {
        super(EpodRegistries.BlockEntityTypes.VOID_BLOCK_ENTITY.get(), blockPos, blockState);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 provider) {
        // The tag from super is filled by method_11007, so it also carries progress, maxProgress,
        // oldState and dependencies.
        var tag = super.method_16887(provider);
        method_11007(tag, provider);
        return tag;
    }

    @Override
    public void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        tag.method_10569("progress", progress);
        tag.method_10569("maxProgress", maxProgress);
        
        if(oldState != null) {
            // getOrThrow makes an encoding failure throw instead of writing a partial tag.
            tag.method_10566("oldState", class_2680.field_24734.encodeStart(class_2509.field_11560, oldState).getOrThrow());
        }
        
        var depsTag = new class_2499();
        // Each position is stored as a three-int array in x, y, z order, which method_11014 reads
        // back by index 0, 1, 2.
        dependencies.forEach(d -> depsTag.add(new class_2495(new int[] { d.method_10263(), d.method_10264(), d.method_10260() })));
        tag.method_10566("dependencies", depsTag);
    }
    
    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        progress = tag.method_10550("progress");
        maxProgress = tag.method_10550("maxProgress");
        oldState = tag.method_10545("oldState") ? class_2680.field_24734.parse(class_2509.field_11560, tag.method_10580("oldState")).getOrThrow() : null;
        // Cleared first so positions from earlier data don't survive a load whose tag has no
        // dependencies key.
        dependencies.clear();

        if(tag.method_10545("dependencies")) {
            // Each list element is cast to class_2495 and must hold at least three ints, as
            // method_11007 writes them.
            tag.method_10554("dependencies", class_2520.field_33261).stream().map(t -> (class_2495) t).forEach(
                t -> dependencies.add(new class_2338(t.method_10589(0).method_10701(), t.method_10589(1).method_10701(), t.method_10589(2).method_10701())));
        }
    }

    /**
     * Replaces the whole set; method_5431 is called even if the new positions equal the old ones.
     */
    public void setDependencies(Iterable<class_2338> blockPositions) {
        dependencies.clear();

        for(var blockPos : blockPositions) {
            dependencies.add(blockPos);
        }

        method_5431();
    }

    /**
     * Returns the live set itself, so a caller that removes through its iterator changes this
     * entity's dependencies.
     */
    public Iterable<class_2338> getDependencies() {
        return dependencies;
    }

    public void setOldState(class_2680 oldState) {
        // Objects.equals lets either value be null, so clearing to null also counts as a change.
        if(!Objects.equals(this.oldState, oldState)) {
            this.oldState = oldState;
            method_5431();
        }
    }

    public class_2680 getOldState() {
        return oldState;
    }

    public void setProgress(int progress) {
        if(this.progress != progress) {
            this.progress = progress;
            method_5431();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setMaxProgress(int maxProgress) {
        if(this.maxProgress != maxProgress) {
            this.maxProgress = maxProgress;
            method_5431();
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Drops each dependency that is no longer a void block. A finished one first drops this block
     * from its own dependencies, and is dropped once it has none left; true while any remain.
     */
    private boolean isWaitingForDependencies() {
        // An explicit iterator is used so entries can be removed while looping.
        var iter = dependencies.iterator();

        while(iter.hasNext()) {
            var blockPos = iter.next();

            // field_11863 is used without a null check, so this must only run once the entity has
            // a level, as it does from serverTick.
            if(field_11863.method_8321(blockPos) instanceof VoidBlockEntity be) {
                // A dependency still counting down is kept and checked again next tick.
                if(be.getProgress() < be.getMaxProgress()) {
                    continue;
                }

                // remove this block from the dependency's list
                be.dependencies.remove(method_11016());

                // remove entry if no deps left
                if(be.dependencies.isEmpty()) {
                    // Example: A and B list each other and both are finished. A's check removes A
                    // from B's set, leaving it empty, so B is dropped from A's set too. A then
                    // restores, and B's next check finds its own set empty and restores as well.
                    iter.remove();
                }
            } else {
                // no longer a void block, drop the dependency
                iter.remove();
            } 
        }

        return !dependencies.isEmpty();
    }

    private void restore(class_1937 level, class_2338 blockPos) {
        // Neighbours are updated and the change is sent to clients; with no old state recorded
        // the block becomes air.
        level.method_8652(blockPos, oldState != null ? oldState : class_2246.field_10124.method_9564(), class_2248.field_31036);
    }

    private void syncToClients() {
        if(field_11863 != null && !field_11863.field_9236) {
            // method_8413 gets the current state as both its old and new state, with flag
            // field_31028; the guard skips it when there is no level or field_9236 is true.
            field_11863.method_8413(method_11016(), method_11010(), method_11010(), class_2248.field_31028);
        }
    }

    public static void serverTick(class_1937 level, class_2338 blockPos, class_2680 blockState, VoidBlockEntity be) {
        // Trace with the default: progress 299 becomes 300, and 300 % 4 == 0, so a sync is sent;
        // from the next tick on, the else branch checks dependencies.
        if(be.progress < be.maxProgress) {
            ++ be.progress;
            
            if(be.progress % SYNC_INTERVAL == 0) {
                be.syncToClients();
            }
        } else {
            // While dependencies remain, nothing happens and progress stays at maxProgress, so the
            // check repeats every tick.
            if(!be.isWaitingForDependencies()) {
                be.restore(level, blockPos);
                be.syncToClients();
            }
        }
    }

    /**
     * Does nothing; all timing runs in serverTick.
     */
    public static void clientTick(class_1937 level, class_2338 blockPos, class_2680 blockState, VoidBlockEntity be) {
    }

    /**
     * Inner, non-static class, so each instance belongs to one VoidBlockEntity.
     */
    public class RenderState {
        public float scale = 1.0f;
        public long hitTOI;
        public class_243 hitDirection;
        public class_243 hitOrigin;
    }
}
