/*
 * Declares two int accessors: visible effect counts alongside a trial omen and alongside a raid
 * omen.
 */
package com.velmetia.effect;

public interface TrialOmenParticleSource {
    int mti$visibleEffectsWithTrialOmen();

    int mti$visibleEffectsWithRaidOmen();
}
