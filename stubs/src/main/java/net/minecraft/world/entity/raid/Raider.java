// Stand-in for Minecraft 1.20.1's Raider: a mob that may lead a patrol and belong to a raid.
package net.minecraft.world.entity.raid;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class Raider extends Mob {
    @Nullable private Raid raid;
    private boolean patrolLeader;

    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }

    @Nullable public Raid m_37885_() { return raid; }
    public boolean m_33067_() { return patrolLeader; }
    // Stand-in helpers: what a raid or patrol would set.
    public void setCurrentRaid(@Nullable Raid raid) { this.raid = raid; }
    public void setPatrolLeader(boolean leader) { patrolLeader = leader; }
}
