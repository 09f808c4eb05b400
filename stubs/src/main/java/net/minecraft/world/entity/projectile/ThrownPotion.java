// Stand-in for Minecraft 1.20.1's ThrownPotion: a thrown potion stack.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    private ItemStack item = ItemStack.f_41583_;

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }
    public ThrownPotion(Level level, double x, double y, double z) { this(EntityType.POTION, level); m_6034_(x, y, z); }

    public void m_37446_(ItemStack stack) { item = stack.m_255036_(1); }
    /**
     * getItem gives an empty stack when unset, where the game gives a splash potion.
     */
    public ItemStack getItem() { return item; }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); item = ItemStack.m_41712_(tag.m_128469_("Item")); }
}
