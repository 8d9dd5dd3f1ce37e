// Stand-in for Minecraft's VoxelShape (class_265): a shape as a list of boxes in block space.
package net.minecraft;

import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = boxes;
    }

    public class_3965 method_1092(class_243 start, class_243 end, class_2338 pos) {
        return boxes.isEmpty() ? null : class_238.method_1010(boxes, start, end, pos);
    }
}
