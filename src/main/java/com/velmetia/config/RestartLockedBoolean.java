package com.velmetia.config;

/** A process-lifetime value latch: the first capture wins and later captures cannot change it. */
public final class RestartLockedBoolean {
    private Boolean active;

    /** Capture once and return the active value. */
    public synchronized boolean capture(boolean requested) {
        if (active == null) {
            active = requested;
        }
        return active;
    }

    public synchronized boolean get() {
        if (active == null) {
            throw new IllegalStateException("MTI raid configuration has not loaded yet");
        }
        return active;
    }

    public synchronized boolean isCaptured() { return active != null; }
}
