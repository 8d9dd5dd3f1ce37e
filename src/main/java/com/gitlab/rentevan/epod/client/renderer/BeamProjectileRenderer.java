/*
 * Draws a moving beam as a stretched, twisted box in the projectile's color. The draw method first
 * checks that a shot exists and that the beam is still within range. It then builds a transform
 * that moves from the entity's position to the beam's origin, turns local Y onto the beam
 * direction, twists about that axis, advances to the traveled distance, and scales the box to its
 * width and remaining length. The private render method emits a unit cube through that transform.
 */
package com.gitlab.rentevan.epod.client.renderer;

import com.gitlab.rentevan.epod.world.entity.BeamProjectile;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class BeamProjectileRenderer extends class_897<BeamProjectile> {
	/**
	 * Twist angle per block traveled; at 8 blocks the beam has turned half a turn (-PI).
	 */
	private static final double ROTATIONS_PER_BLOCK = Math.PI / 8; // 2PI per 16 blocks
	/**
	 * Peak beam width, reached halfway to the maximum range.
	 */
	private static final float BEAM_WIDTH = 0.075F;
	private static final class_2960 TEXTURE = class_2960.method_60655("epod", "beam_projectile");
	/**
	 * Axis the beam's length runs along before rotation; rotationTo writes its result into a
	 * separate quaternion, not into this vector.
	 */
	private static final Vector3f UP = new Vector3f(0, 1, 0);

	public BeamProjectileRenderer(class_5617.class_5618 context) {
		super(context);
	}

	@Override
	public class_2960 method_3931(BeamProjectile entity) {
		return TEXTURE;
	}

	@Override
	public void method_3936(BeamProjectile entity, float yaw, float partialTick, class_4587 poseStack,
			class_4597 bufferSource, int packedLight) {
		// A negative shot time means there is no beam to draw.
		if (entity.getBeamTimeOfShot() < 0)
			return;

		double traveledDistance = entity.getTraveledDistance();
		double maxDistance = entity.getMaxDistance();

		// Past the maximum range nothing is drawn, which also keeps progress below 1 in the steps
		// that follow.
		if (traveledDistance < maxDistance) {
			poseStack.method_22903();

			class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.method_49042());

			// Width follows sin(progress * PI), so it is zero at launch and at max range and widest
			// halfway; for example progress = 0.5 gives the full 0.075.
			double progress = traveledDistance / maxDistance;
			float width = org.joml.Math.sin((float) (progress * Math.PI)) * BEAM_WIDTH;

			var pos = entity.getOrigin();
			// Origin minus the entity's position gives the beam start relative to where drawing
			// begins.
			pos = pos.method_1020(entity.method_19538());
			poseStack.method_22904(pos.field_1352, pos.field_1351, pos.field_1350);
			Quaternionf toBeamDirection = new Quaternionf();
			// Shortest-arc rotation that carries +Y onto the beam direction, so later moves along
			// Y run along the beam.
			UP.rotationTo(entity.getBeamDirection().method_46409(), toBeamDirection);
			poseStack.method_22907(toBeamDirection);

			// Turning about the beam axis in proportion to distance makes the box spin as it
			// flies; at 16 blocks it has turned a full -2PI.
			Quaternionf twist = new Quaternionf().rotateY((float) (-traveledDistance * ROTATIONS_PER_BLOCK));
			poseStack.method_22907(twist);

			// For maxDistance 32 and traveled 16, the box starts 16 blocks along the beam, is
			// 0.075 wide and 16 * 0.5 = 8 long, so it spans 16 to 24.
			poseStack.method_22904(0, traveledDistance, 0);
			poseStack.method_22905(width, 1.0F, width);

			// Stretches the unit box by traveledDistance * (1 - progress), which shortens the beam to
			// zero as progress approaches 1, then lifts it so its bottom face sits at the current point.
			poseStack.method_22905(1.0F, (float) (traveledDistance * (1 - progress)), 1.0F);
			poseStack.method_22904(0, 0.5, 0);

			render(vertexConsumer, poseStack.method_23760().method_23761(), entity.getBeamProperties().color().argb());

			poseStack.method_22909();
		}
	}

	/**
	 * Emits 24 vertices, four per face in the order top, bottom, -X, +X, -Z, +Z, of a unit cube
	 * centered on the origin, each transformed by pose and given the same ARGB color.
	 */
	private static void render(class_4588 vertexConsumer, Matrix4f pose, int color) {
		float minX = -0.5F;
		float maxX = 0.5F;
		float minY = -0.5F;
		float maxY = 0.5F;
		float minZ = -0.5F;
		float maxZ = 0.5F;
		vertexConsumer.method_22918(pose, minX, maxY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, maxY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, maxY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, maxY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, minY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, minY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, minY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, minY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, minY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, minY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, maxY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, maxY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, minY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, minY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, maxY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, maxY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, maxY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, maxY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, minY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, minY, minZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, minY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, minY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, maxX, maxY, maxZ).method_39415(color);
		vertexConsumer.method_22918(pose, minX, maxY, maxZ).method_39415(color);
	}
}
