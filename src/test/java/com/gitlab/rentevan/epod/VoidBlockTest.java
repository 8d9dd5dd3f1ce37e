/*
 * Tests the dislocator gun's void blocks end to end. The inherited fire and tick helpers shoot a
 * charged gun and advance the game, turning blocks into VOID_BLOCK states. Each such block has a
 * VoidBlockEntity that records the old state, a progress count and the positions it depends on,
 * and after MAX_PROGRESS plus a margin of ticks the world must match its snapshot again. The first
 * test fixes exactly which positions a shot voids, then round-trips the entity through save and
 * load, renders it, and restarts a spread on an already void block. The other tests cover a
 * vertical column and two void blocks that depend on each other.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.world.block.VoidBlock;
import com.gitlab.rentevan.epod.world.block.entity.VoidBlockEntity;

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_5455;
import net.minecraft.class_5614;

import org.junit.jupiter.api.Test;

class VoidBlockTest extends Game {
    @Test
    void shotTunnelsThreeByThreeAndTheWorldComesBack() {
        fill(class_2246.field_10340, -3, -2, 6, 3, 5, 25);
        // All four of these positions lie inside the expected tunnel (|x| <= 1, y 0 to 2, z at
        // most 20), so the check below expects them to stay non-void even there.
        var bedrock = new class_2338(0, 1, 10);
        var chest = new class_2338(1, 2, 12);
        var air = new class_2338(-1, 0, 14);
        var water = new class_2338(-1, 2, 16);
        level.method_8501(water, class_2246.field_10382.method_9564());
        level.method_8501(bedrock, class_2246.field_9987.method_9564());
        level.method_8501(chest, class_2246.field_10034.method_9564());
        level.method_8501(air, class_2246.field_10124.method_9564());
        // The flower sits at y 3, one above the tunnel, yet it must turn void too, with the grass
        // below recorded as its only dependency.
        var grass = new class_2338(0, 2, 9);
        var flower = grass.method_10084();
        level.method_8501(grass, class_2246.field_10219.method_9564());
        level.method_8501(flower, class_2246.field_10182.method_9564());
        // Snapshots the box x -3..3, y -2..5, z 6..25, which matches the bounds given to fill: 7 *
        // 8 * 20 = 1120 positions, all compared again at the end.
        Map<class_2338, class_2680> before = new HashMap<>();
        for (int x = -3; x <= 3; x++) {
            for (int y = -2; y <= 5; y++) {
                for (int z = 6; z <= 25; z++) {
                    before.put(new class_2338(x, y, z), level.method_8320(new class_2338(x, y, z)));
                }
            }
        }

        fire(EpodRegistries.Items.DISLOCATOR_GUN.get().getDefaultInstanceCharged());
        // The layout is checked 30 ticks after the shot, while full restoration is only asserted
        // after a further MAX_PROGRESS + 5 ticks.
        tick(30);

        var voidBlock = EpodRegistries.Blocks.VOID_BLOCK.get();
        before.forEach((pos, state) -> {
            // Because && binds tighter than ||, the flower counts as tunnel on its own. Otherwise
            // a position is tunnel when |x| <= 1, y is 0 to 2, z is at most 20 and it is not one
            // of the four kept blocks. For example, (0, 1, 20) must be void, while (0, 1, 21) and
            // the bedrock at (0, 1, 10) must not. That gives 3 * 3 * 15 - 4 + 1 = 132 void
            // positions.
            boolean inTunnel = Math.abs(pos.method_10263()) <= 1 && pos.method_10264() >= 0 && pos.method_10264() <= 2
                    && pos.method_10260() <= 20 && !Set.of(bedrock, chest, air, water).contains(pos) || pos.equals(flower);
            assertEquals(inTunnel, level.method_8320(pos).method_27852(voidBlock), pos.toString());
        });
        var flowerEntity = (VoidBlockEntity) level.method_8321(flower);
        assertEquals(class_2246.field_10182.method_9564(), flowerEntity.getOldState());
        assertEquals(Set.of(grass), Set.copyOf((java.util.Collection<class_2338>) flowerEntity.getDependencies()));

        // A fresh entity is loaded from the live one's saved data, so progress, old state and
        // dependencies must all survive a save and load.
        var loaded = new VoidBlockEntity(flower, level.method_8320(flower));
        loaded.method_58690(flowerEntity.method_38244(class_5455.INSTANCE), class_5455.INSTANCE);
        assertEquals(flowerEntity.getProgress(), loaded.getProgress());
        assertEquals(flowerEntity.getOldState(), loaded.getOldState());
        assertEquals(Set.of(grass), Set.copyOf((java.util.Collection<class_2338>) loaded.getDependencies()));

        // The entity is taken from Launcher.client.field_1687 rather than level, so the renderer
        // is tested on the client's copy.
        hiddenPhaseRendersNothing((VoidBlockEntity) Launcher.client.field_1687.method_8321(flower));

        // (0, 1, 6) is already void. Starting a spread there again must leave progress at most 1
        // after one tick and keep field_10340 as the old state, not record the void block itself.
        var first = new class_2338(0, 1, 6);
        VoidBlock.startSpread(level, first, 0, 0, class_2350.field_11035, class_2350.field_11036);
        tick(1);
        var restarted = (VoidBlockEntity) level.method_8321(first);
        assertTrue(restarted.getProgress() <= 1);
        assertEquals(class_2246.field_10340.method_9564(), restarted.getOldState());

        tick(VoidBlockEntity.MAX_PROGRESS + 5);
        before.forEach((pos, state) -> assertEquals(state, level.method_8320(pos), pos.toString()));
    }

    @Test
    void tunnelShotUpThroughADandelionOnDirtIsWhole() {
        fill(class_2246.field_10340, -3, 3, -3, 3, 19, 3);
        level.method_8501(new class_2338(0, 5, 0), class_2246.field_10566.method_9564());
        level.method_8501(new class_2338(0, 6, 0), class_2246.field_10182.method_9564());
        player.method_36457(-90f);
        fire(EpodRegistries.Items.DISLOCATOR_GUN.get().getDefaultInstanceCharged());
        tick(30);

        // The box x -1..1, y 3..17, z -1..1 holds 3 * 15 * 3 = 135 positions, so a count of 135
        // requires every one of them to be void, the dirt and the flower included.
        var voided = 0;
        for (int x = -1; x <= 1; x++) {
            for (int y = 3; y <= 17; y++) {
                for (int z = -1; z <= 1; z++) {
                    voided += level.method_8320(new class_2338(x, y, z)).method_27852(EpodRegistries.Blocks.VOID_BLOCK.get()) ? 1 : 0;
                }
            }
        }
        assertEquals(135, voided);
        tick(VoidBlockEntity.MAX_PROGRESS + 5);
        // The flower at y 6 and the top of the counted column at y 17 must both be back once the
        // spread has run out.
        assertEquals(class_2246.field_10182.method_9564(), level.method_8320(new class_2338(0, 6, 0)));
        assertEquals(class_2246.field_10340.method_9564(), level.method_8320(new class_2338(0, 17, 0)));
    }

    @Test
    void voidBlocksThatDependOnEachOtherBothComeBack() {
        var lower = new class_2338(0, 3, 0);
        var upper = lower.method_10084();
        // Each block lists the other as its only dependency, forming a cycle, and both must still
        // return to field_10340. The entity is fetched right after the state is set, so it must
        // exist at once.
        for (var pos : List.of(lower, upper)) {
            level.method_8501(pos, EpodRegistries.Blocks.VOID_BLOCK.get().method_9564());
            var entity = (VoidBlockEntity) level.method_8321(pos);
            entity.setOldState(class_2246.field_10340.method_9564());
            entity.setDependencies(List.of(pos.equals(lower) ? upper : lower));
        }
        tick(VoidBlockEntity.MAX_PROGRESS + 5);
        assertEquals(class_2246.field_10340.method_9564(), level.method_8320(lower));
        assertEquals(class_2246.field_10340.method_9564(), level.method_8320(upper));
    }

    /**
     * Requires progress above 5% of MAX_PROGRESS. out is cleared before each of the 200 frames, so
     * only the last frame is checked: it must give 24 vertices, all with a first coordinate within
     * 0.001 of 0.5.
     */
    private static void hiddenPhaseRendersNothing(VoidBlockEntity entity) {
        assertTrue(entity.getProgress() > VoidBlockEntity.MAX_PROGRESS * 0.05f);
        var renderer = BlockEntityRendererRegistry.get(EpodRegistries.BlockEntityTypes.VOID_BLOCK_ENTITY.get())
                .create(new class_5614.class_5615());
        List<float[]> out = new ArrayList<>();
        for (int frame = 0; frame < 200; frame++) {
            out.clear();
            renderer.method_3569(entity, 0, new class_4587(), layer -> ClientShotTest.vertices(out), 0, 0);
        }
        assertEquals(24, out.size());
        assertTrue(out.stream().allMatch(v -> Math.abs(v[0] - 0.5f) < 0.001f), String.valueOf(out.get(0)[0]));
    }
}
