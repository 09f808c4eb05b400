/*
 * Registers a SoundEvent under block.copper_bulb.turn_on before Launcher.start, then prints three
 * key=value lines for the parent test to read. The first lists the copper and shelf ids registered
 * during start. The second gives the entry count of a main pool after a simple_dungeon
 * LootTableLoadEvent. The third appears only when CopperBlocks.ACTIVE and tells whether powering a
 * bulb played that first-registered sound. System.exit(0) ends the JVM.
 */
package com.velmetia.copper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.loading.Launcher;

/** Started in a JVM of its own by CopperStandDownTest: starts the mod and prints what it registered and did. */
public final class CopperChild {
    public static void main(String[] args) throws Exception {
        // Another mod's sound under one of the copper ids, registered before MTI's.
        SoundEvent others = SoundEvent.m_262824_(new ResourceLocation("block.copper_bulb.turn_on"));
        Registry.m_122965_(BuiltInRegistries.registry(Registries.f_256840_), others.m_11660_(), others);
        Launcher launcher = Launcher.start();
        // Only paths are printed. BY_ID catches the copper blocks, and the regex keeps ids such as
        // copper_torch, oak_shelf and block.shelf.multi_swap.
        System.out.println("registered=" + launcher.added.values().stream().flatMap(ids -> ids.stream()).map(ResourceLocation::m_135815_)
                .filter(id -> CopperBlocks.BY_ID.containsKey(id) || id.matches("copper_(torch|wall_torch|horse_armor|fire_flame)|shelf|.*_shelf|block\\.(copper_|shelf).*")).toList());
        CopperJobsTest.Pool pool = new CopperJobsTest.Pool("main");
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("chests/simple_dungeon"), new LootTable(java.util.List.of(pool), new LootItemFunction[0])));
        // The pool starts with one entry, so a printed 1 means the event added nothing.
        System.out.println("loot=" + pool.mti$getEntries().length);
        if (CopperBlocks.ACTIVE) {
            ServerLevel level = launcher.server.m_129783_();
            BlockPos pos = new BlockPos(0, 64, 0);
            level.m_46597_(pos, CopperBlocks.get(CopperBlocks.Family.BULB, net.minecraft.world.level.block.WeatheringCopper.WeatherState.UNAFFECTED, false).m_49966_());
            CopperJobsTest.power(level, pos.m_7495_(), true);
            // Compared by identity with the instance registered above.
            System.out.println("turnOnIsOthers=" + level.recorded(Level.SoundPlayed.class).stream().anyMatch(s -> s.sound() == others));
        }
        System.exit(0);
    }
}
