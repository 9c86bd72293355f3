// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    public List<ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }
        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }
        /** Comments only matter in the written file, which the stand-in does not write. */
        public Builder comment(String comment) { return this; }
        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(key(name), def, min, max)); }
        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(key(name), def)); }
        /**
         * Keeps a flat list of values, while Forge's build makes a nested config with a spec for
         * each value.
         */
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private List<String> key(String name) {
            List<String> k = new ArrayList<>(path);
            k.add(name);
            return k;
        }
        private <V extends ConfigValue<?>> V add(V v) {
            values.add(v);
            return v;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private T value;

        ConfigValue(List<String> path, T def) {
            this.path = path;
            this.def = def;
            this.value = def;
        }
        public T get() { return value; }
        /**
         * Only updates memory, while Forge's set also writes into the backing config.
         */
        public void set(T v) { value = v; }
        public List<String> getPath() { return path; }
        public T getDefault() { return def; }
        /** A value read from the file, or the default when it is missing or not valid. */
        public void load(Object read) {
            if (read instanceof Long l && l == l.intValue()) {
                read = l.intValue();
            }
            value = accepts(read) ? (T) read : def;
        }
        protected boolean accepts(Object v) { return def.getClass().isInstance(v); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, int def, int min, int max) {
            super(path, def);
            this.min = min;
            this.max = max;
        }
        @Override protected boolean accepts(Object v) { return v instanceof Integer i && i >= min && i <= max; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, def); }
    }
}
