// Stand-in for Minecraft 1.20.1's Arrow: an arrow carrying the potion and effects of a tipped arrow stack.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

/**
 * Stored effects are never applied to a hit target here.
 */
public class Arrow extends AbstractArrow {
    private Potion potion = Potions.f_43598_;
    /**
     * A list, unlike Minecraft's set, so equal effects both stay.
     */
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, double x, double y, double z) { super(EntityType.ARROW, x, y, z, level); }

    public void m_36878_(ItemStack stack) {
        effects.clear();
        potion = stack.m_150930_(Items.f_42738_) ? PotionUtils.m_43579_(stack) : Potions.f_43598_;
        if (stack.m_150930_(Items.f_42738_)) PotionUtils.m_43571_(stack).forEach(e -> effects.add(new MobEffectInstance(e)));
    }
    public Potion getPotion() { return potion; }
    public List<MobEffectInstance> getEffects() { return effects; }
}
