// Stand-in for Minecraft 1.20.1's Block: its state definition, default state and the hooks mti overrides.
package net.minecraft.world.level.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        defaultState = f_49792_.m_61090_();
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void m_49959_(BlockState state) { defaultState = state; }
    public final BlockState m_49966_() { return defaultState; }
    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }
    @Nullable public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {}
    public String m_7705_() { ResourceLocation id = BuiltInRegistries.registry(Registries.f_256747_).m_7981_(this); return "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.'); }
    public MapColor m_284356_() { return properties.mapColor; }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.m_83064_(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)); }
    // This block's default state with the values of the properties it shares with the given state.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final BlockState m_152465_(BlockState from) {
        BlockState state = m_49966_();
        for (Property p : from.values().keySet()) if (state.m_61138_(p)) state = state.m_61124_(p, from.m_61143_(p));
        return state;
    }
    // Forge's fire hooks: how readily the block catches and spreads fire.
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    /**
     * Both fire hooks give 0 for every state here; Forge reads the flammability and spread speed
     * the fire block holds for this block.
     */
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    /**
     * The item is found by the block's own id here; the game maps each block to the item made for
     * it, whose id can differ.
     */
    @Override public Item m_5456_() { return ForgeRegistries.ITEMS.getValue(BuiltInRegistries.registry(Registries.f_256747_).m_7981_(this)); }
    @Override public String toString() { return "Block{" + BuiltInRegistries.registry(Registries.f_256747_).m_7981_(this) + "}"; }
}
