/*
 * Checks a charged gun shot from the client's side. The charge item property rises with use ticks.
 * Releasing sends a GunShotPayload whose projectile id names a BeamProjectile in the client level.
 * The beam renderer emits vertices in the beam colour until the beam has travelled its full
 * distance. vertices records what the renderer emits through a stub consumer, and render runs the
 * renderer registered for the beam type against it. A second test sends the payload through its
 * codec and each network route.
 */
package com.gitlab.rentevan.epod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.epod.client.EpodClient;
import com.gitlab.rentevan.epod.network.payload.s2c.GunShotPayload;
import com.gitlab.rentevan.epod.world.entity.BeamProjectile;
import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.item.ItemPropertiesRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_156;
import net.minecraft.class_243;
import net.minecraft.class_2246;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5455;
import net.minecraft.class_5617;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;

class ClientShotTest extends Game {
    /** A vertex consumer adding each vertex as {x, y, z, alpha, red, green, blue} to the list, if one is given. */
    static class_4588 vertices(List<float[]> out) {
        // The stub keeps only the latest position, and each colour call pairs with it, so a
        // position call must come before the first colour call or last is still null.
        return new class_4588() {
            private float[] last;

            public class_4588 method_22912(float x, float y, float z) {
                last = new float[] {x, y, z};
                return this;
            }

            public class_4588 method_1336(int r, int g, int b, int a) {
                if (out != null) {
                    // Stored order is x, y, z, then alpha before red, green and blue, so index 3
                    // is alpha; render relies on this order to rebuild ARGB.
                    out.add(new float[] {last[0], last[1], last[2], a, r, g, b});
                }
                return this;
            }
        };
    }

    /** Colours of the vertices a beam renderer emits, as ARGB. */
    static List<Integer> render(BeamProjectile beam) {
        List<float[]> out = new ArrayList<>();
        var type = EpodRegistries.Entities.BEAM_PROJECTILE.get();
        // Each render builds a fresh renderer from the registry. Every layer gets its own
        // consumer, but all of them add to the same list, so one list collects every layer.
        EntityRendererRegistry.get(type).create(new class_5617.class_5618())
                .method_3936(beam, 0, 0, new class_4587(), layer -> vertices(out), 0);
        // The cast binds before the shift, so each channel is packed whole, with alpha in the top
        // byte; for example a=255, r=16, g=32, b=48 gives 0xFF102030.
        return out.stream().map(v -> (int) v[3] << 24 | (int) v[4] << 16 | (int) v[5] << 8 | (int) v[6]).toList();
    }

