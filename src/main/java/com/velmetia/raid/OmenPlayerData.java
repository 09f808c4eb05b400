/*
 * Per-player omen state that OmenController reads and writes: the bottle flag and the raid omen
 * origin, where null means no origin.
 */
package com.velmetia.raid;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

public interface OmenPlayerData {

    boolean mti$isBottleBadOmen();

    void mti$setBottleBadOmen(boolean value);

    @Nullable
    BlockPos mti$getRaidOmenPosition();

    void mti$setRaidOmenPosition(@Nullable BlockPos position);
}
