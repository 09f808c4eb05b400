// Stand-in for Minecraft 1.20.1's DistanceTrigger: fired with the point a distance is measured from; keeps what it was fired with.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class DistanceTrigger {
    public final ResourceLocation id;
    public final List<Vec3> fired = new ArrayList<>();

    public DistanceTrigger(ResourceLocation id) { this.id = id; }

    public void m_186165_(ServerPlayer player, Vec3 start) { fired.add(start); }
}
