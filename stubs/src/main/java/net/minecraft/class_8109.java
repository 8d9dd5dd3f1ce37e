// Stand-in for Minecraft's DamageSources (class_8109): damage sources of the types that data/<ns>/damage_type/*.json define.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

public class class_8109 {
    private final Map<class_5321<class_8110>, class_8110> types = new HashMap<>();

    /**
     * The attacker argument is ignored here, unlike Minecraft, whose damage source keeps it as the
     * attacker.
     */
    public class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) {
        types.computeIfAbsent(key, class_8109::load);
        return new class_1282(key);
    }

    private static class_8110 load(class_5321<class_8110> key) {
        class_2960 id = key.method_29177();
        String path = "data/" + id.method_12836() + "/damage_type/" + id.method_12832() + ".json";
        try (InputStream in = class_8109.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing damage type " + id + " (no " + path + ")");
            }
            return new class_8110();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
