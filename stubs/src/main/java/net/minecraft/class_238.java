// Stand-in for Minecraft's Box (class_238): an axis-aligned box with ray and overlap tests.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238 method_1014(double v) {
        return new class_238(field_1323 - v, field_1322 - v, field_1321 - v, field_1320 + v, field_1325 + v, field_1324 + v);
    }

    /** Grows the box toward the vector's side along each axis. */
    public class_238 method_18804(class_243 s) {
        return new class_238(field_1323 + Math.min(0, s.field_1352), field_1322 + Math.min(0, s.field_1351),
                field_1321 + Math.min(0, s.field_1350), field_1320 + Math.max(0, s.field_1352),
                field_1325 + Math.max(0, s.field_1351), field_1324 + Math.max(0, s.field_1350));
    }

    public class_238 method_989(double x, double y, double z) {
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325
                && field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    public boolean method_1008(double x, double y, double z) {
        return x >= field_1323 && x < field_1320 && y >= field_1322 && y < field_1325 && z >= field_1321 && z < field_1324;
    }

    /** Where the segment from start to end first enters the box, if it does. */
    public Optional<class_243> method_992(class_243 start, class_243 end) {
        double[] hit = entry(start, end);
        return hit == null ? Optional.empty() : Optional.of(start.method_1019(end.method_1020(start).method_1021(hit[0])));
    }

    /** Nearest entry of the segment into any of the boxes offset to pos, as a block hit, or null. */
    public static class_3965 method_1010(Iterable<class_238> boxes, class_243 start, class_243 end, class_2338 pos) {
        double best = Double.MAX_VALUE;
        class_2350 side = null;
        for (class_238 box : boxes) {
            double[] hit = box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).entry(start, end);
            if (hit != null && hit[0] < best) {
                best = hit[0];
                side = class_2350.values()[(int) hit[1]];
            }
        }
        return side == null ? null
                : new class_3965(start.method_1019(end.method_1020(start).method_1021(best)), side, pos, false);
    }

    /** Slab test: {t of entry in [0, 1], ordinal of the face entered}, or null for a miss. */
    private double[] entry(class_243 start, class_243 end) {
        double[] s = {start.field_1352, start.field_1351, start.field_1350};
        double[] d = {end.field_1352 - s[0], end.field_1351 - s[1], end.field_1350 - s[2]};
        double[] min = {field_1323, field_1322, field_1321};
        double[] max = {field_1320, field_1325, field_1324};
        class_2350[][] faces = {{class_2350.field_11039, class_2350.field_11034},
                {class_2350.field_11033, class_2350.field_11036}, {class_2350.field_11043, class_2350.field_11035}};
        double tEnter = Double.NEGATIVE_INFINITY;
        double tExit = Double.POSITIVE_INFINITY;
        class_2350 face = null;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-9) {
                if (s[a] < min[a] || s[a] > max[a]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[a] - s[a]) / d[a];
            double t2 = (max[a] - s[a]) / d[a];
            if (t1 > t2) {
                double t = t1;
                t1 = t2;
                t2 = t;
            }
            if (t1 > tEnter) {
                tEnter = t1;
                face = d[a] > 0 ? faces[a][0] : faces[a][1];
            }
            tExit = Math.min(tExit, t2);
        }
        return face == null || tEnter > tExit || tEnter < 0 || tEnter > 1 ? null : new double[] {tEnter, face.ordinal()};
    }

    @Override
    public String toString() {
        return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
