package com.velmetia.worldgen.jigsaw;

import com.velmetia.worldgen.alias.PoolAliasContext;
import com.velmetia.worldgen.alias.PoolAliasLookup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Supplier;

/**
 * The thread-local scope opened around a Trial placement: the alias stack,
 * the depth counter priorities key on, and the padding for the start check.
 *
 * <p>Outside any scope the counter is 0 and the padding is
 * {@link TrialDimensionPadding#ZERO}.</p>
 */
public final class TrialJigsawContext
{
    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[1]);

    private static final ThreadLocal<Deque<TrialDimensionPadding>> PADDING
            = ThreadLocal.withInitial(ArrayDeque::new);

    /** @return true when a Trial Jigsaw is currently assembling on this thread. */
    public static boolean prioritiesActive()
    {
        return DEPTH.get()[0] > 0;
    }

    /** @return the padding of the Trial Jigsaw currently assembling, or ZERO outside one. */
    public static TrialDimensionPadding padding()
    {
        TrialDimensionPadding p = PADDING.get().peek();
        return p == null ? TrialDimensionPadding.ZERO : p;
    }

    static void run(PoolAliasLookup aliases, TrialDimensionPadding padding, Runnable assembly)
    {
        PoolAliasContext.push(aliases);
        PADDING.get().push(padding);
        DEPTH.get()[0]++;
        try
        {
            assembly.run();
        }
        finally
        {
            DEPTH.get()[0]--;
            PADDING.get().pop();
            PoolAliasContext.pop();

        }
    }

    /**
     * Runs the action with priorities active, without pushing aliases or padding.
     */
    static <T> T withPriorities(Supplier<T> action)
    {
        DEPTH.get()[0]++;
        try
        {
            return action.get();
        }
        finally
        {
            DEPTH.get()[0]--;
        }
    }

    /** An empty scope, for tests that call the placer directly. */
    public static void runForTest(Runnable action)
    {
        run(PoolAliasLookup.EMPTY, TrialDimensionPadding.ZERO, action);
    }

    private TrialJigsawContext()
    {
    }
}
