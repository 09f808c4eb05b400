// Stand-in for Minecraft 1.20.1's DefaultDispenseItemBehavior: throws a stack out as an item entity along a direction.
package net.minecraft.core.dispenser;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DefaultDispenseItemBehavior {
    public static void m_123378_(Level level, ItemStack stack, int speed, Direction facing, Vec3 pos) {
        RandomSource random = level.m_213780_();
        double y = pos.f_82480_ - (facing.m_122434_() == Direction.Axis.Y ? 0.125 : 0.15625);
        double v = random.m_188500_() * 0.1 + 0.2, spread = 0.0172275 * speed;
        ItemEntity item = new ItemEntity(level, pos.f_82479_, y, pos.f_82481_, stack,
                random.m_216328_(facing.m_122429_() * v, spread), random.m_216328_(0.2, spread), random.m_216328_(facing.m_122431_() * v, spread));
        level.m_7967_(item);
    }
}
