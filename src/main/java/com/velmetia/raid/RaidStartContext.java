/*
 * While the action runs, at() keeps the player and origin in a thread-local. Afterwards it
 * restores the previous value, so nested starts unwind correctly. appliesTo and originOrCurrent
 * only see that value on the same thread while the action is running.
 */
package com.velmetia.raid;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

/**
 * Scopes one raid start to both its player and omen-source position, so only
 * that player's raid start uses the stored origin.
 */
public final class RaidStartContext {

    private record Start(UUID player, BlockPos origin) {
    }

    private static final ThreadLocal<Start> CURRENT = new ThreadLocal<>();

    private RaidStartContext() {
    }

    public static <T> T at(Player player, BlockPos origin, Supplier<T> action) {
        Start previous = CURRENT.get();
        CURRENT.set(new Start(player.m_20148_(), origin.m_7949_()));
        try {
            return action.get();
        } finally {
            if (previous == null) {
                CURRENT.remove();
            } else {
                CURRENT.set(previous);
            }
        }
    }

    public static boolean appliesTo(Player player) {
        Start start = CURRENT.get();
        return start != null && start.player().equals(player.m_20148_());
    }

    public static BlockPos originOrCurrent(Player player) {
        // For any other player, or outside a call to at(), this returns the player's current block
        // position.
        return appliesTo(player) ? CURRENT.get().origin() : player.m_20183_();
    }
}