    @Test
    void shotReachesTheClientBeamAndScope() throws InterruptedException {
        // Fills x -3..3, y -2..5, z 6..8, giving the shot a wall to end on.
        fill(class_2246.field_10340, -3, -2, 6, 3, 5, 8);
        var gun = EpodRegistries.Items.DISLOCATOR_GUN.get();
        player.method_6122(class_1268.field_5808, gun.getDefaultInstanceCharged());
        tick(1);
        var local = Launcher.client.field_1724;
        var charge = ItemPropertiesRegistry.PROPERTIES.get(gun).get(EpodRegistries.location("charge"));
        // Before use starts, the charge property on the client player's stack reads exactly 0.
        assertEquals(0.0f, charge.unclampedCall(local.method_6047(), Launcher.client.field_1687, local, 0));

        Launcher.client.field_1761.method_2919(local, class_1268.field_5808);
        tick(10);
        // Ten ticks into use it reads 0.5 within 0.05, so full charge takes about 20 ticks, and
        // the client's gunUseTicks counter is already running.
        assertEquals(0.5f, charge.unclampedCall(local.method_6030(), Launcher.client.field_1687, local, 0), 0.05f);
        assertTrue(EpodClient.gunUseTicks > 0);
        tick(10);
        // After ten more ticks it reads exactly 1.0.
        assertEquals(1.0f, charge.unclampedCall(local.method_6030(), Launcher.client.field_1687, local, 0));
        Launcher.client.field_1761.method_2897(local);

        // received keeps the packets sent to the server player in order, and the first one is
        // taken to be the shot.
        var payload = (GunShotPayload) player.field_13987.received.get(0);
        // The payload's projectile id must already resolve to the beam entity in the client level.
        var beam = (BeamProjectile) Launcher.client.field_1687.method_8469(payload.projectile());
        assertEquals(payload.target(), beam.getTarget());
        // The origin is checked only loosely, within 2 of the point local.method_33571() gives.
        assertTrue(beam.getOrigin().method_1022(local.method_33571()) < 2.0);
        // The scope state of the hand records the shot at the client player's current field_6012
        // value.
        assertEquals(local.field_6012, ((LivingEntityPatch) local).getScopeState(class_1268.field_5808).shotTick);
        var colours = render(beam);
        // The renderer is expected to emit exactly 24 vertices, every one in the colour from the
        // beam's properties.
        assertEquals(24, colours.size());
        assertTrue(colours.stream().allMatch(c -> c == beam.getBeamProperties().color().argb()));

        // The projectile id -5 matches no entity, so this payload must leave the beam's target
        // unchanged.
        NetworkManager.sendToPlayer(player, new GunShotPayload(player.method_5628(), -5, class_1268.field_5808, class_243.field_1353));
        assertEquals(payload.target(), beam.getTarget());
        var origin = beam.getOrigin();
        // This payload names the beam but comes from shooter -5, and it must leave the origin
        // captured just above untouched.
        NetworkManager.sendToPlayer(player, new GunShotPayload(-5, payload.projectile(), class_1268.field_5808, payload.target()));
        assertEquals(origin, beam.getOrigin());

        // Late in flight the box starts at the current point and ends short of the target.
        double max = beam.getMaxDistance();
        // Back-dates the shot so the beam has travelled max - 0.4. The 1e9 factor turns distance /
        // speed seconds into nanoseconds for method_648. For example, max 6.4 and speed 20 give
        // 0.3 s, or 300,000,000 earlier.
        beam.setBeamTimeOfShot(class_156.method_648() - (long) ((max - 0.4) / beam.getBeamProperties().speed() * 1e9));
        // This distance is read before rendering, so it is a lower bound; the beam keeps moving
        // while the box is drawn, which is why a fresh call supplies the upper bound.
        double travelled = beam.getTraveledDistance();
        List<float[]> box = new ArrayList<>();
        EntityRendererRegistry.get(EpodRegistries.Entities.BEAM_PROJECTILE.get()).create(new class_5617.class_5618())
                .method_3936(beam, 0, 0, new class_4587(), layer -> vertices(box), 0);
        // Vertices are relative to the beam entity's position, so the origin is moved into the
        // same frame before projecting.
        var from = origin.method_1020(beam.method_19538());
        var d = beam.getBeamDirection();
        // The dot product of each vertex offset with the beam direction gives its distance along
        // the beam.
        var along = box.stream().mapToDouble(v -> (v[0] - from.field_1352) * d.field_1352 + (v[1] - from.field_1351) * d.field_1351
                + (v[2] - from.field_1350) * d.field_1350).summaryStatistics();
        assertTrue(along.getMin() >= travelled && along.getMin() <= beam.getTraveledDistance(), along.toString());
        assertTrue(along.getMax() < max, along.toString());

        // Travel follows the wall clock, not ticks, so this waits up to 400 × 5 ms, about 2 s, for
        // the beam to reach its maximum distance.
        for (int i = 0; i < 400 && beam.getTraveledDistance() < beam.getMaxDistance(); i++) {
            Thread.sleep(5);
        }
        // Once the beam has reached its maximum distance it renders nothing.
        assertTrue(render(beam).isEmpty());
        tick(60);
        // Sixty ticks later the client use counter is back to 0.
        assertEquals(0, EpodClient.gunUseTicks);
    }

    @Test
    void payloadSurvivesItsCodecAndEveryRoute() {
        // The values are arbitrary, with a fractional and a negative coordinate and field_5810, so
        // every field's encoding is exercised.
        var payload = new GunShotPayload(3, 7, class_1268.field_5810, new class_243(1.5, -2, 3.25));
        var buf = new class_9129(class_5455.INSTANCE);
        GunShotPayload.CODEC.encode(buf, payload);
        assertEquals(payload, GunShotPayload.CODEC.decode(buf));

        var other = addPlayer(500, 0, 0);
        Epod.NETWORK.sendToAllPlayers(payload);
        Epod.NETWORK.sendToPlayer(other, payload);
        // The far player receives the broadcast and then the direct send, while the main player
        // receives only the broadcast, so sendToAllPlayers is not limited by distance.
        assertEquals(List.of(payload, payload), other.field_13987.received);
        assertEquals(List.of(payload), player.field_13987.received);
        List<Object> atServer = new ArrayList<>();
        // The server-side receiver records the sender, and a send from the client must arrive as
        // the main player alone.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, GunShotPayload.TYPE, GunShotPayload.CODEC, (p, context) -> atServer.add(context.getPlayer()));
        Epod.NETWORK.sendToServer(payload);
        assertEquals(List.of(player), atServer);
    }
}
