// Stand-in for NeoForge's ModConfig: a mod's spec of a type, kept in the TOML file <modid>-<type>.toml.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {

    public enum Type {
        /**
         * Only CLIENT and SERVER exist here; NeoForge also has COMMON and STARTUP.
         */
        CLIENT, SERVER
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, String modId) {
        this.type = type;
        this.spec = (ModConfigSpec) spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public Type getType() {
        return type;
    }

    /** Host side: reads the file in configDir, puts in defaults and comments, and saves it. */
    public void load(Path configDir) {
        configDir.toFile().mkdirs();
        Path file = configDir.resolve(fileName);
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build()) {
            config.load();
            spec.load(config);
            config.save();
        }
    }
}
