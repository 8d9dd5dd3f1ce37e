// Stand-in for NeoForge's ModConfigSpec: values with path, comments, default and validator, read from a TOML config.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.slf4j.LoggerFactory;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.neoforged.fml.config.IConfigSpec;

/**
 * Keeps the values the Builder defines, in definition order, and on load has each one read its
 * TOML entry, fall back to its default when the reader rejects it, and store the result for get().
 */
public class ModConfigSpec implements IConfigSpec {

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Host side: reads each value, writing its comment and, when it is corrected, missing or invalid, the value used. */
    public void load(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            value.load(config);
        }
    }

    public static class Builder {

        private final List<String> sections = new ArrayList<>();
        private final List<String> comments = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder comment(String comment) {
            comments.add(comment);
            return this;
        }

        /**
         * Pending comments are not attached to the section here, unlike NeoForge, where a comment
         * given before push describes that section; in this stub they stay queued for the next
         * defined value.
         */
        public Builder push(String path) {
            sections.add(path);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(), path, defaultValue, raw -> {
                Integer value = toInt(raw);
                return value == null ? null : Math.clamp(value, min, max);
            });
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, raw -> raw instanceof Boolean value ? value : null);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), path, List.copyOf(defaultValue), raw -> {
                if (!(raw instanceof List<?> list)) {
                    return null;
                }
                List<T> read = new ArrayList<>();
                for (Object element : list) {
                    Object value = toInt(element) == null ? element : toInt(element);
                    if (!elementValidator.test(value)) {
                        return null;
                    }
                    read.add((T) value);
                }
                return read;
            });
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Function<Object, T> reader) {
            value.path = new ArrayList<>(sections);
            value.path.add(name);
            value.comment = comments.isEmpty() ? null : String.join("\n", comments);
            comments.clear();
            value.defaultValue = value.value = defaultValue;
            value.reader = reader;
            values.add(value);
            return value;
        }

        /** A number with a whole value in the int range as Integer, else null. */
        private static Integer toInt(Object raw) {
            return raw instanceof Number number && number.doubleValue() == number.intValue() ? number.intValue() : null;
        }
    }

    /** get() returns the value last read, or the default before any load. */
    public static class ConfigValue<T> {

        List<String> path;
        String comment;
        T defaultValue;
        Function<Object, T> reader;
        volatile T value;

        public T get() {
            return value;
        }

        private void load(CommentedConfig config) {
            Object raw = config.get(path);
            T read = reader.apply(raw);
            if (read == null) {
                read = defaultValue;
            }
            if (!read.equals(raw)) {
                if (raw != null) {
                    LoggerFactory.getLogger(ModConfigSpec.class).warn("Invalid value {} for {}, using {}",
                            raw, String.join(".", path), read);
                }
                config.set(path, read);
            }
            value = read;
            config.setComment(path, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
