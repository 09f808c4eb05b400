// Stand-in for Minecraft 1.20.1's DefaultDispenseItemBehavior: throws a stack out as an item entity along a direction; as a
// dispenser's behaviour, it executes (by default, throws one item out of the facing) and then plays the dispense level event.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override public final ItemStack m_6115_(BlockSource source, ItemStack stack) { ItemStack left = m_7498_(source, stack); m_6823_(source); return left; }
    protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
        Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
        m_123378_(source.m_7727_(), stack.m_41620_(1), 6, facing, (Vec3) DispenserBlock.m_52720_(source));
        return stack;
    }
    protected void m_6823_(BlockSource source) { source.m_7727_().m_46796_(1000, source.m_7961_(), 0); }

    public static void m_123378_(Level level, ItemStack stack, int speed, Direction facing, Vec3 pos) {
        RandomSource random = level.m_213780_();
        double y = pos.f_82480_ - (facing.m_122434_() == Direction.Axis.Y ? 0.125 : 0.15625);
        double v = random.m_188500_() * 0.1 + 0.2, spread = 0.0172275 * speed;
        ItemEntity item = new ItemEntity(level, pos.f_82479_, y, pos.f_82481_, stack,
                random.m_216328_(facing.m_122429_() * v, spread), random.m_216328_(0.2, spread), random.m_216328_(facing.m_122431_() * v, spread));
        level.m_7967_(item);
    }
}
