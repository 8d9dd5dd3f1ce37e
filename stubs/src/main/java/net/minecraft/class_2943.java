// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): the handlers the mod tracks data with.
package net.minecraft;

import org.joml.Vector3f;

public final class class_2943 {
    public static final class_2941<Long> field_39965 = class_2941.of(v -> v);
    public static final class_2941<Float> field_13320 = class_2941.of(v -> v);
    public static final class_2941<Vector3f> field_42237 = class_2941.of(Vector3f::new);
    public static final class_2941<class_2487> field_13318 = class_2941.of(class_2487::method_10707);

    private class_2943() {
    }
}
