// Stand-in for Minecraft 1.20.1's DispenserBlock: its facing and the dispense behaviour registered for each item.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.Vec3;

public class DispenserBlock extends Block {
    public static final DirectionProperty f_52659_ = DirectionProperty.of("facing", Direction.values());
    private static final Map<Item, DispenseItemBehavior> BEHAVIOURS = new HashMap<>();

    public DispenserBlock(Properties properties) { super(properties); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_52659_); }
    public static void m_52672_(ItemLike item, DispenseItemBehavior behaviour) { BEHAVIOURS.put(item.m_5456_(), behaviour); }
    public static Position m_52720_(BlockSource source) {
        Direction d = source.m_6414_().m_61143_(f_52659_);
        return Vec3.m_82512_(source.m_7961_()).m_82520_(0.7 * d.m_122429_(), 0.7 * d.m_122430_(), 0.7 * d.m_122431_());
    }

    // Stand-in helper: the dispenser at pos dispenses one of the stack by the item's behaviour (by default it drops it); returns what is left.
    public static ItemStack dispense(ServerLevel level, BlockPos pos, ItemStack stack) {
        record Source(ServerLevel m_7727_, BlockPos m_7961_) implements BlockSource {}
        return BEHAVIOURS.getOrDefault(stack.m_41720_(), new DefaultDispenseItemBehavior()).m_6115_(new Source(level, pos), stack);
    }
}
