/*
 * Checks, after the inherited Game setup, that the mod's content is registered and its patches are
 * in place. Each group of ids is looked up through one class_7923 field with method_10223 under
 * EpodRegistries.location, and every lookup must give non-null. Each of the three block entity
 * types must then have a renderer in BlockEntityRendererRegistry. Finally, the inherited player
 * and Launcher.client.field_1724 must both implement LivingEntityPatch.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest extends Game {
    @Test
    void bootRegistersContentAndAppliesMixins() {
        for (var id : new String[] {"dislocator_gun", "dislocator_gun_module", "charging_rack", "sculk_acoustic_generator"}) {
            // The id is also the assertion message, so a failure names the exact entry that is
            // missing.
            assertNotNull(class_7923.field_41178.method_10223(EpodRegistries.location(id)), id);
        }
        for (var id : new String[] {"void_block", "charging_rack", "sculk_acoustic_generator"}) {
            assertNotNull(class_7923.field_41175.method_10223(EpodRegistries.location(id)), id);
        }
        for (var id : new String[] {"void_block_entity", "charging_rack", "sculk_acoustic_generator_entity"}) {
            assertNotNull(class_7923.field_41181.method_10223(EpodRegistries.location(id)), id);
        }
        for (var id : new String[] {"gun_energy", "gun_mods", "gun_module_template"}) {
            assertNotNull(class_7923.field_49658.method_10223(EpodRegistries.location(id)), id);
        }
        assertNotNull(class_7923.field_41177.method_10223(EpodRegistries.location("beam_projectile")));
        assertNotNull(class_7923.field_44687.method_10223(EpodRegistries.location("base")));
        assertNotNull(class_7923.field_44687.method_10223(EpodRegistries.location("gun_modules")));
        assertNotNull(class_7923.field_41172.method_10223(EpodRegistries.location("dislocator_gun_shot")));
        // The type's toString is the message; any of the three block entity types without a
        // renderer fails the test.
        for (var type : List.of(EpodRegistries.BlockEntityTypes.VOID_BLOCK_ENTITY.get(),
                EpodRegistries.BlockEntityTypes.CHARGING_RACK_ENTITY.get(), EpodRegistries.BlockEntityTypes.SCULK_ACOUSTIC_GENERATOR_ENTITY.get())) {
            assertNotNull(BlockEntityRendererRegistry.get(type), type.toString());
        }
        // Both players are checked, so the interface must be present on the inherited player and
        // on the client's field_1724 alike.
        assertInstanceOf(LivingEntityPatch.class, player);
        assertInstanceOf(LivingEntityPatch.class, Launcher.client.field_1724);
    }
}
