// Stand-in for Forge's ForgeConfigSpec: values by path with defaults, ranges and comments, bound to a NightConfig config; only what mti calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final Map<List<String>, ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(Map<List<String>, ConfigValue<?>> values) { this.values = values; }

    public boolean isLoaded() { return config != null; }
    public void save() { if (config instanceof FileConfig file) file.save(); }
    @Override public void acceptConfig(CommentedConfig data) { config = data; }

    @Override public boolean isCorrect(CommentedConfig data) {
        for (ConfigValue<?> v : values.values()) if (!v.accepts(data.get(v.path))) return false;
        return true;
    }

    @Override public int correct(CommentedConfig data) {
        int fixed = 0;
        for (ConfigValue<?> v : values.values()) {
            // An out-of-range int gets its default here, where Forge clamps it to the nearer
            // bound.
            if (!v.accepts(data.get(v.path))) { data.set(v.path, v.defaultValue); fixed++; }
            if (v.comment != null) data.setComment(v.path, v.comment);
        }
        return fixed;
    }

    public static class Builder {
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> current = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        /**
         * Ignored here; Forge keeps the key as the value's translation.
         */
        public Builder translation(String key) { return this; }
        /**
         * Ignored here; Forge marks the value as needing a world restart.
         */
        public Builder worldRestart() { return this; }
        /**
         * A pending comment is not given to the section here, as Forge does; it goes to the next
         * defined value.
         */
        public Builder push(String path) { current.addAll(Arrays.asList(path.split("\\."))); return this; }
        public Builder pop() { current.remove(current.size() - 1); return this; }

        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path(path), defaultValue, comment)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, min, max, (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max));
        }

        private List<String> path(String path) { List<String> p = new ArrayList<>(current); p.addAll(Arrays.asList(path.split("\\."))); return List.copyOf(p); }
        private <V extends ConfigValue<?>> V add(V value) {
            if (values.putIfAbsent(value.path, value) != null) throw new IllegalArgumentException("Config value defined twice: " + String.join(".", value.path));
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            if (!current.isEmpty()) throw new IllegalStateException("Config section not popped: " + String.join(".", current));
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(values));
            values.values().forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        private final Class<T> type;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Class<T> type, String comment) { this.path = path; this.defaultValue = defaultValue; this.type = type; this.comment = comment; }

        boolean accepts(Object raw) { return type.isInstance(raw); }
        public T get() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            // A missing key gives null here; Forge returns the default and caches the value.
            return type.cast(spec.config.get(path));
        }
        public void set(T value) {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot set config value before config is loaded: " + String.join(".", path));
            spec.config.set(path, value);
        }
        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) { super(path, defaultValue, Boolean.class, comment); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;
        IntValue(List<String> path, int defaultValue, int min, int max, String comment) { super(path, defaultValue, Integer.class, comment); this.min = min; this.max = max; }
        @Override boolean accepts(Object raw) { return raw instanceof Integer i && i >= min && i <= max; }
    }
}
