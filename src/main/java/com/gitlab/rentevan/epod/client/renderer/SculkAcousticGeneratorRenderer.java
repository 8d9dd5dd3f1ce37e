/*
 * Block entity renderer that draws nothing for the sculk acoustic generator: the constructor
 * ignores its context and the render method is empty.
 */
package com.gitlab.rentevan.epod.client.renderer;

import com.gitlab.rentevan.epod.world.block.entity.SculkAcousticGeneratorEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

public class SculkAcousticGeneratorRenderer implements class_827<SculkAcousticGeneratorEntity> {

	public SculkAcousticGeneratorRenderer(class_5614.class_5615 context) {}

	@Override
	public void method_3569(SculkAcousticGeneratorEntity blockEntity, float partialTick, class_4587 poseStack,
			class_4597 bufferSource, final int packedLight, int packedOverlay) {}
}
