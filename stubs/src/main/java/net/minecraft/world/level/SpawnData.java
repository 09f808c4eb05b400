// Stand-in for Minecraft 1.20.1's SpawnData: only what mti calls.
package net.minecraft.world.level;

import net.minecraft.util.InclusiveRange;

public class SpawnData {
    // Block and sky light limits a spawn position must meet.
    public record CustomSpawnRules(InclusiveRange<Integer> f_186584_, InclusiveRange<Integer> f_186585_) {}
}
