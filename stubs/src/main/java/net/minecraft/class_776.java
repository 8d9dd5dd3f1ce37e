// Stand-in for Minecraft's BlockRenderManager (class_776): draws a block as a unit cube, with no models here.
package net.minecraft;

import org.joml.Matrix4f;

public class class_776 {
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        cube(vertexConsumers.getBuffer(class_1921.method_23577()), matrices.method_23760().method_23761(), 0, 1, 0xFFFFFFFF);
    }

    /** Six faces of the cube [min, max]^3, four vertices each. */
    static void cube(class_4588 out, Matrix4f pose, float min, float max, int color) {
        float[][] corners = {{min, min, min}, {max, min, min}, {max, max, min}, {min, max, min},
                {min, min, max}, {max, min, max}, {max, max, max}, {min, max, max}};
        int[][] faces = {{0, 1, 2, 3}, {5, 4, 7, 6}, {4, 0, 3, 7}, {1, 5, 6, 2}, {3, 2, 6, 7}, {4, 5, 1, 0}};
        for (int[] face : faces) {
            for (int corner : face) {
                out.method_22918(pose, corners[corner][0], corners[corner][1], corners[corner][2]).method_39415(color);
            }
        }
    }
}
