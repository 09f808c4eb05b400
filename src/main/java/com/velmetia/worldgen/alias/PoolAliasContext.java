package com.velmetia.worldgen.alias;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

/**
 * Per-thread state for structure assembly: a stack of active {@link PoolAliasLookup}s
 * and a one-shot start {@link BlockPos} handed from where it is known to where it is used.
 */
public final class PoolAliasContext {

    private static final ThreadLocal<Deque<PoolAliasLookup>> ACTIVE =
            ThreadLocal.withInitial(ArrayDeque::new);

    private static final ThreadLocal<BlockPos> START_POS = new ThreadLocal<>();

    /** the innermost active lookup, or null when none is active. */
    public static PoolAliasLookup current() {
        return ACTIVE.get().peek();
    }

    public static void push(PoolAliasLookup lookup) {
        ACTIVE.get().push(lookup);
    }

    public static void pop() {
        ACTIVE.get().pop();
    }

    /** store the start position for the next {@link #takeStartPos()}. */
    public static void rememberStartPos(BlockPos pos) {
        START_POS.set(pos);
    }

    /** return the stored start position (or null) and clear it. */
    public static BlockPos takeStartPos() {
        BlockPos pos = START_POS.get();
        START_POS.remove();
        return pos;
    }

    private PoolAliasContext() { }
}
