// Stand-in for Minecraft 1.20.1's BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }
    public boolean m_61138_(Property<?> p) { return values.containsKey(p); }
    public <T extends Comparable<T>> Optional<T> m_61145_(Property<T> p) { return Optional.ofNullable(p.m_61709_().cast(values.get(p))); }
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + block);
        return p.m_61709_().cast(v);
    }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        Comparable<?> old = values.get(p);
        if (old == null) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + block);
        if (old.equals(value)) return this;
        if (!p.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(p, value);
        return block.m_49965_().byValues(next);
    }

    public <T extends Comparable<T>> BlockState m_61122_(Property<T> p) { List<T> all = List.copyOf(p.m_6908_()); return m_61124_(p, all.get((all.indexOf(m_61143_(p)) + 1) % all.size())); }
    // Stand-in helper: each property and its value.
    public Map<Property<?>, Comparable<?>> values() { return values; }
    public FluidState m_60819_() { return block.m_5888_(this); }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return BuiltInRegistries.registry(Registries.f_256747_).getHolder(block).map(h -> h.m_203656_(tag)).orElse(false); }
    /**
     * Only the plain air block counts here; the game also treats cave air and void air as air.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean m_245147_() { return true; }
    // Replaceable: air here. Sturdy on a face: any block that has collision.
    public boolean m_247087_() { return m_60795_(); }
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return !m_60795_() && block.properties.hasCollision; }
    public boolean m_155947_() { return block instanceof EntityBlock; }
    public int m_60791_() { return block.properties.lightEmission.applyAsInt(this); }
    public BlockState m_60717_(Rotation rotation) { return block.m_6843_(this, rotation); }
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit); }

    @SuppressWarnings("unchecked") private static <T extends Comparable<T>> String name(Property<T> p, Comparable<?> v) { return p.m_6940_((T) v); }
    @Override public String toString() {
        return "Block{" + BuiltInRegistries.registry(Registries.f_256747_).m_7981_(block) + "}" + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey().m_61708_() + "=" + name(e.getKey(), e.getValue())).collect(Collectors.joining(",", "[", "]")));
    }
}
