package com.velmetia.worldgen.jigsaw;

import com.velmetia.worldgen.addon.AdditionalRooms;
import com.velmetia.worldgen.alias.PoolAliasContext;
import com.velmetia.worldgen.alias.PoolAliasLookup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * The thread-local scope opened around a Trial placement: the alias stack,
 * the depth counter priorities key on, the padding for the start check, and the
 * additional rooms its pool draws get.
 *
 * <p>Outside any scope the counter is 0 and the padding is
 * {@link TrialDimensionPadding#ZERO}.</p>
 */
public final class TrialJigsawContext
{
    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[1]);

    private static final ThreadLocal<Deque<TrialDimensionPadding>> PADDING
            = ThreadLocal.withInitial(ArrayDeque::new);

    private static final ThreadLocal<Deque<AdditionalRooms.Draw>> ROOMS = ThreadLocal.withInitial(ArrayDeque::new);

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

    /** @return what the assembling Trial Jigsaw adds to a draw from {@code pool}; nothing outside one. */
    public static List<StructurePoolElement> extraFor(StructureTemplatePool pool)
    {
        AdditionalRooms.Draw rooms = ROOMS.get().peek();
        return rooms == null ? List.of() : rooms.extraFor(pool);
    }

    static void run(PoolAliasLookup aliases, TrialDimensionPadding padding, AdditionalRooms.Draw rooms, Runnable assembly)
    {
        PoolAliasContext.push(aliases);
        PADDING.get().push(padding);
        ROOMS.get().push(rooms);
        DEPTH.get()[0]++;
        try
        {
            assembly.run();
        }
        finally
        {
            DEPTH.get()[0]--;
            ROOMS.get().pop();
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
        run(PoolAliasLookup.EMPTY, TrialDimensionPadding.ZERO, AdditionalRooms.Draw.NONE, action);
    }

    private TrialJigsawContext()
    {
    }
}
