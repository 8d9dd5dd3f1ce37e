// Stand-in for Minecraft's ModelPart (class_630): a part's rotation and its named children.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_630 {
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final Map<String, class_630> children = new HashMap<>();

    /** The named child; this stand-in has no model files, so a child is made on first use. */
    public class_630 method_32086(String name) {
        // Minecraft throws for a name with no child.
        return children.computeIfAbsent(name, n -> new class_630());
    }
}
