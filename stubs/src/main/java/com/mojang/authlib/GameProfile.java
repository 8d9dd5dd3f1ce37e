// Stand-in for authlib's GameProfile: a player's id and name, which nothing here reads.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    /**
     * Drops both arguments; authlib's GameProfile keeps them.
     */
    public GameProfile(UUID id, String name) {
    }
}
