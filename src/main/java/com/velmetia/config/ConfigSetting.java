package com.velmetia.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * One user-tunable setting, declared once for both {@link RaidConfig} and the
 * client config screen. {@link #configured()} is the value written in the
 * config, {@link #active()} the value currently in effect. {@link #min} and
 * {@link #max} bound int settings and are unused for booleans.
 */
public final class ConfigSetting {
    public enum Kind { BOOLEAN, INT }

    public enum Activation { RESTART, IMMEDIATE, NEW_CHAMBERS }

    public final String id;
    public final String section;
    public final Kind kind;
    public final Activation activation;
    public final Object defaultValue;
    public final int min;
    public final int max;

    private final Supplier<Object> configured;
    private final Supplier<Object> active;
    private final Consumer<Object> setter;

    private ConfigSetting(String id, String section, Kind kind, Activation activation,
                          Object defaultValue, int min, int max,
                          Supplier<Object> configured, Supplier<Object> active, Consumer<Object> setter) {
        this.id = id;
        this.section = section;
        this.kind = kind;
        this.activation = activation;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.configured = configured;
        this.active = active;
        this.setter = setter;
    }

    static ConfigSetting bool(String id, String section, Activation activation, boolean defaultValue,
                              Supplier<Object> configured, Supplier<Object> active, Consumer<Object> setter) {
        return new ConfigSetting(id, section, Kind.BOOLEAN, activation, defaultValue, 0, 0, configured, active, setter);
    }

    /** {@code active} mirrors {@code configured}. */
    static ConfigSetting integer(String id, String section, Activation activation, int defaultValue,
                                 int min, int max,
                                 Supplier<Object> configured, Consumer<Object> setter) {
        return new ConfigSetting(id, section, Kind.INT, activation, defaultValue, min, max,
                configured, configured, setter);
    }

    /** Value currently written in the config. */
    public Object configured() {
        return configured.get();
    }

    /** Value actually in effect right now. */
    public Object active() {
        return active.get();
    }

    /**
     * True exactly when a RESTART setting's configured value differs from what
     * is in effect.
     */
    public boolean needsRestart() {
        return activation == Activation.RESTART && !configured().equals(active());
    }

    public void commit(Object value) {
        setter.accept(value);
    }

    public String translationKey() {
        return "mti.config." + id;
    }
}
