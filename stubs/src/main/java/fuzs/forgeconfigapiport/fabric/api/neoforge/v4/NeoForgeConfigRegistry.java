// Stand-in for Forge Config API Port's NeoForgeConfigRegistry: keeps the configs and loads them from ./config.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class NeoForgeConfigRegistry {

    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    private final List<ModConfig> configs = new ArrayList<>();

    /** Registers the spec as <modid>-<type>.toml and loads it at once. */
    public void register(String modId, ModConfig.Type type, IConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, modId);
        configs.add(config);
        config.load(Path.of("config"));
    }

    /** Host side: loads the registered configs of the type again, e.g. when a server starts. */
    public void load(ModConfig.Type type) {
        for (ModConfig config : configs) {
            if (config.getType() == type) {
                config.load(Path.of("config"));
            }
        }
    }
}
