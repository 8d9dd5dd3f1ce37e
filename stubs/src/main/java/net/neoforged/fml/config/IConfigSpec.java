// Stand-in for NeoForge's IConfigSpec: only the marker type that ModConfigSpec implements.
package net.neoforged.fml.config;

/**
 * A config specification that a {@link ModConfig} can be registered with.
 */
public interface IConfigSpec {
}
