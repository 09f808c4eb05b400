package com.velmetia;

/**
 * Client-only vault data: the spin of the display item, read by the renderer.
 */
public final class VaultClientData {
    private float previousSpin;
    private float currentSpin;

    public float previousSpin() {
        return this.previousSpin;
    }

    public float currentSpin() {
        return this.currentSpin;
    }

    // keeps both angles below 360 without a jump between them
    void spin(float degrees) {
        this.previousSpin = this.currentSpin;
        this.currentSpin += degrees;
        if (this.currentSpin >= 360.0F) {
            this.currentSpin -= 360.0F;
            this.previousSpin -= 360.0F;
        }
    }
}
