// Stand-in for NeoForge's ModConfig: only what the mod and the config registry use.
package net.neoforged.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * A spec bound to a mod and a config type, kept in the TOML file {@code <modid>-<type>.toml}.
 */
public final class ModConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfig.class);

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }

    private final Type type;
    private final IConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, String modId) {
        this.type = Objects.requireNonNull(type, "type");
        this.spec = Objects.requireNonNull(spec, "spec");
        this.fileName = Objects.requireNonNull(modId, "modId") + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public Type getType() {
        return type;
    }

    public IConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Reads {@code configDir/<fileName>} (creating it when absent), puts the default in place of
     * every missing or invalid value, writes the comments, saves the file and hands the values
     * read to the spec's ConfigValues.
     */
    public synchronized void load(Path configDir) {
        if (!(spec instanceof ModConfigSpec modSpec)) {
            throw new IllegalStateException("cannot load a " + spec.getClass().getName() + " from " + fileName);
        }
        Path file = configDir.resolve(fileName);
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot create config folder " + configDir, e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync()
                .preserveInsertionOrder()
                .onFileNotFound(FileNotFoundAction.CREATE_EMPTY)
                .build()) {
            try {
                config.load();
            } catch (ParsingException e) {
                Path backup = file.resolveSibling(fileName + ".bak");
                LOGGER.warn("Config file {} is not valid TOML ({}); keeping it as {} and writing defaults",
                        file, e.getMessage(), backup.getFileName());
                copy(file, backup);
                config.clear();
            }
            for (ModConfigSpec.ConfigValue<?> value : modSpec.getValues()) {
                loadValue(config, value, file);
            }
            config.save();
        }
    }

    private static void loadValue(CommentedConfig config, ModConfigSpec.ConfigValue<?> value, Path file) {
        List<String> path = value.getPath();
        // A plain value where a section of this path belongs is replaced by the section.
        for (int i = 1; i < path.size(); i++) {
            Object section = config.get(path.subList(0, i));
            if (section != null && !(section instanceof CommentedConfig)) {
                LOGGER.warn("Config {}: '{}' is not a section, replacing it", file,
                        String.join(".", path.subList(0, i)));
                config.remove(path.subList(0, i));
            }
        }
        Object raw = config.get(path);
        if (!value.accept(raw)) {
            if (raw != null) {
                LOGGER.warn("Config {}: invalid value {} for {}, correcting it to the default {}", file,
                        raw, value, value.getDefault());
            }
            config.set(path, value.getDefault());
            value.reset();
        }
        config.setComment(path, value.getComment());
    }

    private static void copy(Path from, Path to) {
        try {
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot back up " + from, e);
        }
    }
}
