/*
 * Tests for the backported content, grouped as numbered jobs. They cover: effects and their
 * potions; how those effects act on mobs; paintings; the copper nugget; librarian trades; creative
 * tabs; sherds; breeze and bogged drops; and tag membership after a data reload. The static
 * helpers at the top build and kill mobs, gather drops, read recipe JSON from the classpath and
 * check tags, alongside level, add and sounds from MobJobTest. The nugget test also runs
 * NuggetChild in a JVM of its own through ChildLauncher, so that registering a plain item under
 * the nugget id never touches this process's registry.
 */
package com.velmetia.backport;

import static com.velmetia.backport.mob.MobJobTest.add;
import static com.velmetia.backport.mob.MobJobTest.level;
import static com.velmetia.backport.mob.MobJobTest.sounds;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmetia.ChildLauncher;
import com.velmetia.ModBannerPatterns;
import com.velmetia.ModPotterySherds;
import com.velmetia.backport.effect.ModEffects;
import com.velmetia.backport.effect.ModPotions;
import com.velmetia.backport.mob.ModSounds;
import com.velmetia.config.ConfigSetting;
import com.velmetia.config.RaidConfig;
import com.velmetia.mixin.VillagerSaleAccessor;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class BackportJobsTest {
    /** An item-for-emeralds listing as the VillagerSaleAccessor mixin makes it. */
    static final class Sale extends VillagerTrades.ItemsForEmeralds implements VillagerSaleAccessor {
        Sale(Item item, int count) { super(item, 20, count, 30); }
        /**
         * Hands back the inherited itemStack field, which is how the mod reads the sold item
         * through the accessor interface.
         */
        @Override public ItemStack mti$getSaleStack() { return itemStack; }
    }

    static ResourceLocation mc(String id) { return new ResourceLocation(id); }
    /**
     * The cast to Mob throws for an entity type that is not a mob; each mob is placed at y 65 with
     * add.
     */
    static Mob mob(ServerLevel level, String type, double x, double z) { return add(level, (Mob) ForgeRegistries.ENTITY_TYPES.getValue(mc(type)).m_20615_(level), x, 65, z); }
    /**
     * Asserting m_7292_'s result makes a refused effect fail at the call site rather than later.
     */
    static Mob withEffect(Mob mob, RegistryObject<MobEffect> effect) { assertTrue(mob.m_7292_(new MobEffectInstance(effect.get(), 600))); return mob; }
    /**
     * One shared damage source for kill and for the chip damage in job 2.
     */
    static final DamageSource HIT = new DamageSource(Holder.m_205709_(new DamageType("generic", 0)));
    /**
     * 100 damage per kill.
     */
    static void kill(Mob mob) { mob.m_6469_(HIT, 100); }
    static <T> List<T> all(ServerLevel level, Class<T> type) { return level.entities().stream().filter(type::isInstance).map(type::cast).toList(); }
    static ItemStack bottle(Item item, Potion potion) { return PotionUtils.m_43549_(new ItemStack(item), potion); }
    /** Posts the trades event for the librarian with these level-5 listings; what it leaves. */
    static List<VillagerTrades.ItemListing> librarian(VillagerTrades.ItemListing... level5) {
        Int2ObjectOpenHashMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        // The level-5 listings go in as a mutable ArrayList copy, so handlers can add, replace or
        // remove entries.
        trades.put(5, new ArrayList<>(List.of(level5)));
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, VillagerProfession.f_35594_));
        // Whatever list sits at key 5 after the event is returned, so a handler that replaced the
        // list is seen too.
        return trades.get(5);
    }
    static JsonObject recipe(String name) throws Exception {
        try (var in = BackportJobsTest.class.getResourceAsStream("/data/minecraft/recipes/" + name + ".json")) { return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject(); }
    }
    /**
     * True when the recipe's conditions array passes against ICondition.IContext.EMPTY.
     */
    static boolean recipeLoads(String name) throws Exception { return CraftingHelper.processConditions(recipe(name), "conditions", ICondition.IContext.EMPTY); }
    static Item item(JsonObject json) { return ForgeRegistries.ITEMS.getValue(mc(json.get("item").getAsString())); }
    /** The items of what a mob of this type drops when it is killed. */
    static List<Item> drops(ServerLevel level, String type) {
        kill(mob(level, type, 0.5, 0.5));
        // Each item entity adds one entry per item in its stack; for example, a stack of two rods
        // counts as two list entries.
        List<Item> items = all(level, ItemEntity.class).stream().flatMap(e -> java.util.Collections.nCopies(e.m_32055_().m_41613_(), e.m_32055_().m_41720_()).stream()).toList();
        // Calls m_146870_ on every entity in the level; the bogged loop calls drops twenty times
        // and relies on each call's list holding only that kill's items.
        level.entities().forEach(e -> e.m_146870_());
        return items;
    }
    static <T> boolean tagged(ResourceKey<? extends Registry<T>> registry, T value, String tag) {
        // orElseThrow fails the test if the value is not in the built-in registry; the tag id
        // always takes the default namespace.
        return BuiltInRegistries.registry(registry).getHolder(value).orElseThrow().m_203656_(TagKey.m_203882_(registry, mc(tag)));
    }

    @Test
    void job1TheEffectsAndTheirPotionsAreRegisteredAndBrewFromAwkwardPotions() throws Exception {
        Launcher.start();
        Map<Item, RegistryObject<Potion>> reagents = Map.of(ForgeRegistries.ITEMS.getValue(mc("breeze_rod")), ModPotions.WIND_CHARGED,
                Items.f_41863_, ModPotions.WEAVING, Items.f_42204_, ModPotions.OOZING, Items.f_41905_, ModPotions.INFESTED);
        reagents.forEach((reagent, potion) -> {
            String id = potion.getId().m_135815_();
            // The potion's id path under the default namespace must equal its full id, so it is
            // registered in that namespace.
            assertEquals(mc(id), potion.getId());
            // The potion's first effect must be the very mob effect registered under the same id.
            assertSame(ForgeRegistries.MOB_EFFECTS.getValue(mc(id)), potion.get().m_43488_().get(0).m_19544_());
            ItemStack splash = BrewingRecipeRegistry.getOutput(bottle(Items.f_42736_, Potions.f_43602_), new ItemStack(reagent));
            assertSame(Items.f_42736_, splash.m_41720_(), "the carrier is kept");
            assertSame(potion.get(), PotionUtils.m_43579_(splash));
            // A plain bottle with base Potions.f_43599_ and the same reagent must come out as
            // Potions.f_43600_.
            assertSame(Potions.f_43600_, PotionUtils.m_43579_(BrewingRecipeRegistry.getOutput(bottle(Items.f_42589_, Potions.f_43599_), new ItemStack(reagent))));
        });
        // An awkward tipped arrow gives an empty output, per the message.
        assertTrue(BrewingRecipeRegistry.getOutput(bottle(Items.f_42738_, Potions.f_43602_), new ItemStack(Items.f_41905_)).m_41619_(), "a tipped arrow is no carrier");
    }

    @Test
    void job2TheEffectsDenyTheirOwnMobsDripHatchSilverfishAndActOnDeath() throws Exception {
        ServerLevel level = level();
        // Each effect is refused by the mob it relates to; m_7292_ returns false for both.
        assertFalse(mob(level, "slime", 0.5, 0.5).m_7292_(new MobEffectInstance(ModEffects.OOZING.get(), 600)));
        assertFalse(mob(level, "silverfish", 0.5, 0.5).m_7292_(new MobEffectInstance(ModEffects.INFESTED.get(), 600)));
        // Clears those two mobs before the zombies are added.
        level.entities().forEach(e -> e.m_146870_());

        Mob oozing = withEffect(mob(level, "zombie", 0.5, 0.5), ModEffects.OOZING);
        // Up to 40 ticks, waiting for the first particle; that first particle must be
        // ParticleTypes.f_123753_.
        for (int i = 0; i < 40 && level.recorded(Level.ParticleShown.class).isEmpty(); i++) level.tick();
        assertSame(ParticleTypes.f_123753_, level.recorded(Level.ParticleShown.class).get(0).particle());

        Mob infested = withEffect(mob(level, "zombie", 8.5, 8.5), ModEffects.INFESTED);
        for (int i = 0; i < 300 && all(level, Silverfish.class).isEmpty(); i++) infested.m_6469_(HIT, 0.01f);
        // The silverfish's m_20186_ must equal the zombie's m_20186_ plus half its m_20206_,
        // within 1e-9.
        assertEquals(infested.m_20186_() + infested.m_20206_() / 2, all(level, Silverfish.class).get(0).m_20186_(), 1e-9);
        assertTrue(sounds(level).contains(SoundEvents.f_12421_));

        kill(oozing);
        // Killing the oozing zombie must leave exactly two slimes, each with m_33632_ equal to 2.
        assertEquals(List.of(2, 2), all(level, Slime.class).stream().map(Slime::m_33632_).toList());
        // The zombie stood at y 65, so the slime is half a block higher.
        assertEquals(65.5, all(level, Slime.class).get(0).m_20186_());

        // near stands two blocks from windCharged on the +x side.
        Mob windCharged = withEffect(mob(level, "zombie", -8.5, -8.5), ModEffects.WIND_CHARGED), near = mob(level, "zombie", -6.5, -8.5);
        kill(windCharged);
        assertTrue(sounds(level).contains(ModSounds.BREEZE_WIND_CHARGE_BURST.get()));
        // After the burst, near's velocity along x exceeds 0.1, which points away from the dying
        // zombie.
        assertTrue(near.m_20184_().f_82479_ > 0.1, "the burst pushes a mob nearby away");
    }

    @Test
    void job2AWeavingMobLeavesCobwebsOnTheGroundWhereItDies() throws Exception {
        ServerLevel level = level();
        int webs = 0;
        // Zombies at x = -9, -3, 3 and 9, six apart, so each death's webs, kept within one block,
        // never mix.
        for (int x = -9; x <= 9; x += 6) {
            kill(withEffect(mob(level, "zombie", x + 0.5, 0.5), ModEffects.WEAVING));
            // Cobweb events (type 3018) pile up across deaths; webs counts those already checked,
            // so subList picks only this death's new ones, at most 3.
            List<Level.LevelEventSent> events = level.recorded(Level.LevelEventSent.class).stream().filter(e -> e.type() == 3018).toList();
            assertTrue(events.size() - webs <= 3);
            for (Level.LevelEventSent e : events.subList(webs, events.size())) {
                assertSame(Blocks.f_50033_, level.m_8055_(e.pos()).m_60734_());
                // y 65 is the height the zombie was placed at.
                assertEquals(65, e.pos().m_123342_(), "in the air just above the floor");
                assertTrue(Math.abs(e.pos().m_123341_() - x) <= 1 && Math.abs(e.pos().m_123343_()) <= 1);
            }
            webs = events.size();
        }
        // At least one web across all four deaths.
        assertTrue(webs > 0);
    }

    @Test
    void job3TheTwentyPaintingsAreRegisteredWithTheirSizes() throws Exception {
        // Ids added to the painting variant registry: exactly 20, all under the default namespace.
        List<ResourceLocation> added = Launcher.start().added.get(Registries.f_256836_.m_135782_());
        assertEquals(20, added.size());
        assertTrue(added.stream().allMatch(id -> id.m_135827_().equals("minecraft")));
        PaintingVariant unpacked = BuiltInRegistries.registry(Registries.f_256836_).m_7745_(mc("unpacked")), prairie = BuiltInRegistries.registry(Registries.f_256836_).m_7745_(mc("prairie_ride"));
        // The two size values are 64 and 64 for unpacked, and 16 and 32 for prairie_ride.
        assertEquals(List.of(64, 64, 16, 32), List.of(unpacked.m_218908_(), unpacked.m_218911_(), prairie.m_218908_(), prairie.m_218911_()));
    }

    @Test
    void job4TheCopperNuggetIsRegisteredAndItsRecipesLoadOnlyWhenThisModOwnsIt() throws Exception {
        Launcher.start();
        // In this JVM the mod registered the nugget itself, so its item class and both recipes are
        // expected.
        assertInstanceOf(CopperIngredientContent.CopperNuggetItem.class, ForgeRegistries.ITEMS.getValue(CopperIngredientContent.ID));
        assertTrue(recipeLoads("copper_nugget") && recipeLoads("copper_ingot_from_nuggets"));
        // Run with no optional mods; ChildLauncher throws if the child exits with a non-zero code.
        String out = ChildLauncher.run("", NuggetChild.class);
        assertTrue(out.contains("nugget=Item owned=false recipe=false"), out);
    }

    /** Started in a JVM of its own: another mod's item holds minecraft:copper_nugget before MTI's items register. */
    public static final class NuggetChild {
        public static void main(String[] args) throws Exception {
            // Registered before Launcher.start, so the mod finds the id already taken when its
            // items register.
            Registry.m_122965_(BuiltInRegistries.registry(ForgeRegistries.Keys.ITEMS), CopperIngredientContent.ID, new Item(new Item.Properties()));
            Launcher.start();
            System.out.println("nugget=" + ForgeRegistries.ITEMS.getValue(CopperIngredientContent.ID).getClass().getSimpleName()
                    + " owned=" + CopperIngredientContent.ownsNugget() + " recipe=" + recipeLoads("copper_nugget"));
            // Exit code 0 is what ChildLauncher requires to accept the output.
            System.exit(0);
        }
    }

    @Test
    void job5TheLibrariansNameTagSaleGivesWayToCandlesWhenModernRecipesAreOn() throws Exception {
        Launcher.start();
        VillagerTrades.ItemListing other = new Sale(Items.f_42522_, 1), nameTag = new Sale(Items.f_42656_, 1);
        // With modernRecipes on, the other sale keeps index 0 and the name tag sale is replaced by
        // two listings.
        List<VillagerTrades.ItemListing> level5 = librarian(other, nameTag);
        assertEquals(3, level5.size());
        assertSame(other, level5.get(0));
        // Offers are built with null for both arguments.
        MerchantOffer red = level5.get(1).m_213663_(null, null), yellow = level5.get(2).m_213663_(null, null);
        // red costs 3 of Items.f_42616_ and gives Items.f_151081_; yellow gives Items.f_151070_.
        assertEquals(List.of(Items.f_42616_, 3, Items.f_151081_, Items.f_151070_), List.of(red.costA().m_41720_(), red.costA().m_41613_(), red.result().m_41720_(), yellow.result().m_41720_()));

        // orElseThrow fails the test if no setting has the id modernRecipes.
        ConfigSetting modern = RaidConfig.settings().stream().filter(s -> s.id.equals("modernRecipes")).findFirst().orElseThrow();
        try {
            modern.commit(false);
            assertEquals(List.of(other, nameTag), librarian(other, nameTag));
        } finally {
            // Set back to true in finally, the state the first half of this test relied on.
            modern.commit(true);
        }
    }

    @Test
    void job6TheCreativeTabsHoldTheBackportsItemsNextToTheVanillaItemsTheyFollow() throws Exception {
        Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = Launcher.start().tabs;
        // Only the leading entries of each tab are compared, so order inside the tab matters.
        assertEquals(List.of("trident", "mace", "wind_charge", "bow"), ids(tabs.get(CreativeModeTabs.f_256797_)).subList(0, 4));
        assertEquals(List.of("amethyst_shard", "copper_nugget", "blaze_rod", "breeze_rod", "heavy_core"), ids(tabs.get(CreativeModeTabs.f_256968_)).subList(0, 5));
        assertEquals(List.of("wind_charge", "ender_pearl"), ids(tabs.get(CreativeModeTabs.f_256869_)).subList(0, 2));
        assertEquals(List.of("blaze_spawn_egg", "bogged_spawn_egg", "breeze_spawn_egg"), ids(tabs.get(CreativeModeTabs.f_256731_)));
        // Stacks whose potion is Potions.f_43598_ are dropped; 12 remain, and the last of them
        // (index 11) must be INFESTED on Items.f_42739_.
        List<ItemStack> drinks = tabs.get(CreativeModeTabs.f_256839_).stream().filter(s -> PotionUtils.m_43579_(s) != Potions.f_43598_).toList();
        assertEquals(12, drinks.size());
        assertSame(ModPotions.INFESTED.get(), PotionUtils.m_43579_(drinks.get(11)));
        assertSame(Items.f_42739_, drinks.get(11).m_41720_());
        assertTrue(tabs.get(CreativeModeTabs.f_256797_).stream().anyMatch(s -> s.m_41720_() == Items.f_42738_ && PotionUtils.m_43579_(s) == ModPotions.OOZING.get()));
    }
    /**
     * Keeps only the path of each item's registry key, dropping the namespace.
     */
    static List<String> ids(List<ItemStack> stacks) { return stacks.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList(); }

    @Test
    void theAddedSherdsMapToTheirPotPatterns() throws Exception {
        Launcher.start();
        assertEquals(mc("flow_pottery_pattern"), ModPotterySherds.patternFor(ModPotterySherds.FLOW.get()).m_135782_());
        assertEquals(mc("scrape_pottery_pattern"), ModPotterySherds.patternFor(ModPotterySherds.SCRAPE.get()).m_135782_());
        // patternFor returns null for the vanilla sherd Items.f_279616_.
        assertNull(ModPotterySherds.patternFor(Items.f_279616_), "vanilla sherds are left to the game");
        // The guster sherd only needs to be registered here.
        assertTrue(ForgeRegistries.ITEMS.containsKey(mc("guster_pottery_sherd")));
    }

    @Test
    void aKilledBreezeDropsBreezeRodsThatTheWindChargeRecipeTurnsIntoChargesABoggedBonesAndArrows() throws Exception {
        ServerLevel level = level();
        List<Item> rods = drops(level, "breeze");
        // One or two drops, each a breeze rod; the failure message shows the list.
        assertTrue(List.of(1, 2).contains(rods.size()) && rods.stream().allMatch(i -> i == com.velmetia.backport.mob.ModItems.BREEZE_ROD.get()), rods.toString());
        assertTrue(recipeLoads("wind_charge"));
        JsonObject recipe = recipe("wind_charge");
        // The recipe's first ingredient must be the breeze rod and its result the wind charge.
        assertEquals(List.of(com.velmetia.backport.mob.ModItems.BREEZE_ROD.get()), List.of(item(recipe.getAsJsonArray("ingredients").get(0).getAsJsonObject())));
        assertSame(com.velmetia.backport.mob.ModItems.WIND_CHARGE.get(), item(recipe.getAsJsonObject("result")));
        List<Item> bogged = new ArrayList<>();
        for (int i = 0; i < 20; i++) bogged.addAll(drops(level, "bogged"));
        // Set equality across twenty kills: both items must show up at least once, and nothing
        // else may.
        assertEquals(java.util.Set.of(Items.f_42412_, ForgeRegistries.ITEMS.getValue(mc("bone"))), java.util.Set.copyOf(bogged));
    }

    @Test
    void afterTheDataReloadThePatternItemsSherdsAndPaintingsAreInTheTagsTheGameDrawsFrom() throws Exception {
        // Only for its side effects; the test name ties the tag checks to the data reload.
        level();
        Map.of(com.velmetia.ModItems.FLOW_BANNER_PATTERN, ModBannerPatterns.FLOW, com.velmetia.ModItems.GUSTER_BANNER_PATTERN, ModBannerPatterns.GUSTER).forEach((item, pattern) ->
                assertEquals(List.of(pattern.get()), java.util.stream.StreamSupport.stream(BuiltInRegistries.registry(Registries.f_256969_).m_206058_(((BannerPatternItem) item.get()).getBannerPattern()).spliterator(), false).map(Holder::m_203334_).toList()));
        for (var sherd : List.of(ModPotterySherds.FLOW, ModPotterySherds.GUSTER, ModPotterySherds.SCRAPE)) assertTrue(tagged(ForgeRegistries.Keys.ITEMS, sherd.get(), "decorated_pot_sherds"));
        // Every painting the launcher added must be in placeable; the message names the failing
        // id.
        for (ResourceLocation id : Launcher.start().added.get(Registries.f_256836_.m_135782_()))
            assertTrue(tagged(Registries.f_256836_, BuiltInRegistries.registry(Registries.f_256836_).m_7745_(id), "placeable"), id.toString());
    }
}
