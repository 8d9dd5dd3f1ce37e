// Stand-in for Minecraft's Entity (class_1297): id, position, look, pose, box, tracked data and age.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    public int field_6012;
    public boolean field_5985;
    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_4050 pose = class_4050.field_18076;
    private boolean removed;
    protected final class_2945 dataTracker;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.dataTracker = builder.method_56911();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    /**
     * Does nothing here, so the age field never advances, unlike Minecraft's Entity, whose tick
     * runs its base tick.
     */
    public void method_5773() {
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_4050 method_18376() {
        return pose;
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    public float method_5751() {
        return type.eyeHeight();
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    public class_238 method_5829() {
        // The box and the eye height come from the type's size alone and ignore the pose, unlike
        // the game, where a crouching or swimming pose changes them.
        double half = type.method_17685() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.method_17686(), z + half);
    }

    public class_243 method_5631(float pitch, float yaw) {
        return class_243.method_1030(pitch, yaw);
    }

    /** The look vector; this stand-in keeps no previous rotation, so the tick delta changes nothing. */
    public class_243 method_5828(float tickDelta) {
        return method_5631(pitch, yaw);
    }

    public class_2350 method_5735() {
        return class_2350.method_10150(yaw);
    }

    /**
     * Always false here; no riding exists in this stub.
     */
    public boolean method_5765() {
        return false;
    }

    /**
     * This and the next setter are ignored here; the game stores both flags in tracked data.
     */
    public void method_5803(boolean silent) {
    }

    public void method_5875(boolean noGravity) {
    }

    public class_3619 method_5657() {
        return class_3619.field_15974;
    }

    public boolean method_31747() {
        return false;
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        if (!removed) {
            removed = true;
            world.removeEntity(this);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
