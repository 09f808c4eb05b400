/*
 * Exercises the copper and shelf content one numbered job per test: registration in the minecraft
 * namespace, bulbs, doors and grates, weathering with axes and honeycomb, lightning, loot
 * injection and shelves. Server-side tests each take a new world from level(). They read effects
 * from block states and from what the level recorded: sounds, scheduled ticks and level events.
 * Helpers build the inputs: power sets the block under a bulb, tool posts a Forge tool event and
 * returns its final state, and click uses a shelf from its north face. Pool is a LootPool whose
 * entries loot handlers can read and replace.
 */
package com.velmetia.copper;

import static com.velmetia.copper.CopperBlocks.Family.*;
import static net.minecraft.world.level.block.WeatheringCopper.WeatherState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velmetia.mixin.LootPoolEntriesAccessor;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class CopperJobsTest {
    /** A pool as the LootPoolEntriesAccessor mixin makes it. */
    static final class Pool extends LootPool implements LootPoolEntriesAccessor {
        /**
         * Starts with exactly one entry and no conditions or functions, so an entry count above 1
         * shows that a handler added to it.
         */
        Pool(String name) { super(name, new NumberProvider.Constant(1), new LootPoolEntryContainer[] {new LootPoolEntryContainer(null, 1, new LootItemCondition[0], new LootItemFunction[0])}, new LootItemCondition[0], new LootItemFunction[0]); }
        @Override public LootPoolEntryContainer[] mti$getEntries() { return entries; }
        /**
         * Replaces the entries array outright, and mti$getEntries then returns the new array.
         */
        @Override public void mti$setEntries(LootPoolEntryContainer[] e) { entries = e; }
    }

    /** A level of its own, so that what a test leaves in it reaches no other test. */
    static ServerLevel level() throws Exception { Launcher.start(); return new MinecraftServer(6L).m_129783_(); }
    /**
     * Builds an id in the minecraft namespace, where the copper content is registered.
     */
    static ResourceLocation mc(String path) { return new ResourceLocation("minecraft", path); }
    /**
     * The on case places f_50330_ and the off case f_50016_ at pos; callers pass the position
     * below a bulb.
     */
    static void power(ServerLevel level, BlockPos pos, boolean on) { level.m_46597_(pos, (on ? Blocks.f_50330_ : Blocks.f_50016_).m_49966_()); }
    /**
     * Every sound the level recorded, in the order of its recorded list.
     */
    static List<SoundEvent> sounds(Level level) { return level.recorded(Level.SoundPlayed.class).stream().map(Level.SoundPlayed::sound).toList(); }
    /**
     * Throws IndexOutOfBoundsException when the level recorded no sound.
     */
    static SoundEvent lastSound(Level level) { List<SoundEvent> s = sounds(level); return s.get(s.size() - 1); }
    static BlockState tool(Level level, BlockState state, ToolAction action) {
        // Always posted for (0, 64, 0), whatever the state's real position. The final state is the
        // given one unless a handler replaces it, and the chain case in job 4 checks that by
        // identity.
        BlockEvent.BlockToolModificationEvent event = new BlockEvent.BlockToolModificationEvent(level, new BlockPos(0, 64, 0), state, action);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getFinalState();
    }
    /** A click on a north-facing shelf's front, at x within its block. */
    static void click(ServerLevel level, BlockPos pos, ServerPlayer player, ItemStack held, double x) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        // The hit lands at mid-height on the plane 11/16 into the block, facing north, and only x
        // changes between clicks. In job 7, x 0.8 and 0.9 reach slot 0, while 0.1 reaches slot 2.
        level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.m_123341_() + x, pos.m_123342_() + 0.5, pos.m_123343_() + 11 / 16.0), Direction.NORTH, pos, false));
    }

    @Test
    void job1TheCopperContentIsRegisteredInTheMinecraftNamespace() throws Exception {
        Launcher launcher = Launcher.start();
        List<ResourceLocation> blocks = launcher.added.get(mc("block")), items = launcher.added.get(mc("item"));
        // Of the ids in CopperBlocks.BY_ID, 71 must be registered as both block and item. The
        // unaffected lightning rod entry resolves to the existing f_152587_ instead of a new
        // block.
        assertEquals(71, CopperBlocks.BY_ID.keySet().stream().filter(id -> blocks.contains(mc(id)) && items.contains(mc(id))).count(), "all but the vanilla lightning rod");
        assertSame(Blocks.f_152587_, CopperBlocks.get(LIGHTNING_ROD, UNAFFECTED, false));
        assertTrue(blocks.containsAll(List.of(mc("copper_torch"), mc("copper_wall_torch"), mc("oak_shelf"), mc("warped_shelf"))));
        assertTrue(launcher.added.get(mc("sound_event")).containsAll(List.of(mc("block.copper_bulb.turn_on"), mc("block.copper_door.open"), mc("block.shelf.multi_swap"))));
        assertTrue(launcher.added.get(mc("block_entity_type")).contains(mc("shelf")));
        // Both torches must point at the single registered copper_fire_flame type, which must also
        // have a particle provider.
        Object flame = ForgeRegistries.PARTICLE_TYPES.getValue(mc("copper_fire_flame"));
        assertSame(flame, ((TorchBlock) CopperBlocks.COPPER_TORCH.get()).flameParticle);
        assertSame(flame, ((TorchBlock) CopperBlocks.COPPER_WALL_TORCH.get()).flameParticle);
        assertTrue(RegisterParticleProvidersEvent.PROVIDERS.containsKey(flame));
        assertInstanceOf(HorseArmorItem.class, ForgeRegistries.ITEMS.getValue(mc("copper_horse_armor")));
        // The waxed unaffected lightning rod must be registered under m_110463_ in
        // ItemBlockRenderTypes.
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.LAYERS.get(CopperBlocks.get(LIGHTNING_ROD, UNAFFECTED, true)));
        assertTrue(EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITIES.containsKey(ShelfBlocks.SHELF_BLOCK_ENTITY.get()));
        // The waxed oxidized bulb's item must appear in the f_257028_ creative tab.
        assertTrue(launcher.tabs.get(CreativeModeTabs.f_257028_).stream().anyMatch(s -> s.m_41720_() == CopperBlocks.get(BULB, OXIDIZED, true).m_5456_()));
    }

    @Test
    void job2ABulbTogglesOnARisingEdgeAndItsLightAndComparatorFollow() throws Exception {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(100, 64, 0), below = pos.m_7495_();
        Block bulb = CopperBlocks.get(BULB, EXPOSED, false);
        level.m_46597_(pos, bulb.m_49966_());
        int[] seen = new int[6];
        for (int i = 0; i < 3; i++) {
            power(level, below, true);
            // Each reading packs block light and comparator output as light × 100 + signal. So
            // 1215 means light 12 with signal 15, and 0 means no light and no signal. Even indexes
            // are read with power on, odd ones after it is removed.
            seen[2 * i] = level.m_45517_(LightLayer.BLOCK, pos) * 100 + bulb.m_6782_(level.m_8055_(pos), level, pos);
            power(level, below, false);
            seen[2 * i + 1] = level.m_45517_(LightLayer.BLOCK, pos) * 100 + bulb.m_6782_(level.m_8055_(pos), level, pos);
        }
        assertArrayEquals(new int[] {1215, 1215, 0, 0, 1215, 1215}, seen, "on at the first edge, off at the next, on again; removing power changes nothing");
        // Only turn-on and turn-off sounds are kept: one per rising edge, so three in on, off, on
        // order.
        assertEquals(List.of(CopperBlocks.COPPER_BULB_TURN_ON, CopperBlocks.COPPER_BULB_TURN_OFF, CopperBlocks.COPPER_BULB_TURN_ON),
                sounds(level).stream().filter(s -> s.m_11660_().m_135815_().startsWith("block.copper_bulb.turn")).toList());
        // Set directly with LIT true and no power, an oxidized bulb gives light 4 where the
        // exposed one gave 12.
        level.m_46597_(pos, CopperBlocks.get(BULB, OXIDIZED, true).m_49966_().m_61124_(CopperBulbBlock.LIT, true));
        assertEquals(4, level.m_45517_(LightLayer.BLOCK, pos), "an oxidized bulb is dimmest");
    }

    @Test
    void job3DoorHalvesFollowEachOtherAndGratesHoldWater() throws Exception {
        ServerLevel level = level();
        BlockPos lower = new BlockPos(110, 64, 0), upper = lower.m_7494_();
        DoorBlock door = (DoorBlock) CopperBlocks.get(DOOR, UNAFFECTED, false);
        level.m_46597_(lower, door.m_49966_());
        level.m_46597_(upper, door.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
        // Opening is driven on the lower half alone, through m_153165_ with true; the upper half
        // must change with it.
        door.m_153165_(null, level, level.m_8055_(lower), lower, true);
        assertTrue(level.m_8055_(upper).m_61143_(DoorBlock.f_52727_), "the upper half opens with the lower");
        // After the lower half weathers, the upper half must also keep UPPER and stay open.
        level.m_46597_(lower, CopperWeathering.next(level.m_8055_(lower)).orElseThrow());
        assertSame(CopperBlocks.get(DOOR, EXPOSED, false), level.m_8055_(upper).m_60734_(), "the upper half weathers with the lower");
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(upper).m_61143_(DoorBlock.f_52730_));
        assertTrue(level.m_8055_(upper).m_61143_(DoorBlock.f_52727_));
        level.m_46597_(lower, Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(upper).m_60795_(), "no upper half without its lower");

        BlockPos wet = new BlockPos(112, 64, 0), dry = new BlockPos(114, 64, 0);
        Block grate = CopperBlocks.get(GRATE, WEATHERED, true);
        // Water is placed first, then the grate state is chosen by m_5573_ for that spot with the
        // water already there. The dry spot gets the same call on a spot with no water.
        level.m_46597_(wet, Blocks.f_49990_.m_49966_());
        level.m_46597_(wet, grate.m_5573_(new BlockPlaceContext(level, null, wet)));
        level.m_46597_(dry, grate.m_5573_(new BlockPlaceContext(level, null, dry)));
        assertSame(Fluids.f_76193_, level.m_6425_(wet).m_76152_(), "a grate placed in water holds it");
        assertSame(Fluids.f_76191_, level.m_6425_(dry).m_76152_());
        // Placing f_152496_ above the wet grate must schedule a water tick at the grate's own
        // position.
        level.m_46597_(wet.m_7494_(), Blocks.f_152496_.m_49966_());
        assertTrue(level.recorded(Level.TickScheduled.class).stream().anyMatch(t -> t.pos().equals(wet) && t.type() == Fluids.f_76193_), "its water keeps flowing");
    }

    @Test
    void job4RandomTicksWeatherAndAxesAndHoneycombScrapeAndWax() throws Exception {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(120, 64, 0), waxedPos = new BlockPos(122, 64, 0);
        level.m_46597_(pos, CopperBlocks.get(BULB, UNAFFECTED, false).m_49966_().m_61124_(CopperBulbBlock.LIT, true));
        level.m_46597_(waxedPos, CopperBlocks.get(BULB, UNAFFECTED, true).m_49966_());
        // Random ticks stop at 2000, or as soon as the unwaxed bulb changes block, so exactly one
        // weathering stage is observed. The waxed bulb gets the same number of ticks.
        for (int i = 0; i < 2000 && level.m_8055_(pos).m_60713_(CopperBlocks.get(BULB, UNAFFECTED, false)); i++) { level.randomTick(pos); level.randomTick(waxedPos); }
        BlockState exposed = level.m_8055_(pos);
        assertSame(CopperBlocks.get(BULB, EXPOSED, false), exposed.m_60734_(), "one stage on");
        assertTrue(exposed.m_61143_(CopperBulbBlock.LIT), "keeping its state");
        assertSame(CopperBlocks.get(BULB, UNAFFECTED, true), level.m_8055_(waxedPos).m_60734_(), "waxed copper does not weather");

        // Scraping steps an exposed bulb back to unaffected, and wax-off keeps the stage but drops
        // the wax. An unaffected chain comes back as the very same state instance.
        assertSame(CopperBlocks.get(BULB, UNAFFECTED, false), tool(level, exposed, ToolActions.AXE_SCRAPE).m_60734_());
        assertSame(CopperBlocks.get(BULB, EXPOSED, false), tool(level, CopperBlocks.get(BULB, EXPOSED, true).m_49966_(), ToolActions.AXE_WAX_OFF).m_60734_());
        BlockState unaffected = CopperBlocks.get(CHAIN, UNAFFECTED, false).m_49966_();
        assertSame(unaffected, tool(level, unaffected, ToolActions.AXE_SCRAPE), "nothing left to scrape");

        // waxed keeps the stage, so exposed maps to waxed exposed. It also maps f_152587_ to the
        // ported waxed unaffected rod.
        assertSame(CopperBlocks.get(BULB, EXPOSED, true), CopperWeathering.waxed(exposed).orElseThrow().m_60734_());
        assertSame(CopperBlocks.get(LIGHTNING_ROD, UNAFFECTED, true), CopperWeathering.waxed(Blocks.f_152587_.m_49966_()).orElseThrow().m_60734_(), "the vanilla rod waxes too");
    }

    @Test
    void job5LightningResetsTheStruckCopperAndScrapesAroundItAndTheVanillaRodWeathers() throws Exception {
        ServerLevel level = level();
        BlockPos rod = new BlockPos(130, 70, 0);
        // Fills the 3×3×3 cube around (130, 70, 0) with oxidized chiseled copper, then puts an
        // oxidized lightning rod at its centre.
        for (BlockPos p : BlockPos.m_121925_(rod, 1, 1, 1)) level.m_46597_(p, CopperBlocks.get(CHISELED, OXIDIZED, false).m_49966_());
        level.m_46597_(rod, CopperBlocks.get(LIGHTNING_ROD, OXIDIZED, false).m_49966_());
        assertTrue(CopperWeathering.isPortedRod(level.m_8055_(rod)), "a lightning rod point of interest");
        // Level events are counted first, so that skip leaves only the events sent by the strike.
        int events = level.recorded(Level.LevelEventSent.class).size();
        CopperWeathering.clearOnLightningStrike(level, rod);
        assertSame(Blocks.f_152587_, level.m_8055_(rod).m_60734_(), "the struck rod is clean again");
        assertTrue(level.recorded(Level.LevelEventSent.class).stream().skip(events).anyMatch(e -> e.type() == 3002));
        // Index i maps to x = 130 + i % 3 − 1, y = 69 + i / 3 % 3 and z = i / 9 − 1. For example,
        // i = 13 gives (130, 70, 0), the rod, which is excluded, so 26 neighbours are checked and
        // one changed block is enough.
        assertTrue(IntStream.range(0, 27).mapToObj(i -> new BlockPos(130 + i % 3 - 1, 69 + i / 3 % 3, i / 9 - 1)).filter(p -> !p.equals(rod))
                .anyMatch(p -> !level.m_8055_(p).m_60713_(CopperBlocks.get(CHISELED, OXIDIZED, false))), "copper around it is scraped");

        // Up to 3000 calls to randomTickVanillaRod, stopping once the rod leaves f_152587_.
        // Surrounded by oxidized copper, it must end as the ported exposed rod.
        for (int i = 0; i < 3000 && level.m_8055_(rod).m_60713_(Blocks.f_152587_); i++) CopperWeathering.randomTickVanillaRod(level.m_8055_(rod), level, rod, level.f_46441_);
        assertSame(CopperBlocks.get(LIGHTNING_ROD, EXPOSED, false), level.m_8055_(rod).m_60734_(), "the vanilla rod weathers among oxidized copper");
    }

    @Test
    void job6CopperHorseArmorJoinsTheMainPoolOfTheSevenChests() throws Exception {
        ServerLevel level = level();
        Item armor = ForgeRegistries.ITEMS.getValue(mc("copper_horse_armor"));
        for (String chest : List.of("chests/simple_dungeon", "chests/igloo_chest")) {
            // Each chest gets a fresh table whose only pool is named main and holds one entry.
            LootTable table = new LootTable(List.of(new Pool("main")), new LootItemFunction[0]);
            MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(mc(chest), table));
            // Seeds 1 to 199 are rolled, and a seed counts when the armor item appears. At weight
            // 15 against the pool's single weight-1 entry, about 15/16 of 199 seeds, near 187,
            // should hit, so the bound of 150 leaves room.
            long found = IntStream.range(1, 200).filter(seed -> table.m_287214_(new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81410_), seed).stream().anyMatch(s -> s.m_41720_() == armor)).count();
            // igloo_chest also has a main pool but must never yield the armor, so the table id
            // decides and not the pool name alone.
            if (chest.endsWith("dungeon")) assertTrue(found > 150, "weight 15 against 1: " + found); else assertEquals(0, found);
        }
        Pool other = new Pool("pool1");
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(mc("chests/desert_pyramid"), new LootTable(List.of(other), new LootItemFunction[0])));
        assertEquals(1, other.mti$getEntries().length, "a table without a main pool is left alone");
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void job7AShelfSwapsWhatIsLookedAtDropsItsItemsBurnsAndIsDrawn() throws Exception {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(140, 64, 0);
        level.m_46597_(pos, ShelfBlocks.SHELVES.get("oak_shelf").get().m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        ItemStack emeralds = new ItemStack(Items.f_42616_, 3), compass = new ItemStack(Items.f_42522_);
        // Clicks at x 0.9 and then 0.8 hit the same slot. The first places the 3 emeralds; the
        // second swaps in the compass and hands back the very same emerald stack.
        click(level, pos, player, emeralds, 0.9);
        assertEquals(ShelfBlocks.SHELF_PLACE_ITEM, lastSound(level));
        click(level, pos, player, compass, 0.8);
        assertSame(emeralds, player.m_21205_(), "the item on the shelf comes back");
        assertEquals(ShelfBlocks.SHELF_SINGLE_SWAP, lastSound(level));
        // A click at x 0.1 fills another slot while the compass stays in slot 0. Filled slots 0
        // and 2 give comparator 0b101 = 5, one bit per slot.
        click(level, pos, player, new ItemStack(Items.f_42616_), 0.1);
        ShelfBlockEntity shelf = (ShelfBlockEntity) level.m_7702_(pos);
        assertSame(compass, shelf.m_8020_(0));
        assertEquals(0b101, level.m_8055_(pos).m_60734_().m_6782_(level.m_8055_(pos), level, pos), "the comparator reads slots 0 and 2");

        // The renderer from the registered provider draws into a Recorder. Exactly two items must
        // be drawn, the compass first. Its pose's m30 must be above 2/3 and the second item's
        // below 1/3, matching the thirds where their clicks landed.
        BlockEntityRenderer renderer = EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITIES.get(ShelfBlocks.SHELF_BLOCK_ENTITY.get()).create(new BlockEntityRendererProvider.Context());
        MultiBufferSource.Recorder buffer = new MultiBufferSource.Recorder();
        renderer.m_6922_(shelf, 0, new PoseStack(), buffer, 15728880, 0);
        assertEquals(2, buffer.drawn().size());
        assertSame(compass, buffer.drawn().get(0).what());
        assertTrue(buffer.drawn().get(0).pose().m30() > 2 / 3.0 && buffer.drawn().get(1).pose().m30() < 1 / 3.0, "each item over the third a click reaches it by");

        // Replacing the shelf with f_50016_ must leave two non-empty item entities at its
        // position, one per filled slot.
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        assertEquals(2, level.entities().stream().filter(e -> e instanceof ItemEntity i && i.m_20183_().equals(pos) && !i.m_32055_().m_41619_()).count(), "its items drop");
        // getBurnTime(null) is read on the item stacks: 300 for an oak shelf, 0 for a crimson
        // shelf.
        assertEquals(300, new ItemStack(ShelfBlocks.SHELVES.get("oak_shelf").get()).getBurnTime(null));
        assertEquals(0, new ItemStack(ShelfBlocks.SHELVES.get("crimson_shelf").get()).getBurnTime(null), "nether wood does not burn");
    }
}
