// Stand-in for Minecraft 1.20.1's Raids: a level's raids; a player starts one where it stands or raises the one there.
package net.minecraft.world.entity.raid;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public class Raids {
    public final List<Raid> raids = new ArrayList<>();

    @Nullable public Raid getNearbyRaid(BlockPos pos, int maxDistSqr) {
        return raids.stream().filter(r -> r.getCenter().m_123331_(pos) < maxDistSqr).findFirst().orElse(null);
    }
    @Nullable public Raid m_37963_(ServerPlayer player) {
        if (player.m_5833_()) return null;
        Raid raid = getNearbyRaid(player.m_20183_(), 9216);
        if (raid == null) raids.add(raid = new Raid(player.m_20183_()));
        raid.setOmenLevel(raid.m_37773_() + 1);
        return raid;
    }
}
