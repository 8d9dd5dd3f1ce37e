/*
 * Animates a void block entity's former block state: it shrinks away early in the progress, stays
 * hidden, and grows back near the end. The target scale is eased into a scale kept on the block
 * entity, and the old state is drawn centered at that scale.
 */
package com.gitlab.rentevan.epod.client.renderer;

import com.gitlab.rentevan.epod.world.block.entity.VoidBlockEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

public class VoidBlockEntityRenderer implements class_827<VoidBlockEntity> {
	static final float DISAPPEAR_PROGESS_RATIO = 0.05F;
	static final float INVISIBLE_PROGESS_RATIO = 0.875F;

	private class_5614.class_5615 context;

	public VoidBlockEntityRenderer(class_5614.class_5615 context) {
		this.context = context;
	}

	@Override
	public void method_3569(VoidBlockEntity blockEntity, float partialTick, class_4587 poseStack,
			class_4597 bufferSource, final int packedLight, int packedOverlay) {

		final var oldState = blockEntity.getOldState();
		// Without an old state there is nothing to draw.
		if (oldState == null)
			return;

		final float progress = blockEntity.getProgress();
		final int maxProgress = blockEntity.getMaxProgress();

		final float disappearEnd = DISAPPEAR_PROGESS_RATIO * maxProgress;
		final float invisibleEnd = INVISIBLE_PROGESS_RATIO * maxProgress;
		float targetScale;

		// With maxProgress 200 the phases end at 10 and 175; progress 5 gives 0.5, and progress
		// 187.5 gives 12.5 / 25 = 0.5.
		if (progress < disappearEnd) {
			targetScale = 1.0F - progress / disappearEnd;
		} else if (progress < invisibleEnd) {
			targetScale = 0F;
		} else {
			targetScale = (progress - invisibleEnd) / (maxProgress - invisibleEnd);
		}

		// Moves the stored scale 5% of the way to the target on each frame, so the size eases over
		// several frames instead of jumping.
		blockEntity.renderState.scale = org.joml.Math.lerp(blockEntity.renderState.scale, targetScale, DISAPPEAR_PROGESS_RATIO);
		// Centers the scaled block: a scale s leaves (1 - s) / 2 of empty space on each side.
		final double offset = 0.5 * (1.0F - blockEntity.renderState.scale);

		poseStack.method_22903();
		poseStack.method_22904(offset, offset, offset);
		poseStack.method_22905(blockEntity.renderState.scale, blockEntity.renderState.scale, blockEntity.renderState.scale);
		this.context.method_32141().method_3353(blockEntity.getOldState(), poseStack, bufferSource,
				packedLight, packedOverlay);
		poseStack.method_22909();
	}
}
