/*
 * Places four blocks around a burst centre and checks that WindChargeReach.reachedBlocks returns
 * only the ones within range and not hidden behind another block. From the centre (0.5, 65.5,
 * 0.5), the block centres lie at distance 2.0 for near, 3.0 for behind (directly past near along
 * x), 4.0 for far and about 2.45 for corner (offsets -2, 1, -1), with a radius of 3.0.
 */
package com.velmetia.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class WindChargeReachTest {
    @Test
    void aBurstReachesTheBlocksInItsRadiusThatNoOtherBlockShields() throws Exception {
        Launcher.start();
        ServerLevel level = new MinecraftServer().m_129783_();
        BlockPos near = new BlockPos(2, 65, 0), behind = new BlockPos(3, 65, 0), far = new BlockPos(0, 65, 4), corner = new BlockPos(-2, 66, -1);
        for (BlockPos p : List.of(near, behind, far, corner)) level.m_46597_(p, Blocks.f_152496_.m_49966_());
        // Only near and corner are expected; behind sits in line past near, and far lies outside
        // the radius.
        assertEquals(Set.of(near, corner), WindChargeReach.reachedBlocks(level, new Vec3(0.5, 65.5, 0.5), 3.0F));
    }
}
