/*
 * Checks that the server config file holds every key, header and comment, and that edits take
 * effect after a restart. The edited capacity and rack charge rate apply as written, while an
 * out-of-range cost per shot is corrected and written back to the file. The finally block restores
 * the text and restarts, so other tests see the defaults.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.config.EpodServerConfig;
import com.gitlab.rentevan.epod.world.block.entity.ChargingRackEntity;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1799;
import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

class ServerConfigTest extends Game {
    @Test
    void fileHoldsEveryValueAndEditsAreRead() throws Exception {
        var file = Path.of("config", "epod-server.toml");
        var text = Files.readString(file);
        // Each line must appear word for word, including section headers and comment lines.
        for (var line : new String[] {"[Energy]", "#The energy capacity of a dislocator gun without modules.",
                "gun_energy_capacity = 20000", "gun_energy_per_shot = 100", "sag_ticks_to_generate = 80",
                "sag_energy_rates = [2, 20, 10, 4, 4, 4, 20, 8, 4, 4, 8, 16, 16, 40, 80]", "charging_rack_charge_rate = 256",
                "[\"Gun Modules\"]", "#If enabled gun modules may generate as loot in the world.", "gun_modules_loot_enabled = true"}) {
            assertTrue(text.contains(line), line);
        }
        try {
            // Capacity becomes 5000, the cost per shot 3 (below its range), and the rack rate 100.
            Files.writeString(file, text.replace("capacity = 20000", "capacity = 5000").replace("per_shot = 100", "per_shot = 3")
                    .replace("charge_rate = 256", "charge_rate = 100"));
            restart();
            var gun = EpodRegistries.Items.DISLOCATOR_GUN.get().getDefaultInstanceCharged();
            // A charged gun starts at the edited capacity.
            assertEquals(5000, DislocatorGun.getEnergy(gun));
            // out of its range, so corrected to the nearer bound and written back
            assertEquals(10, EpodServerConfig.INSTANCE.gun_energy_per_shot());
            assertTrue(Files.readString(file).contains("gun_energy_per_shot = 10"));
            fire(gun);
            // One shot spends the corrected 10, not 3.
            assertEquals(5000 - 10, DislocatorGun.getEnergy(gun));

            level.method_8501(ChargingRackTest.RACK, EpodRegistries.Blocks.CHARGING_RACK_BLOCK.get().method_9564());
            var empty = new class_1799(EpodRegistries.Items.DISLOCATOR_GUN.get());
            ((ChargingRackEntity) level.method_8321(ChargingRackTest.RACK)).setItem(empty);
            // 1000 is offered through ChargingRackTest.move, yet after one tick the gun holds only
            // 100, so the edited charge_rate limits what reaches it per tick.
            ChargingRackTest.move(ChargingRackTest.RACK, class_2350.field_11043, 1000);
            tick(1);
            assertEquals(100, DislocatorGun.getEnergy(empty));
        } finally {
            Files.writeString(file, text);
            restart();
        }
    }
}
