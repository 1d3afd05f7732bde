// Stand-in for NeoForge's ModConfigSpec: config values held in memory, no config file.
package net.neoforged.neoforge.common;

public final class ModConfigSpec {
    private ModConfigSpec() {}

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T value) { this.value = value; }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean value) { super(value); }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(int value) { super(value); }
    }

    public static final class Builder {
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }

        /**
         * Min and max are ignored here; NeoForge's spec checks the range and corrects values when
         * the config loads.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }

        public ModConfigSpec build() { return new ModConfigSpec(); }
    }
}
