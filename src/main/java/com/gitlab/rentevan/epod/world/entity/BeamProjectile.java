/*
 * Models a straight beam between an origin and a target whose traveled distance grows with elapsed
 * time and the configured speed. Each setter works in two modes chosen by field_9236: when true,
 * it stores plain local fields; otherwise, it writes tracked data entries.
 * updateDistanceAndDirection keeps direction and maxDistance consistent with origin and target in
 * the same mode. Getters return a local field when it is set and fall back to the tracked entry
 * otherwise. When field_9236 is false, method_5773 arranges a call to method_31472, either at once
 * or through EpodCommon.TASKS, once the traveled distance reaches maxDistance.
 */
package com.gitlab.rentevan.epod.world.entity;

import com.gitlab.rentevan.epod.EpodCommon;
import com.gitlab.rentevan.epod.data.properties.ProjectileProperties;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3619;

import org.joml.Vector3f;

public class BeamProjectile extends class_1297 {
    /**
     * Entity type built from this class's constructor with a 1 by 1 size and the id
     * beam_projectile; getEntityType returns it.
     */
    private static final class_1299<BeamProjectile> TYPE = class_1299.class_1300.<BeamProjectile>method_5903(BeamProjectile::new, class_1311.field_17715)
        .method_17687(1.0F, 1.0F)
        .method_5901()
        .method_19947()
        .method_5905("beam_projectile");

    /**
     * Tracked keys for the beam values; in the getters, a set local field takes precedence over
     * the matching key.
     */
    private static final class_2940<Vector3f> ORIGIN = class_2945.method_12791(BeamProjectile.class, class_2943.field_42237);
    private static final class_2940<Vector3f> TARGET = class_2945.method_12791(BeamProjectile.class, class_2943.field_42237);
    private static final class_2940<Long> TIME_OF_SHOT = class_2945.method_12791(BeamProjectile.class, class_2943.field_39965);
    private static final class_2940<Vector3f> DIRECTION = class_2945.method_12791(BeamProjectile.class, class_2943.field_42237);
    private static final class_2940<Float> MAX_DISTANCE = class_2945.method_12791(BeamProjectile.class, class_2943.field_13320);
    private static final class_2940<class_2487> BEAM_PROPERTIES = class_2945.method_12791(BeamProjectile.class, class_2943.field_13318);

    private class_243 origin;
    private class_243 target;
    /**
     * -1 marks the time as unset, so getBeamTimeOfShot falls back to TIME_OF_SHOT.
     */
    private long timeOfShot = -1L;
    private class_243 direction;
    private double maxDistance = -1.0;
    /**
     * Scratch vectors reused by the setters for comparison; tracked data always receives a new
     * copy, never these.
     */
    private Vector3f origin3f = new Vector3f();
    private Vector3f target3f = new Vector3f();
    /**
     * Delay passed to EpodCommon.TASKS before method_31472 runs; 0 or less calls it at once.
     */
    private int discardDelay = 10;

    static class_2487 beamPropsToTag(ProjectileProperties props) {
        // The codec result is cast to class_2487, and getOrThrow throws if encoding fails.
        return (class_2487) ProjectileProperties.CODEC.encode(props, class_2509.field_11560, new class_2487()).getOrThrow();
    }

    static ProjectileProperties tagToBeamProps(class_2520 tag) {
        // Decodes on every call; getBeamProperties keeps no cache, so each traveled-distance check
        // parses the tag again.
        return ProjectileProperties.CODEC.parse(class_2509.field_11560, tag).getOrThrow();
    }

    public static class_1299<BeamProjectile> getEntityType() {
        return TYPE;
    }

    protected BeamProjectile(class_1299<? extends BeamProjectile> entityType, class_1937 level) {
        super(entityType, level);
        method_5875(true);
        method_5803(true);
        field_5985 = true;
    }

    public void setOrigin(class_243 origin) {
        // Only a changed origin recomputes, using getTarget, which returns the tracked target when
        // no local one was set.
        if(method_37908().field_9236) {
            if(!Objects.equals(this.origin, origin)) {
                this.origin = origin;
                updateDistanceAndDirection(origin, getTarget());
            }
        } else {
            // Converted into a reused vector to compare with tracked data without a new
            // allocation; a copy is written, so the tracked value never changes in place.
            to3f(origin, origin3f);

            // The comparison is at float precision, so an origin differing from the stored one
            // only beyond float precision changes nothing.
            if(!method_5841().method_12789(ORIGIN).equals(origin3f)) {
                method_5841().method_12778(ORIGIN, new Vector3f(origin3f));
                updateDistanceAndDirection(origin, getTarget());
            }
        }
    }

    public void setTarget(class_243 target) {
        if(method_37908().field_9236) {
            if(!Objects.equals(this.target, target)) {
                this.target = target;
                updateDistanceAndDirection(getOrigin(), target);
            }
        } else {
            to3f(target, target3f);

            if(!method_5841().method_12789(TARGET).equals(target3f)) {
                method_5841().method_12778(TARGET, new Vector3f(target3f));
                updateDistanceAndDirection(getOrigin(), target);
            }
        }
    }

