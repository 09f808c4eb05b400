package com.velmetia.spawner;

import java.util.function.BooleanSupplier;

/**
 * Per-thread flag set while spawn checks run for a trial spawner, telling them to ignore
 * light requirements.
 */
public final class TrialSpawnContext {
    private static final ThreadLocal<Boolean> IGNORE_LIGHT = ThreadLocal.withInitial(() -> false);

    private TrialSpawnContext() {
    }

    public static boolean ignoresLightRequirements() {
        return IGNORE_LIGHT.get();
    }

    public static boolean isTrialSpawnerSpawn() {
        return IGNORE_LIGHT.get();
    }

    public static boolean checkIgnoringLight(BooleanSupplier check) {
        boolean previous = IGNORE_LIGHT.get();
        IGNORE_LIGHT.set(true);

        try {
            return check.getAsBoolean();
        } finally {
            IGNORE_LIGHT.set(previous);
        }
    }
}
