// Stand-in for Minecraft 1.20.1's SmallFireball: a fireball carrying the stack it shows.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmallFireball extends AbstractHurtingProjectile {
    private ItemStack item = ItemStack.f_41583_;

    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }
    public SmallFireball(Level level, double x, double y, double z, double dx, double dy, double dz) { super(EntityType.SMALL_FIREBALL, x, y, z, dx, dy, dz, level); }

    public void m_37010_(ItemStack stack) { item = stack.m_255036_(1); }
    /**
     * getItem gives an empty stack when unset; the game gives a fire charge.
     */
    public ItemStack getItem() { return item; }
}
