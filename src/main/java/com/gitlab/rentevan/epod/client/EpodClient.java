/*
 * Client-side wiring. init hooks setup and the pre-tick callback and registers the beam renderer.
 * Setup then registers item model properties, the gunshot packet receiver and the block entity
 * renderers. Each client tick advances a local tick counter that drives the client task queue and
 * shortens gunUseTicks. The gunshot handler finds the shooter and the beam by id in the player's
 * level, records the shot tick on the shooter's scope state and aims the beam.
 */
package com.gitlab.rentevan.epod.client;

import com.gitlab.rentevan.epod.Epod;
import com.gitlab.rentevan.epod.EpodRegistries;
import com.gitlab.rentevan.epod.client.renderer.BeamProjectileRenderer;
import com.gitlab.rentevan.epod.client.renderer.ChargingRackEntityRenderer;
import com.gitlab.rentevan.epod.client.renderer.SculkAcousticGeneratorRenderer;
import com.gitlab.rentevan.epod.client.renderer.VoidBlockEntityRenderer;
import com.gitlab.rentevan.epod.network.payload.s2c.GunShotPayload;
import com.gitlab.rentevan.epod.utils.TickTasks;
import com.gitlab.rentevan.epod.world.entity.BeamProjectile;
import com.gitlab.rentevan.epod.world.entity.LivingEntityPatch;
import com.gitlab.rentevan.epod.world.item.DislocatorGun;
import com.gitlab.rentevan.epod.world.item.DislocatorGunModule;
import com.gitlab.rentevan.epod.world.utils.DislocatorGunModules;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.item.ItemPropertiesRegistry;

import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class EpodClient {
	public static final TickTasks TASKS = new TickTasks();

	/**
	 * Is set outside this class and counts down in onClientTick until it reaches zero.
	 */
	public static int gunUseTicks = 0;
	/**
	 * Counts client ticks from zero. Nothing here resets it, and getTick exposes it.
	 */
	private static int tick = 0;

	public static void init() {
		LifecycleEvent.SETUP.register(EpodClient::onSetup);
		ClientTickEvent.CLIENT_PRE.register(EpodClient::onClientTick);

		// The supplier is passed rather than its get() value, so this call does not need the
		// entity type to be registered yet.
		EntityRendererRegistry.register(EpodRegistries.Entities.BEAM_PROJECTILE,
				BeamProjectileRenderer::new);
	}

	public static int getTick() {
		return tick;
	}

	/**
	 * All three steps read registry entries through get(), so this must run after the registries
	 * are filled.
	 */
	public static void onSetup() {
		registerItemProperties();
		registerReceivers();
		registerRenderers();
	}

	static void onClientTick(class_310 mc) {
		// Post-increment means the queue sees 0 on the first tick, then 1, and so on.
		TASKS.tick(tick++);

		if (gunUseTicks > 0) {
			// The compound assignment turns the float back into an int by truncation. From 100 it
			// subtracts 2.5 and leaves 97. At 40 or below it subtracts 1 per tick. The value can
			// never drop below zero, since from 1 the step is exactly 1.
			gunUseTicks -= Math.max(1, gunUseTicks / 40.0f);
		}
	}

	static void registerRenderers() {
		BlockEntityRendererRegistry.register(
				EpodRegistries.BlockEntityTypes.VOID_BLOCK_ENTITY.get(),
				VoidBlockEntityRenderer::new);

		BlockEntityRendererRegistry.register(
				EpodRegistries.BlockEntityTypes.CHARGING_RACK_ENTITY.get(),
				ChargingRackEntityRenderer::new);

		BlockEntityRendererRegistry.register(
				EpodRegistries.BlockEntityTypes.SCULK_ACOUSTIC_GENERATOR_ENTITY.get(),
				SculkAcousticGeneratorRenderer::new);
	}

	static void registerReceivers() {
		NetworkManager.registerReceiver(NetworkManager.Side.S2C,
				GunShotPayload.TYPE, GunShotPayload.CODEC, EpodClient::handleGunshot);
	}

	static void registerItemProperties() {
		ItemPropertiesRegistry.register(EpodRegistries.Items.DISLOCATOR_GUN.get(),
				class_2960.method_60655(Epod.MOD_ID, "charge"),
				(stack, level, living, id) -> {
					// Gives 0 unless living.method_6030() is this very stack, compared by
					// reference. Otherwise it gives used ticks over chargeDuration, capped at 1,
					// so 10 of 20 ticks gives 0.5 and 30 of 20 gives 1. A duration of 0 or less
					// gives 1 at once.
					return living != null && living.method_6030() == stack
							? Math.min(1.0f,
									DislocatorGun.getProps(stack).chargeDuration() > 0
											? (float) living.method_6048()
													/ DislocatorGun.getProps(stack).chargeDuration()
											: 1.0f)
							: 0.0f;
				});

		// Reads the template component, using 0 when it is absent, and maps it to a model value
		// for the item's model to choose from.
		ItemPropertiesRegistry.register(EpodRegistries.Items.DISLOCATOR_GUN_MODULE.get(),
				class_2960.method_60655(Epod.MOD_ID, "gun_module_template"),
				(stack, level, living, id) -> DislocatorGunModules.getModelValue(
						stack.method_57825(DislocatorGunModule.GUN_MODULE_TEMPLATE, 0)));
	}

	static void handleGunshot(GunShotPayload payload, NetworkManager.PacketContext context) {
		// Both ids from the packet are looked up in the receiving player's own level.
		var source = context.getPlayer().method_37908().method_8469(payload.source());
		var projectile = context.getPlayer().method_37908().method_8469(payload.projectile());

		// instanceof is false for null, so a shooter that was not found logs a warning and gets no
		// shot tick.
		if (source instanceof LivingEntityPatch patched) {
			var scopeState = patched.getScopeState(payload.useHand());
			// The shot tick is stored on the scope state for the hand named in the payload, using
			// the shooter's field_6012 value.
			scopeState.shotTick = source.field_6012;
		} else {
			// The warning gives both the object found, which may be null, and the raw id from the
			// packet.
			Epod.LOG.warn(String.format("Invalid source for projectile, %s (%d)", source,
					payload.source()));
		}

		if (projectile instanceof BeamProjectile beam) {
			// The origin is estimated from the shooter and hand when the shooter was found;
			// otherwise the beam keeps the origin it has.
			beam.setOriginAndTarget(
					source != null ? DislocatorGun.estimateProjectileOrigin(source, payload.useHand()) : beam.getOrigin(),
					payload.target());
			// The time is in nanoseconds, not game ticks.
			beam.setBeamTimeOfShot(class_156.method_648());
		} else {
			Epod.LOG.warn(String.format("Invalid projectile, %s (%d)", projectile,
					payload.projectile()));
		}
	}
}
