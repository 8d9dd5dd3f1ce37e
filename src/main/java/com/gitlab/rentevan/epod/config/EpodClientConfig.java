/*
 * Client config with no entries, so its spec is built empty; it is shared through INSTANCE.
 */
package com.gitlab.rentevan.epod.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class EpodClientConfig extends EpodConfig {

	@Override
	protected void init(ModConfigSpec.Builder builder) {
	}
	
	public static final EpodClientConfig INSTANCE = new EpodClientConfig();
}
