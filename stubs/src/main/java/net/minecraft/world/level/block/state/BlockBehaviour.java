// Stand-in for Minecraft 1.20.1's BlockBehaviour: block properties and the hooks blocks override.
package net.minecraft.world.level.block.state;

import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {}
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) { if (state.m_155947_() && !newState.m_60713_(state.m_60734_())) level.m_46747_(pos); }
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean moving) {}
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    // The shape a neighbour's change leaves this block in.
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }
    public boolean m_6724_(BlockState state) { return false; }
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    public boolean m_7278_(BlockState state) { return false; }
    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }
    public boolean m_7923_(BlockState state) { return false; }
    /**
     * Always false here; the game's default lets land and air paths through blocks without a full
     * collision shape, and water paths through water.
     */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { return false; }
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    public interface StatePredicate { boolean test(BlockState state, BlockGetter level, BlockPos pos); }
    public interface StateArgumentPredicate<A> { boolean test(BlockState state, BlockGetter level, BlockPos pos, A arg); }

    public static class Properties {
        public MapColor mapColor;
        public float destroyTime, explosionResistance;
        public SoundType soundType;
        public boolean requiresCorrectToolForDrops, canOcclude = true, hasCollision = true;
        public ToIntFunction<BlockState> lightEmission = s -> 0;

        /**
         * Map colour and sound type start as null here; in the game, new properties default to no
         * map colour and the stone sound.
         */
        public static Properties m_284310_() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour block) {
            // hasCollision is not copied here, so a copy of a block without collision gets
            // collision back; the game's copy carries it over.
            Properties from = block.properties, p = new Properties();
            p.mapColor = from.mapColor; p.destroyTime = from.destroyTime; p.explosionResistance = from.explosionResistance; p.soundType = from.soundType;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops; p.canOcclude = from.canOcclude; p.lightEmission = from.lightEmission;
            return p;
        }
        public Properties m_284180_(MapColor color) { mapColor = color; return this; }
        public Properties m_60913_(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        // Kept by the game but read by nothing the stand-in runs.
        public Properties m_60910_() { hasCollision = false; return this; }
        /**
         * Ignored here; in the game this sets destroy time and explosion resistance to 0.
         */
        public Properties m_60966_() { return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_155956_(float resistance) { explosionResistance = resistance; return this; }
        public Properties m_278166_(PushReaction reaction) { return this; }
        public Properties m_280606_() { return this; }
        public Properties m_278183_() { return this; }
        public Properties m_280658_(NoteBlockInstrument instrument) { return this; }
        /**
         * lootFrom and the predicate setters below ignore their argument in this stub; the game
         * stores each setting in the properties.
         */
        public Properties lootFrom(Supplier<? extends Block> block) { return this; }
        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> predicate) { return this; }
        public Properties m_60924_(StatePredicate predicate) { return this; }
        public Properties m_60960_(StatePredicate predicate) { return this; }
        public Properties m_60971_(StatePredicate predicate) { return this; }
    }
}
