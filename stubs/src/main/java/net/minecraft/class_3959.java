// Stand-in for Minecraft's RaycastContext (class_3959): a segment and which shapes it tests.
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;

    /**
     * Fluid handling and entity are dropped; in the game they decide fluid hits and the shape
     * context.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluid, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
    }

    public class_243 method_17750() {
        return start;
    }

    public class_243 method_17747() {
        return end;
    }

    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        if (shapeType == class_3960.field_17558 && !state.method_26204().settings.collidable) {
            return class_259.method_1073();
        }
        return state.method_26218(world, pos);
    }

    public enum class_3960 {
        field_17558, field_17559
    }

    public enum class_242 {
        field_1348
    }
}
