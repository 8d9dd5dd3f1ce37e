/*
 * Base for mod configs: the constructor runs a subclass's init on a fresh builder and builds the
 * spec once. Because init runs before subclass field initializers, any field that init assigns
 * must not have an initializer.
 */
package com.gitlab.rentevan.epod.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public abstract class EpodConfig {
	protected static final String SEPARATOR = "###";
	
    private final ModConfigSpec spec;
    
    protected EpodConfig() {
    	final var builder = new ModConfigSpec.Builder();
    	init(builder);
        spec = builder.build();
    }
    
    protected abstract void init(ModConfigSpec.Builder builder);
    
    public ModConfigSpec getSpec() {
    	return spec;
    }
}
