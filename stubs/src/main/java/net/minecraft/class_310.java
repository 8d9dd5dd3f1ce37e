// Stand-in for Minecraft's MinecraftClient (class_310): the client's level, local player, screen, key state and held item renderer.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_636 field_1761;
    public final class_759 heldItemRenderer;
    /** Whether the Ctrl key is held, as the window would report it. */
    public boolean controlDown;

    public class_310() {
        instance = this;
        this.heldItemRenderer = new class_759(this, new class_918());
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** One client tick: the level and its entities, then the held items. */
    public void method_1574() {
        if (field_1687 != null) {
            field_1687.tick();
        }
        if (field_1724 != null) {
            heldItemRenderer.method_3220();
        }
    }
}
