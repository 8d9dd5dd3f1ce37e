// Stand-in for NeoForge's IConfigSpec: the type that ModConfigSpec implements.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
