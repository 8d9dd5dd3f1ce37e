// Stand-in for NeoForge's ModConfigSpec: only what the mod uses.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

/**
 * A fixed list of config values, each with its path, comments, default and validator. The values
 * are filled from a file by {@link net.neoforged.fml.config.ModConfig#load(java.nio.file.Path)}.
 */
public final class ModConfigSpec implements IConfigSpec {

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Host side: the values in the order they were defined.
     */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Defines values one after another; sections are entered with push and left with pop.
     */
    public static final class Builder {

        private final List<String> sections = new ArrayList<>();
        private final List<String> pendingComments = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder() {
        }

        /**
         * Adds a comment line for the next defined value.
         */
        public Builder comment(String comment) {
            pendingComments.add(Objects.requireNonNull(comment, "comment"));
            return this;
        }

        /**
         * Enters a section (a dotted argument enters several).
         */
        public Builder push(String path) {
            sections.addAll(split(path));
            return this;
        }

        /**
         * Leaves the innermost section.
         */
        public Builder pop() {
            if (sections.isEmpty()) {
                throw new IllegalStateException("pop() without a matching push()");
            }
            sections.remove(sections.size() - 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            if (min > max) {
                throw new IllegalArgumentException("min " + min + " > max " + max + " for " + path);
            }
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("default " + defaultValue + " of " + path
                        + " is outside [" + min + ", " + max + "]");
            }
            return add(new IntValue(fullPath(path), takeComments(), defaultValue, raw -> {
                Integer value = toInteger(raw);
                return value != null && value >= min && value <= max ? value : null;
            }));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), takeComments(), defaultValue,
                    raw -> raw instanceof Boolean value ? value : null));
        }

        /**
         * A list value is valid when it is a List whose every element passes the element
         * validator; whole-number elements are read as Integer. The element supplier may be null.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            Objects.requireNonNull(defaultValue, "defaultValue");
            Objects.requireNonNull(elementValidator, "elementValidator");
            Function<Object, List<? extends T>> reader = raw -> readList(raw, elementValidator);
            if (reader.apply(defaultValue) == null) {
                throw new IllegalArgumentException("default of " + path + " fails its element validator");
            }
            return add(new ConfigValue<>(fullPath(path), takeComments(), List.copyOf(defaultValue), reader));
        }

        public ModConfigSpec build() {
            pendingComments.clear();
            return new ModConfigSpec(values);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            for (ConfigValue<?> other : values) {
                if (isPrefix(other.getPath(), value.getPath()) || isPrefix(value.getPath(), other.getPath())) {
                    throw new IllegalArgumentException("config path " + value + " clashes with " + other);
                }
            }
            values.add(value);
            return value;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(sections);
            full.addAll(split(path));
            return full;
        }

        private List<String> takeComments() {
            List<String> taken = List.copyOf(pendingComments);
            pendingComments.clear();
            return taken;
        }

        private static List<String> split(String path) {
            Objects.requireNonNull(path, "path");
            List<String> parts = Arrays.asList(path.split("\\.", -1));
            if (parts.stream().anyMatch(String::isEmpty)) {
                throw new IllegalArgumentException("invalid config path '" + path + "'");
            }
            return parts;
        }

        private static boolean isPrefix(List<String> prefix, List<String> path) {
            return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
        }

        @SuppressWarnings("unchecked")
        private static <T> List<? extends T> readList(Object raw, Predicate<Object> elementValidator) {
            if (!(raw instanceof List<?> list)) {
                return null;
            }
            List<Object> read = new ArrayList<>(list.size());
            for (Object element : list) {
                Integer whole = toInteger(element);
                Object value = whole != null ? whole : element;
                if (value == null || !elementValidator.test(value)) {
                    return null;
                }
                read.add(value);
            }
            return (List<? extends T>) Collections.unmodifiableList(read);
        }

        /**
         * A number with a whole value inside the int range as Integer, anything else null.
         */
        private static Integer toInteger(Object raw) {
            if (raw instanceof Integer value) {
                return value;
            }
            if (raw instanceof Long || raw instanceof Short || raw instanceof Byte) {
                long value = ((Number) raw).longValue();
                return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
            }
            if (raw instanceof Double || raw instanceof Float) {
                double value = ((Number) raw).doubleValue();
                boolean whole = value == Math.rint(value) && !Double.isInfinite(value);
                return whole && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
            }
            return null;
        }
    }

    /**
     * One value of the spec: what get() returns is the value last read from the file, or the
     * default while nothing has been read.
     */
    public static class ConfigValue<T> {

        private final List<String> path;
        private final List<String> comments;
        private final T defaultValue;
        private final Function<Object, T> reader;
        private volatile T value;

        private ConfigValue(List<String> path, List<String> comments, T defaultValue, Function<Object, T> reader) {
            this.path = List.copyOf(path);
            this.comments = List.copyOf(comments);
            this.defaultValue = defaultValue;
            this.reader = reader;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /**
         * Host side: the sections and the name of this value.
         */
        public List<String> getPath() {
            return path;
        }

        /**
         * Host side: the comment lines joined with newlines, or null when there are none.
         */
        public String getComment() {
            return comments.isEmpty() ? null : String.join("\n", comments);
        }

        /**
         * Host side: the default value.
         */
        public T getDefault() {
            return defaultValue;
        }

        /**
         * Host side: takes a value read from a file if it is valid (ints as Integer); returns
         * false and keeps the current value otherwise.
         */
        public boolean accept(Object raw) {
            T read = raw == null ? null : reader.apply(raw);
            if (read == null) {
                return false;
            }
            value = read;
            return true;
        }

        /**
         * Host side: makes get() return the default again.
         */
        public void reset() {
            value = defaultValue;
        }

        @Override
        public String toString() {
            return String.join(".", path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {

        private IntValue(List<String> path, List<String> comments, Integer defaultValue,
                Function<Object, Integer> reader) {
            super(path, comments, defaultValue, reader);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        private BooleanValue(List<String> path, List<String> comments, Boolean defaultValue,
                Function<Object, Boolean> reader) {
            super(path, comments, defaultValue, reader);
        }
    }
}
