package com.velmetia.spawner;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Finds the players a trial spawner reacts to.
 */
public interface PlayerDetector {
    /** Living players within range of the spawner's centre, neither in creative nor spectating. */
    PlayerDetector NO_CREATIVE_PLAYERS = (level, selector, pos, range) -> {
        Vec3 center = Vec3.m_82512_(pos);
        return selector.getPlayers(level, player -> player.m_6084_() && !player.m_5833_() && !player.m_7500_()
                && player.m_20238_(center) <= range * range);
    };

    List<? extends Player> detect(ServerLevel level, EntitySelector selector, BlockPos pos, double range);

    /** Where the players are looked for. */
    interface EntitySelector {
        EntitySelector SELECT_FROM_LEVEL = (level, filter) -> level.m_6907_().stream().filter(filter).toList();

        List<? extends Player> getPlayers(ServerLevel level, Predicate<? super Player> filter);
    }
}
