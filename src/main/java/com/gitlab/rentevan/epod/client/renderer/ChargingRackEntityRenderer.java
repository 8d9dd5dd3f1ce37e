/*
 * Draws the item held by a charging rack block entity at half size, shifted from the block center
 * toward its facing and turned to match it. A static block fills two tables indexed by direction
 * ordinal, holding the horizontal shift and the Y rotation for every direction. The render method
 * reads the block state's FACING, looks up both tables, then translates, rotates and scales before
 * drawing the item.
 */
package com.gitlab.rentevan.epod.client.renderer;

import com.gitlab.rentevan.epod.world.block.ChargingRackBlock;
import com.gitlab.rentevan.epod.world.block.entity.ChargingRackEntity;

import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ChargingRackEntityRenderer implements class_827<ChargingRackEntity> {
	private static final class_243 ITEM_OFFSET = new class_243(0.5, 0.5, 0.5);
	private static final double ITEM_H_OFFSET = 0.215;
	private static final Vector3f ITEM_SCALE = new Vector3f(0.5F, 0.5F, 0.5F);
	private static final Vector3f ITEM_ROTATION = new Vector3f(0F, 0F, 0F);
	/**
	 * Indexed by direction ordinal; each entry holds an X and a Z shift that is added to the block
	 * center.
	 */
	private static final double[][] FACING_TO_OFFSET = new double[class_2350.values().length][];
	private static final float[] FACING_TO_ROTATION = new float[class_2350.values().length];
	
	static {
		for(var dir : class_2350.values()) {
			switch(dir) {
			case field_11034:
				FACING_TO_OFFSET[dir.ordinal()] = new double[] { ITEM_H_OFFSET, 0.0 };
				FACING_TO_ROTATION[dir.ordinal()] = (float) Math.PI / 2;
				break;
			case field_11039:
				FACING_TO_OFFSET[dir.ordinal()] = new double[] { -ITEM_H_OFFSET, 0.0 };
				FACING_TO_ROTATION[dir.ordinal()] = -(float) Math.PI / 2;
				break;
			case field_11035:
				FACING_TO_OFFSET[dir.ordinal()] = new double[] { 0.0, ITEM_H_OFFSET };
				FACING_TO_ROTATION[dir.ordinal()] = 0F;
				break;
			case field_11043:
				FACING_TO_OFFSET[dir.ordinal()] = new double[] { 0.0, -ITEM_H_OFFSET };
				FACING_TO_ROTATION[dir.ordinal()] = -(float) Math.PI;
				break;
			// The remaining directions get no shift and the same half turn as the entry that
			// shifts toward -Z.
			default: // up / down
				FACING_TO_OFFSET[dir.ordinal()] = new double[] { 0.0, 0.0 };
				FACING_TO_ROTATION[dir.ordinal()] = -(float) Math.PI;
				break;
			}
		}
	}
	
	private class_5614.class_5615 context;
	/**
	 * Reused across calls; identity() resets it on each frame so earlier angles do not pile up.
	 */
	private Quaternionf rotation = new Quaternionf();

	public ChargingRackEntityRenderer(class_5614.class_5615 context) {
		this.context = context;
	}

	@Override
	public void method_3569(ChargingRackEntity blockEntity, float partialTick, class_4587 poseStack,
			class_4597 bufferSource, final int packedLight, int packedOverlay) {
		final class_2350 facing = blockEntity.method_11010().method_11654(ChargingRackBlock.FACING);
		final var d = facing.ordinal();
		poseStack.method_22903();
		// For the facing whose entry is {0.215, 0}, the item is drawn at (0.715, 0.5, 0.5).
		poseStack.method_22904(ITEM_OFFSET.field_1352 + FACING_TO_OFFSET[d][0], ITEM_OFFSET.field_1351, ITEM_OFFSET.field_1350 + FACING_TO_OFFSET[d][1]);
		// ITEM_ROTATION is all zero, so the angle comes only from the facing table.
		poseStack.method_22907(rotation.identity().rotateYXZ(ITEM_ROTATION.y + FACING_TO_ROTATION[d], ITEM_ROTATION.x, ITEM_ROTATION.z));
		poseStack.method_22905(ITEM_SCALE.x, ITEM_SCALE.y, ITEM_SCALE.z);
		
		// Light and overlay are passed through unchanged, and the seed is fixed at 0.
		this.context.method_43335().method_23178(blockEntity.getItem(), class_811.field_4319, packedLight,
				packedOverlay, poseStack, bufferSource, blockEntity.method_10997(), 0);
		poseStack.method_22909();
	}
}
