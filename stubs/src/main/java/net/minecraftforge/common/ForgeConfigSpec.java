// Stand-in for Minecraft/Forge: a config spec built by Builder and read from a NightConfig file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Binds the config the values read from. As Forge does, a missing value is written with its
     * default, a value of the wrong type is set to the default, a number out of its range is
     * clamped to it, every comment is written, and a file config is saved if anything changed.
     */
    public void setConfig(CommentedConfig config) {
        this.childConfig = config;
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            Object corrected = value.correct(raw);
            if (corrected != raw) {
                config.set(value.path, corrected);
                changed = true;
            }
            if (value.comment != null && !value.comment.equals(config.getComment(value.path))) {
                config.setComment(value.path, value.comment);
                changed = true;
            }
        }
        if (changed && config instanceof FileConfig) {
            ((FileConfig) config).save();
        }
    }

    public static class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /**
         * Applies to the next define; a later comment replaces it.
         */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, takeComment(null), null));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            Range<Integer> range = new Range<>(Integer.class, min, max);
            return add(new IntValue(fullPath(path), defaultValue, takeComment(range), range));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values));
            for (ConfigValue<?> value : values) {
                value.spec = spec;
            }
            return spec;
        }

        /**
         * Dotted paths name nested tables, as in Forge: "client.showNumbers".
         */
        private static List<String> fullPath(String path) {
            return Arrays.asList(path.split("\\."));
        }

        /**
         * Forge adds the range to the comment, e.g. "Range: 1 ~ 5".
         */
        private String takeComment(Range<?> range) {
            String text = comment;
            comment = null;
            if (range != null) {
                text = (text == null ? "" : text + "\n") + "Range: " + range;
            }
            return text;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    private static class Range<V extends Comparable<? super V>> {
        private final Class<V> clazz;
        private final V min;
        private final V max;

        Range(Class<V> clazz, V min, V max) {
            this.clazz = clazz;
            this.min = min;
            this.max = max;
        }

        /**
         * Returns the value itself when it is valid.
         */
        Object correct(Object value, Object def) {
            if (!clazz.isInstance(value)) {
                return def;
            }
            V c = clazz.cast(value);
            return c.compareTo(min) < 0 ? min : c.compareTo(max) > 0 ? max : value;
        }

        @Override
        public String toString() {
            if (clazz == Integer.class) {
                if (max.equals(Integer.MAX_VALUE)) {
                    return "> " + min;
                } else if (min.equals(Integer.MIN_VALUE)) {
                    return "< " + max;
                }
            }
            return min + " ~ " + max;
        }
    }

    public static class ConfigValue<T> {
        private ForgeConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Range<?> range;

        ConfigValue(List<String> path, T defaultValue, String comment, Range<?> range) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.range = range;
        }

        /**
         * The value in the bound config; the default until a config is bound.
         */
        public T get() {
            if (spec.childConfig == null) {
                return defaultValue;
            }
            return spec.childConfig.getOrElse(path, defaultValue);
        }

        private Object correct(Object raw) {
            if (range != null) {
                return range.correct(raw, defaultValue);
            }
            return defaultValue.getClass().isInstance(raw) ? raw : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment, Range<?> range) {
            super(path, defaultValue, comment, range);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, String comment, Range<?> range) {
            super(path, defaultValue, comment, range);
        }
    }

}
