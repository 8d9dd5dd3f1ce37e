/*
 * Sends mod payloads through Architectury's NetworkManager and registers the server-to-client
 * payload types. initServer must run before sendToAllPlayers, because that method reads the player
 * list from the stored server. sendToNearbyPlayers gathers the players found around a source
 * player and adds the source to them.
 */
package com.gitlab.rentevan.epod.network;

import com.gitlab.rentevan.epod.network.payload.s2c.GunShotPayload;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;

import net.minecraft.class_3222;
import net.minecraft.class_4051;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public class EpodNetwork {
    /**
     * Added to every side of the source's bounding box when sendToNearbyPlayers searches for
     * players.
     */
    public static final double NEARBY_PLAYERS_RADIUS = 128.0d;

    /**
     * Null until initServer runs; only sendToAllPlayers dereferences it.
     */
    private MinecraftServer server;

    public void initServer(MinecraftServer server) {
        this.server = server;
    }

    public void initS2CPayloads() {
        NetworkManager.registerS2CPayloadType(GunShotPayload.TYPE, GunShotPayload.CODEC);
    }

    public void initC2SPayloads() {}

    public void sendToPlayer(class_3222 player, class_8710 payload) {
        NetworkManager.sendToPlayer(player, payload);
    }

    public void sendToAllPlayers(class_8710 payload) {
        NetworkManager.sendToPlayers(server.method_3760().method_14571(), payload);
    }

    public void sendToNearbyPlayers(class_3222 source, class_8710 payload) {
        final var players = new ArrayList<class_3222>();
        // Each player returned by the world query for the grown box is cast to the server player
        // type, so the list can be passed to sendToPlayers.
        source.method_37908().method_18464(
            class_4051.method_36626(), source, source.method_5829().method_1014(NEARBY_PLAYERS_RADIUS)
        ).stream().forEach(player -> players.add((class_3222) player));
        // Appended after the query so the sending player also receives the payload.
        players.add(source);
        NetworkManager.sendToPlayers(players, payload);
    }

    public void sendToServer(class_8710 payload) {
        NetworkManager.sendToServer(payload);
    }
}
