// Stand-in for Minecraft's BlockView (class_1922): block reads and a ray cast through the block grid.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    /** Walks the cells the segment crosses, nearest first, and returns the first shape it enters. */
    default class_3965 method_17742(class_3959 context) {
        class_243 s = context.method_17750();
        class_243 e = context.method_17747();
        double[] start = {s.field_1352, s.field_1351, s.field_1350};
        double[] delta = {e.field_1352 - s.field_1352, e.field_1351 - s.field_1351, e.field_1350 - s.field_1350};
        int[] cell = new int[3];
        int[] last = {(int) Math.floor(e.field_1352), (int) Math.floor(e.field_1351), (int) Math.floor(e.field_1350)};
        int[] step = new int[3];
        double[] tMax = new double[3];
        double[] tDelta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(start[a]);
            step[a] = (int) Math.signum(delta[a]);
            tDelta[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(delta[a]);
            tMax[a] = step[a] > 0 ? (cell[a] + 1 - start[a]) / delta[a]
                    : step[a] < 0 ? (cell[a] - start[a]) / delta[a] : Double.POSITIVE_INFINITY;
        }
        for (int guard = 0; guard < 10000; guard++) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            // Only the block shape from the context is tested at each cell; the game's ray cast
            // also tests the fluid shape there and keeps the nearer of the two hits.
            class_3965 hit = context.method_17748(method_8320(pos), this, pos).method_1092(s, e, pos);
            if (hit != null) {
                return hit;
            }
            if (cell[0] == last[0] && cell[1] == last[1] && cell[2] == last[2]) {
                break;
            }
            int a = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            if (tMax[a] > 1.0) {
                break;
            }
            cell[a] += step[a];
            tMax[a] += tDelta[a];
        }
        class_243 back = s.method_1020(e);
        class_2350 side = class_2350.field_11036;
        double best = -1;
        for (class_2350 d : class_2350.values()) {
            double dot = d.method_10148() * back.field_1352 + d.method_10164() * back.field_1351 + d.method_10165() * back.field_1350;
            if (dot > best) {
                best = dot;
                side = d;
            }
        }
        return class_3965.method_17778(e, side, class_2338.method_49637(e.field_1352, e.field_1351, e.field_1350));
    }
}
