/*
 * Checks the copper rules against a server level built by CopperJobsTest.level(), with
 * CopperJobsTest.power() turning power on or off at the position below a block. The first test
 * walks every family through the four stages of CopperBlocks.STAGES, pairing plain and waxed
 * states and checking the fallback for blocks CopperWeathering does not own. The second strikes
 * waxed and non-copper blocks with lightning and counts recorded level events. The third toggles a
 * copper bulb by signal edges, and the fourth chains powered shelves and swaps their items with a
 * player's hotbar.
 */
package com.velmetia.copper;

import static com.velmetia.copper.CopperBlocks.Family.*;
import static com.velmetia.copper.CopperJobsTest.level;
import static com.velmetia.copper.CopperJobsTest.power;
import static net.minecraft.world.level.block.WeatheringCopper.WeatherState.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CopperRulesTest {
    @Test
    void weatheringStepsOneStageAtATimeWaxingPairsEachStageAndOtherBlocksFallBackToVanilla() throws Exception {
        // level() is called only for the setup it performs; the returned level is not needed in
        // this test.
        level();
        for (CopperBlocks.Family family : CopperBlocks.Family.values())
            for (int i = 0; i < 4; i++) {
                WeatheringCopper.WeatherState stage = CopperBlocks.STAGES.get(i);
                BlockState plain = CopperBlocks.get(family, stage, false).m_49966_(), waxed = CopperBlocks.get(family, stage, true).m_49966_();
                // next and previous are compared by block, not by state, and always against the
                // unwaxed block of the neighbouring stage; the message names the family and stage
                // that failed.
                assertEquals(i < 3 ? Optional.of(CopperBlocks.get(family, CopperBlocks.STAGES.get(i + 1), false)) : Optional.empty(), CopperWeathering.next(plain).map(BlockState::m_60734_), family + " " + stage);
                assertEquals(i > 0 ? Optional.of(CopperBlocks.get(family, CopperBlocks.STAGES.get(i - 1), false)) : Optional.empty(), CopperWeathering.previous(plain).map(BlockState::m_60734_));
                // Whatever the stage, firstOrVanilla lands on the unwaxed UNAFFECTED block of the
                // same family.
                assertSame(CopperBlocks.get(family, UNAFFECTED, false), CopperWeathering.firstOrVanilla(plain).m_60734_());
                // waxed and unwaxed must return the exact default-state instances of the paired
                // blocks, which is why assertSame is used here.
                assertSame(waxed, CopperWeathering.waxed(plain).orElseThrow());
                assertSame(plain, CopperWeathering.unwaxed(waxed).orElseThrow());
                // Waxing an already waxed state yields empty, and a waxed state has no next stage.
                assertEquals(Optional.empty(), CopperWeathering.waxed(waxed));
                assertEquals(Optional.empty(), CopperWeathering.next(waxed), "waxed copper keeps its stage");
                // The block that isVanillaRod accepts is left out of this check; for every other
                // block the check must hold at stages 0 to 2 and fail at stage 3.
                if (plain.m_60734_() != Blocks.f_152587_) assertEquals(i < 3, plain.m_60734_().m_6724_(plain), "only a block with a stage left ticks");
            }
        // An oxidized door state with two properties moved off their defaults (one set true, the
        // half set to UPPER) shows that firstOrVanilla carries property values over rather than
        // handing back the default state.
        BlockState openUpper = CopperBlocks.get(DOOR, OXIDIZED, false).m_49966_().m_61124_(DoorBlock.f_52727_, true).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
        BlockState first = CopperWeathering.firstOrVanilla(openUpper);
        assertTrue(first.m_61143_(DoorBlock.f_52727_) && first.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER, "a block keeps its state across stages");
        // Blocks.f_152496_ serves as a block outside the copper families: firstOrVanilla returns
        // the same instance, previousOrVanilla returns empty, and owns is false.
        BlockState tuff = Blocks.f_152496_.m_49966_();
        assertSame(tuff, CopperWeathering.firstOrVanilla(tuff));
        assertEquals(Optional.empty(), CopperWeathering.previousOrVanilla(tuff));
        assertFalse(CopperWeathering.owns(Blocks.f_152496_));
        BlockState rod = Blocks.f_152587_.m_49966_();
        // The vanilla rod counts as weathering but not as a ported rod, so the two rod checks stay
        // disjoint for it.
        assertTrue(CopperWeathering.isVanillaRod(rod) && CopperWeathering.isWeathering(rod) && !CopperWeathering.isPortedRod(rod));
        assertTrue(CopperWeathering.isPortedRod(CopperBlocks.get(LIGHTNING_ROD, WEATHERED, true).m_49966_()), "waxed rods count as lightning rods too");
        assertFalse(CopperWeathering.isPortedRod(CopperBlocks.get(CHAIN, WEATHERED, false).m_49966_()));
        // A waxed bulb does not count as weathering.
        assertFalse(CopperWeathering.isWeathering(CopperBlocks.get(BULB, WEATHERED, true).m_49966_()));
    }

    @Test
    void lightningOnWaxedCopperLeavesItButScrapesAroundAndOnOtherBlocksDoesNothing() throws Exception {
        ServerLevel level = level();
        // Each pass uses one waxed block, the family's oxidized chiseled one or Blocks.f_152574_,
        // at the centre of a 3x3x3 cube of oxidized grates.
        for (Block waxed : List.of(CopperBlocks.get(CHISELED, OXIDIZED, true), Blocks.f_152574_)) {
            // The z offset of 20 for the second block keeps the two cubes (radius 1 around each
            // centre) apart, so the first strike leaves nothing behind in the second cube.
            BlockPos hit = new BlockPos(200, 70, waxed == Blocks.f_152574_ ? 20 : 0);
            for (BlockPos p : BlockPos.m_121925_(hit, 1, 1, 1)) level.m_46597_(p, CopperBlocks.get(GRATE, OXIDIZED, false).m_49966_());
            // The centre of the cube is overwritten after the fill, so only the 26 surrounding
            // positions hold grates.
            level.m_46597_(hit, waxed.m_49966_());
            // Counting the recorded level events before the strike lets the assertion below
            // require at least one new event, whatever happened earlier in the level.
            int events = level.recorded(Level.LevelEventSent.class).size();
            CopperWeathering.clearOnLightningStrike(level, hit);
            assertSame(waxed, level.m_8055_(hit).m_60734_(), "waxed copper is not reset");
            assertTrue(level.recorded(Level.LevelEventSent.class).size() > events, "but the copper around it is scraped, vanilla waxed copper too");
        }

        // x = 210 puts this cube well clear of the ones at x = 199 to 201.
        BlockPos stone = new BlockPos(210, 70, 0);
        for (BlockPos p : BlockPos.m_121925_(stone, 1, 1, 1)) level.m_46597_(p, CopperBlocks.get(GRATE, OXIDIZED, false).m_49966_());
        level.m_46597_(stone, Blocks.f_152496_.m_49966_());
        int events = level.recorded(Level.LevelEventSent.class).size();
        CopperWeathering.clearOnLightningStrike(level, stone);
        // The count must be unchanged: a strike on a non-copper centre scrapes none of the 26
        // grates around it.
        assertEquals(events, level.recorded(Level.LevelEventSent.class).size(), "a strike on other blocks scrapes nothing");
    }

    @Test
    void aBulbReactsToEdgesOnlyIncludingWhenPlacedOnPowerAndWhenItWeathersPowered() throws Exception {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(220, 64, 0);
        // The signal is switched on below the position before the bulb exists, so placing the bulb
        // is the first edge it sees.
        power(level, pos.m_7495_(), true);
        level.m_46597_(pos, CopperBlocks.get(BULB, UNAFFECTED, false).m_49966_());
        assertTrue(level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT), "placed on power is a rising edge");
        // A call at the position above, made while the signal below is still on, must not toggle
        // the bulb a second time.
        level.m_46672_(pos.m_7494_(), Blocks.f_152496_);
        assertTrue(level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT), "a held signal does not toggle it again");
        // Replacing the bulb with its next-stage state must keep both LIT and POWERED true, so a
        // stage change is not read as a new rising edge.
        level.m_46597_(pos, CopperWeathering.next(level.m_8055_(pos)).orElseThrow());
        assertTrue(level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT) && level.m_8055_(pos).m_61143_(CopperBulbBlock.POWERED), "weathering while powered is no edge");
    }

    @Test
    void poweredShelvesChainUpToThreeSwapWithTheHotbarAndPartWhenOneLosesPower() throws Exception {
        ServerLevel level = level();
        // Two wood types are used to show that chaining does not depend on the wood.
        Block oak = ShelfBlocks.SHELVES.get("oak_shelf").get(), birch = ShelfBlocks.SHELVES.get("birch_shelf").get();
        BlockPos[] at = new BlockPos[5];
        // Five shelves run east along x = 230 to 234; the one at index 1 is birch, the one at
        // index 4 faces SOUTH, and the rest are oak in their default state.
        for (int x = 0; x < 5; x++) {
            at[x] = new BlockPos(230 + x, 64, 0);
            level.m_46597_(at[x], (x == 4 ? oak.m_49966_().m_61124_(ShelfBlock.FACING, Direction.SOUTH) : x == 1 ? birch.m_49966_() : oak.m_49966_()));
        }
        for (int x = 0; x < 5; x++) power(level, at[x].m_7495_(), true);
        // Indexes 0 to 2 form one chain of three; index 3 stays unconnected because a chain holds
        // at most three, and index 4 because it faces another way.
        assertEquals(List.of(SideChainPart.RIGHT, SideChainPart.CENTER, SideChainPart.LEFT, SideChainPart.UNCONNECTED, SideChainPart.UNCONNECTED),
                java.util.Arrays.stream(at).map(p -> level.m_8055_(p).m_61143_(ShelfBlock.SIDE_CHAIN)).toList(), "three join, any wood; a fourth and one facing away stay alone");
        assertEquals(List.of(at[2], at[1], at[0]), ShelfBlock.getAllBlocksConnectedTo(level, at[0]), "from its right end, listed left to right as the row faces (east first when it faces north)");

        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        Inventory inventory = player.m_150109_();
        // Hotbar slot n holds n + 1 items, so each stack's count shows which slot it came from,
        // from 1 in slot 0 up to 9 in slot 8.
        for (int slot = 0; slot < 9; slot++) inventory.m_6836_(slot, new ItemStack(Items.f_42616_, slot + 1));
        // The middle shelf of the chain is used with the main hand; the hit lies on its north face
        // at z = 11/16 within the block.
        level.m_8055_(at[1]).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(231.5, 64.5, 11 / 16.0), Direction.NORTH, at[1], false));
        // A count of 7 means slot 6 landed in the first slot of at[0], so the right end took slots
        // 6 to 8.
        assertEquals(7, ((ShelfBlockEntity) level.m_7702_(at[0])).m_8020_(0).m_41613_(), "the right end holds the last three hotbar slots");
        assertEquals(1, ((ShelfBlockEntity) level.m_7702_(at[2])).m_8020_(0).m_41613_(), "the left end the first three");
        // Slots 0 and 8 come back empty because the shelves were empty before the swap.
        assertTrue(inventory.m_8020_(0).m_41619_() && inventory.m_8020_(8).m_41619_());

        // Cutting power to the middle shelf alone splits the whole chain: all three ends up
        // unconnected.
        power(level, at[1].m_7495_(), false);
        assertEquals(List.of(SideChainPart.UNCONNECTED, SideChainPart.UNCONNECTED, SideChainPart.UNCONNECTED),
                java.util.Arrays.stream(at).limit(3).map(p -> level.m_8055_(p).m_61143_(ShelfBlock.SIDE_CHAIN)).toList());
    }
}
