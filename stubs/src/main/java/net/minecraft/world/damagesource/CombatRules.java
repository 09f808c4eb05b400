// Stand-in for Minecraft 1.20.1's CombatRules: the damage left after armour.
package net.minecraft.world.damagesource;

public class CombatRules {
    // Each armour point blocks 4%; a hit beyond what toughness absorbs wears points off, down to a fifth of them; at most 20 points count.
    public static float m_19272_(float damage, float armor, float toughness) {
        float points = Math.min(20, Math.max(armor * 0.2f, armor - damage / (2 + toughness / 4)));
        return damage * (1 - points / 25);
    }
}
