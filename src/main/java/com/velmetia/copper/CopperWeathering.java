package com.velmetia.copper;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChangeOverTimeBlock;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Weathering and wax transition graph for every block we own, plus helpers that fall back to
 * vanilla copper when a block is not ours.
 */
public final class CopperWeathering {

    private static BiMap<Block, Block> next;
    private static BiMap<Block, Block> waxed;

    private static synchronized void build() {
        if (next != null) return;
        BiMap<Block, Block> n = HashBiMap.create();
        BiMap<Block, Block> w = HashBiMap.create();
        if (CopperBlocks.ACTIVE) {
            for (CopperBlocks.Family fam : CopperBlocks.Family.values()) {
                for (int i = 0; i < CopperBlocks.STAGES.size(); i++) {
                    WeatheringCopper.WeatherState stage = CopperBlocks.STAGES.get(i);
                    Block plain = CopperBlocks.get(fam, stage, false);
                    w.put(plain, CopperBlocks.get(fam, stage, true));
                    if (i + 1 < CopperBlocks.STAGES.size()) {
                        n.put(plain, CopperBlocks.get(fam, CopperBlocks.STAGES.get(i + 1), false));
                    }
                }
            }
        }
        waxed = w;
        next = n;
    }

    private static BiMap<Block, Block> next() { build(); return next; }
    private static BiMap<Block, Block> waxed() { build(); return waxed; }

    /** True if this block participates anywhere in our weathering graph (or is waxed). */
    public static boolean owns(Block b) {
        return next().containsKey(b) || next().containsValue(b) || waxed().containsValue(b);
    }

    public static Optional<BlockState> next(BlockState state) {
        return Optional.ofNullable(next().get(state.m_60734_())).map(b -> b.m_152465_(state));
    }

    public static Optional<BlockState> previous(BlockState state) {
        return Optional.ofNullable(next().inverse().get(state.m_60734_())).map(b -> b.m_152465_(state));
    }

    /** Walk back to the least-oxidised form of this block. */
    public static Optional<BlockState> first(BlockState state) {
        Block b = state.m_60734_();
        if (!next().containsKey(b) && !next().containsValue(b)) return Optional.empty();
        Block p = next().inverse().get(b);
        while (p != null) { b = p; p = next().inverse().get(b); }
        return Optional.of(b.m_152465_(state));
    }

    public static Optional<BlockState> waxed(BlockState state) {
        return Optional.ofNullable(waxed().get(state.m_60734_())).map(b -> b.m_152465_(state));
    }

    public static Optional<BlockState> unwaxed(BlockState state) {
        return Optional.ofNullable(waxed().inverse().get(state.m_60734_())).map(b -> b.m_152465_(state));
    }

    // ---- vanilla-aware helpers -------------------------------------------------------

    /**
     * Least-oxidised form. Falls back to vanilla's answer when the block is not ours,
     * so callers can unconditionally write this back to the world.
     */
    public static BlockState firstOrVanilla(BlockState state) {
        return first(state).orElseGet(() -> WeatheringCopper.m_154906_(state));
    }

    /** One weathering step back toward unoxidised, falling back to vanilla when the block is not ours. */
    public static Optional<BlockState> previousOrVanilla(BlockState state) {
        Optional<BlockState> mine = previous(state);
        return mine.isPresent() ? mine : WeatheringCopper.m_154899_(state);
    }

    /** Is this the vanilla lightning rod while our blocks are active? */
    public static boolean isVanillaRod(BlockState state) {
        return CopperBlocks.ACTIVE && state.m_60713_(Blocks.f_152587_);
    }

    /**
     * Is this one of our own lightning rods? True when our blocks are active, it's a lightning rod
     * other than the vanilla one, and it is part of our weathering graph.
     */
    public static boolean isPortedRod(BlockState state) {
        return CopperBlocks.ACTIVE
                && state.m_60734_() instanceof LightningRodBlock
                && !state.m_60713_(Blocks.f_152587_)
                && owns(state.m_60734_());
    }

    /** Is this block weathering copper (any {@link WeatheringCopper}, or the vanilla rod while active)? */
    public static boolean isWeathering(BlockState state) {
        return state.m_60734_() instanceof WeatheringCopper || isVanillaRod(state);
    }

    /**
     * Random tick for the vanilla lightning rod: with a small chance, weighs nearby unoxidised
     * against oxidised copper and may advance the rod one weathering stage.
     */
    public static void randomTickVanillaRod(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.m_188501_() >= 0.05688889F) return;

        int unoxidized = 0, oxidized = 0;
        for (BlockPos p : BlockPos.m_121925_(pos, 4, 4, 4)) {
            if (p.m_123333_(pos) > 4) break;
            if (p.equals(pos)) continue;
            BlockState other = level.m_8055_(p);
            int age;
            if (other.m_60734_() instanceof ChangeOverTimeBlock<?> t) {
                Enum<?> s = t.m_142297_();
                if (s.getClass() != WeatheringCopper.WeatherState.class) continue;
                age = s.ordinal();
            } else if (other.m_60713_(Blocks.f_152587_)) {
                age = 0;
            } else {
                continue;
            }
            if (age > 0) oxidized++; else unoxidized++;
        }

        float denom = unoxidized + oxidized + 1;   // +1 counts this block itself
        float factor = (oxidized + 1) / denom;
        if (random.m_188501_() >= factor * factor * 0.75F) return;

        next(state).ifPresent(s -> level.m_46597_(pos, s));
    }

    /**
     * Lightning cleanup: resets the struck copper to its least-oxidised form, then nearby copper
     * is scraped one stage back along 3–5 random walks, each 1–8 steps long.
     */
    public static void clearOnLightningStrike(Level level, BlockPos pos) {
        BlockState hit = level.m_8055_(pos);
        boolean waxedTarget = HoneycombItem.f_150864_.get().get(hit.m_60734_()) != null
                || unwaxed(hit).isPresent();
        boolean weathering = isWeathering(hit);
        if (!weathering && !waxedTarget) return;

        if (weathering) level.m_46597_(pos, firstOrVanilla(level.m_8055_(pos)));

        BlockPos.MutableBlockPos cursor = pos.m_122032_();
        int forks = level.f_46441_.m_188503_(3) + 3;
        for (int i = 0; i < forks; i++) {
            int steps = level.f_46441_.m_188503_(8) + 1;
            cursor.m_122190_(pos);
            for (int j = 0; j < steps; j++) {
                Optional<BlockPos> next = randomStepCleaningCopper(level, cursor);
                if (next.isEmpty()) break;
                cursor.m_122190_(next.get());
            }
        }
    }

    private static Optional<BlockPos> randomStepCleaningCopper(Level level, BlockPos pos) {
        for (BlockPos b : BlockPos.m_235650_(level.f_46441_, 10, pos, 1)) {
            BlockState state = level.m_8055_(b);
            if (!isWeathering(state)) continue;
            BlockPos at = b.m_7949_();
            previousOrVanilla(state).ifPresent(s -> level.m_46597_(at, s));
            level.m_46796_(3002, at, -1);
            return Optional.of(at);
        }
        return Optional.empty();
    }

    private CopperWeathering() {}
}
