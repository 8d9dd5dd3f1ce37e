// Stand-in for Forge Config API Port's NeoForgeConfigRegistry: only what the mod and the stand-in game use.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

/**
 * Keeps the registered configs and loads them from the game's {@code config} folder.
 */
public final class NeoForgeConfigRegistry {

    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    private static final Path CONFIG_DIR = Path.of("config");

    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();

    private NeoForgeConfigRegistry() {
    }

    /**
     * Registers the spec as {@code <modid>-<type>.toml} and loads it at once.
     */
    public synchronized ModConfig register(String modId, ModConfig.Type type, IConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, modId);
        for (ModConfig other : configs) {
            if (other.getFileName().equals(config.getFileName())) {
                throw new IllegalStateException("a config is already registered as " + config.getFileName());
            }
        }
        configs.add(config);
        config.load(CONFIG_DIR);
        return config;
    }

    /**
     * Host side: loads every registered config of the type again, e.g. when a server starts.
     */
    public void load(ModConfig.Type type) {
        for (ModConfig config : configs) {
            if (config.getType() == type) {
                config.load(CONFIG_DIR);
            }
        }
    }
}
