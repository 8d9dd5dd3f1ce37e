// Stand-in for Architectury's Platform: the side the game runs as, set by the launcher.
package dev.architectury.platform;

import net.fabricmc.api.EnvType;

public final class Platform {
    private static EnvType env = EnvType.SERVER;

    public static EnvType getEnv() {
        return env;
    }

    /**
     * Architectury's Platform has no setter.
     */
    public static void setEnv(EnvType side) {
        env = side;
    }

    private Platform() {
    }
}