    /**
     * Both values are compared first, and direction and distance are recomputed at most once,
     * instead of twice as with separate setter calls.
     */
    public void setOriginAndTarget(class_243 origin, class_243 target) {
        var changed = false;
        
        if(method_37908().field_9236) {
            if(!Objects.equals(this.origin, origin)) {
                this.origin = origin;
                changed = true;
            }

            if(!Objects.equals(this.target, target)) {
                this.target = target;
                changed = true;
            }
        } else {
            to3f(origin, origin3f);
            to3f(target, target3f);

            if(!method_5841().method_12789(ORIGIN).equals(origin3f)) {
                method_5841().method_12778(ORIGIN, new Vector3f(origin3f));
                changed = true;
            }

            if(!method_5841().method_12789(TARGET).equals(target3f)) {
                method_5841().method_12778(TARGET, new Vector3f(target3f));
                changed = true;
            }
        }

        if(changed) {
            // Uses the arguments rather than the getters, since both values were just stored.
            updateDistanceAndDirection(origin, target);
        }
    }

    private void updateDistanceAndDirection(class_243 origin, class_243 target) {
        // Example: origin (0,0,0) and target (3,4,0) give a length of 5 and direction (0.6, 0.8,
        // 0).
        var direction = target.method_1020(origin);
        var maxDistance = direction.method_1033();

        if(maxDistance > 0) {
            direction = direction.method_1021(1.0 / maxDistance);
        } else {
            // A zero-length beam gets the constant field_1353 instead of being scaled by 1/0.
            direction = class_243.field_1353;
        }

        if(method_37908().field_9236) {
            this.direction = direction;
            this.maxDistance = maxDistance;
        } else {
            method_5841().method_12778(DIRECTION, direction.method_46409());
            // Narrowed to float for the tracked entry, so getMaxDistance can return a slightly
            // different double than was computed.
            method_5841().method_12778(MAX_DISTANCE, (float) maxDistance);
        }
    }

    public void setBeamTimeOfShot(long timeOfShot) {
        if(method_37908().field_9236) {
            this.timeOfShot = timeOfShot;
        } else {
            method_5841().method_12778(TIME_OF_SHOT, timeOfShot);
        }
    }

    public void setBeamProperties(ProjectileProperties beamProps) {
        // When field_9236 is true, the call is ignored; getBeamProperties always reads the tracked
        // entry.
        if(!method_37908().field_9236) {
            method_5841().method_12778(BEAM_PROPERTIES, beamPropsToTag(beamProps));
        }
    }

    public class_243 getOrigin() {
        // A new class_243 is built from the tracked vector on each call when no local origin is
        // set.
        return origin != null ? origin : new class_243(method_5841().method_12789(ORIGIN));
    }

    public class_243 getTarget() {
        return target != null ? target : new class_243(method_5841().method_12789(TARGET));
    }

    public class_243 getBeamDirection() {
        return direction != null ? direction : new class_243(method_5841().method_12789(DIRECTION));
    }

    public long getBeamTimeOfShot() {
        return timeOfShot >= 0L ? timeOfShot : method_5841().method_12789(TIME_OF_SHOT);
    }

    public ProjectileProperties getBeamProperties() {
        return tagToBeamProps(method_5841().method_12789(BEAM_PROPERTIES));
    }

    /**
     * If neither the field nor MAX_DISTANCE was set, -1 is returned.
     */
    public double getMaxDistance() {
        // -1 means unset.
        return maxDistance >= 0 ? maxDistance : method_5841().method_12789(MAX_DISTANCE);
    }

    public double getTraveledDistance() {
        // Example: a difference of 500000000 from getBeamTimeOfShot and a speed of 40 give 0.5 *
        // 40 = 20.
        var age = (double) (class_156.method_648() - getBeamTimeOfShot()) / 1.0E9;
        return age * getBeamProperties().speed();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(ORIGIN, new Vector3f());
        builder.method_56912(TARGET, new Vector3f());
        // TIME_OF_SHOT and MAX_DISTANCE start at -1, the same unset marker the local fields use.
        builder.method_56912(TIME_OF_SHOT, -1L);
        builder.method_56912(DIRECTION, new Vector3f());
        builder.method_56912(MAX_DISTANCE, -1.0F);
        // Default properties come from ProjectileProperties.EMPTY, encoded to a tag.
        builder.method_56912(BEAM_PROPERTIES, beamPropsToTag(ProjectileProperties.EMPTY));
    }

    /**
     * This and the next override leave the tag untouched, so no beam values pass through them.
     */
    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }

    @Override
    public class_3619 method_5657() {
        return class_3619.field_15975;
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    /**
     * Set once the call to method_31472 has been arranged and never cleared, so it is arranged at
     * most once.
     */
    private boolean discarded;

    @Override
    public void method_5773() {
        super.method_5773();

        if(!method_37908().field_9236) {
            // Returns early while the beam is still traveling, and after the call has already been
            // arranged.
            if(getTraveledDistance() < getMaxDistance() || discarded) {
                return;
            }

            if(discardDelay > 0) {
                // The run time is method_3780 plus discardDelay, e.g. 1000 + 10 = 1010 with the
                // default delay.
                EpodCommon.TASKS.execute(this::method_31472, method_37908().method_8503().method_3780() + discardDelay);
            } else {
                method_31472();
            }

            discarded = true;
        }
    }

    private static Vector3f to3f(class_243 source, Vector3f target) {
        // Copies the components into target as floats and returns that same vector, so no new
        // vector is made.
        return target.set(source.field_1352, source.field_1351, source.field_1350);
    }
}
