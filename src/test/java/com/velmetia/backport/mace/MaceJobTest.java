/*
 * Integration tests for the mace on a fresh level: its registrations and recipe, the damage,
 * bounce, splash push, particles, statistic and advancement of a smash, Breach against armour,
 * Wind Burst, and its repair and enchanting rules. zombie gives a target of known health,
 * fallingWith gives a player still in the air after a chosen drop, and mace builds the stack,
 * optionally enchanted. The smash test puts a client level on the Minecraft singleton to receive
 * particles and clears it in a finally block, so later tests see none.
 */
package com.velmetia.backport.mace;

import static com.velmetia.backport.mob.MobJobTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmetia.backport.mace.block.HeavyCoreBlock;
import com.velmetia.backport.mace.enchantment.BreachEnchantment;
import com.velmetia.backport.mace.enchantment.DensityEnchantment;
import com.velmetia.backport.mace.enchantment.WindBurstEnchantment;
import com.velmetia.backport.mace.item.MaceItem;
import com.velmetia.backport.mace.network.ClientboundMaceSmashParticlesPacket;
import com.velmetia.backport.mace.network.MaceNetworking;
import com.velmetia.backport.mob.ModItems;
import com.velmetia.backport.mob.ModSounds;

import java.io.Reader;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class MaceJobTest {
    /**
     * Max and current health are set to the same value so each damage check can subtract from a
     * known total; the zombie stands on the floor at y 65.
     */
    static Mob zombie(ServerLevel level, double x, float health) {
        Mob mob = add(level, (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("zombie")).m_20615_(level), x, 65, 0.5);
        mob.setMaxHealth(health);
        mob.m_21153_(health);
        return mob;
    }
    /** A player holding the stack, dropping a block a tick from y 65 + fall + 1 until he has fallen that far, 1 block above the floor. */
    static ServerPlayer fallingWith(ServerLevel level, ItemStack stack, int fall) {
        // After fall ticks he is at y 66 and has not landed, so the hit that follows comes from
        // the air; fall 4 starts at y 70.
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 66 + fall, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.m_20334_(0, -1, 0);
        for (int i = 0; i < fall; i++) level.tick();
        return player;
    }
    static ItemStack mace() { return new ItemStack(MaceContent.MACE.get()); }
    /**
     * Adds the enchantment at the given level to a plain mace.
     */
    static ItemStack mace(RegistryObject<Enchantment> enchantment, int level) { ItemStack stack = mace(); stack.m_41663_(enchantment.get(), level); return stack; }

    @Test
    void theMaceHeavyCoreAndEnchantmentsAreRegisteredAndTheRecipeLoads() throws Exception {
        ServerLevel level = level();
        assertInstanceOf(MaceItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("mace")));
        assertInstanceOf(HeavyCoreBlock.class, ((BlockItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("heavy_core"))).m_40614_());
        assertInstanceOf(DensityEnchantment.class, ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("density")));
        assertInstanceOf(BreachEnchantment.class, ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("breach")));
        assertInstanceOf(WindBurstEnchantment.class, ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("wind_burst")));
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("item.mace.smash_ground_heavy")));
        // Reads the recipe from the server's resources; the try block closes the reader even when
        // an assertion fails.
        try (Reader in = level.m_7654_().m_177941_().m_213713_(new ResourceLocation("recipes/mace.json")).orElseThrow().m_215508_()) {
            JsonObject recipe = JsonParser.parseReader(in).getAsJsonObject();
            assertTrue(CraftingHelper.processConditions(recipe, "conditions", ICondition.IContext.EMPTY));
            // Maps each key entry to its registered item; as a set, an item under two keys counts
            // once, so this pins which items appear, not how many keys there are.
            Set<Item> ingredients = recipe.getAsJsonObject("key").entrySet().stream().map(e -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.getValue().getAsJsonObject().get("item").getAsString()))).collect(Collectors.toSet());
            assertEquals(Set.of(MaceContent.HEAVY_CORE_ITEM.get(), ModItems.BREEZE_ROD.get()), ingredients);
            assertEquals("minecraft:mace", recipe.getAsJsonObject("result").get("item").getAsString());
        }
    }

    @Test
    void aFallingPlayersHitSmashesBouncesSparesHisFallPushesBystandersAndSendsParticlesAGroundHitIsPlain() throws Exception {
        ServerLevel level = level();
        ClientLevel client = new ClientLevel();
        // The client gets the same floor block at the origin, the block whose particles the smash
        // is expected to make.
        client.m_46597_(new BlockPos(0, 64, 0), Blocks.f_152496_.m_49966_());
        Minecraft.m_91087_().f_91073_ = client;
        try {
            // The bystander stands 1.5 blocks east of the target, so a push away from the target
            // shows as positive x velocity.
            Mob target = zombie(level, 0.5, 100), bystander = zombie(level, 2, 20);
            ServerPlayer player = fallingWith(level, mace(MaceContent.DENSITY, 1), 4);
            // Baselines taken after the fall, so later counts see only what this hit sends and
            // spawns.
            int sent = MaceNetworking.CHANNEL.sent.size(), particles = Minecraft.m_91087_().f_91061_.particles.size();
            player.m_5706_(target);
            // Traced: the critical base hit is 6 × 1.5 = 9, the smash is (12 for 3 blocks + 2 for
            // the 4th + 0.5 × 1 × 4 for Density I) × 1.5 = 24, leaving 100 − 33 = 67.
            assertEquals(100 - 6 * 1.5 - (14 + 0.5 * 4) * 1.5, target.m_21223_(), 1e-4, "a critical 6, and a smash of 14 for 4 blocks and 2 for Density I, critical too");
            assertEquals(0.01, player.m_20184_().f_82480_, 1e-9, "he bounces");
            assertTrue(bystander.m_20184_().f_82479_ > 0.4, "the bystander is pushed away from the target");
            assertEquals(new ClientboundMaceSmashParticlesPacket(new BlockPos(0, 64, 0), 750), MaceNetworking.CHANNEL.sent.get(sent).message());
            assertEquals(sent + 1, MaceNetworking.CHANNEL.sent.size());
            assertEquals(750, Minecraft.m_91087_().f_91061_.particles.subList(particles, particles + 750).stream().filter(p -> p instanceof TerrainParticle t && t.state.m_60713_(Blocks.f_152496_)).count());
            assertEquals(List.of(MaceContent.MACE_SMASH_GROUND.get()), sounds(level));
            // The statistic holds the whole 33 dealt, base and smash; being under 100, it earns no
            // advancement.
            assertEquals(33, player.m_36329_().m_83471_(player.m_6302_(), player.m_36329_().m_83477_("nrm_mace_dmg")).m_83400_());
            assertNull(player.m_8960_().awarded.get(new ResourceLocation("adventure/overoverkill")));

            player.m_20334_(0, -1, 0);
            tickWhile(level, 5, () -> !player.m_20096_());
            assertEquals(20, player.m_21223_(), "the 4 blocks before the smash do not count");
            // One block fallen after the smash gives a landing burst of 50 block particles.
            assertEquals(50, level.recorded(Level.ParticleShown.class).stream().filter(p -> p.particle() instanceof BlockParticleOption).findFirst().orElseThrow().count(), "a burst on landing, 50 a block fallen after the smash");

            // From the ground the same swing deals a plain 6 with no critical factor and no smash:
            // 100 − 33 − 6 = 61, no bounce and no new particle packet.
            player.m_5706_(target);
            assertEquals(100 - 33 - 6, target.m_21223_(), 1e-4, "from the ground, a plain hit");
            assertEquals(0, player.m_20184_().f_82480_);
            assertEquals(sent + 1, MaceNetworking.CHANNEL.sent.size());
            // Two hits have each taken one point of durability.
            assertEquals(2, player.m_21205_().m_41773_(), "a point of durability a hit");
        } finally {
            Minecraft.m_91087_().f_91073_ = null;
        }
    }

    @Test
    void aSmashOfAHundredAwardsOverOverkill() throws Exception {
        ServerLevel level = level();
        Mob target = zombie(level, 0.5, 200);
        // Traced for 60 blocks: 12 + 10 for the first 8, then 52 × 1 gives 74, critical 111, plus
        // the critical base 9 gives 120, over 100, so the advancement is awarded.
        ServerPlayer player = fallingWith(level, mace(), 60);
        player.m_5706_(target);
        assertEquals(6 * 1.5 + (22 + 52) * 1.5, 200 - target.m_21223_(), 1e-4);
        assertEquals(Set.of("overoverkill"), player.m_8960_().awarded.get(new ResourceLocation("adventure/overoverkill")));
        assertEquals(120, player.m_36329_().m_83471_(player.m_6302_(), player.m_36329_().m_83477_("nrm_mace_dmg")).m_83400_());
    }

    @Test
    void breachLowersTheArmoursShareByItsLevel() throws Exception {
        ServerLevel level = level();
        // Grants 10 armour in the chest slot only, so the target's armour is exactly 10.
        Item chestplate = new Item(new Item.Properties()) {
            @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
                return slot == EquipmentSlot.CHEST ? ImmutableMultimap.of(Attributes.f_22284_, new AttributeModifier(UUID.randomUUID(), "armor", 10, AttributeModifier.Operation.ADDITION)) : super.m_7167_(slot);
            }
        };
        float[] taken = new float[4];
        for (int i = 0; i < 4; i++) {
            int breach = Math.min(i, 2);
            // Targets stand 10 blocks apart in x, each with its own player beside it.
            Mob target = zombie(level, 0.5 + i * 10, 20);
            target.m_8061_(EquipmentSlot.CHEST, new ItemStack(chestplate));
            if (i == 3) target.m_7911_(2);
            ServerPlayer player = add(level, new ServerPlayer(level), target.m_20185_(), 65, 2);
            player.m_21008_(InteractionHand.MAIN_HAND, breach == 0 ? mace() : mace(MaceContent.BREACH, breach));
            player.m_5706_(target);
            taken[i] = 20 - target.m_21223_();
        }
        // 10 armour blocks 7 points of a 6 hit, 28%; Breach lowers that share by 15 points a level, down to none;
        // 2 absorption still takes its 2 of the breached hit
        assertArrayEquals(new float[] {6 * 0.72f, 6 * 0.87f, 6, 6 - 2}, taken, 1e-4f);
    }

    @Test
    void windBurstLaunchesTheAttackerAfterASmash() throws Exception {
        ServerLevel level = level();
        Mob target = zombie(level, 0.5, 100);
        ServerPlayer player = fallingWith(level, mace(MaceContent.WIND_BURST, 1), 4);
        player.m_5706_(target);
        assertTrue(player.m_20184_().f_82480_ > 0.5, "launched up, not just bounced");
        assertTrue(sounds(level).contains(ModSounds.WIND_CHARGE_BURST.get()));
    }

    @Test
    void theMaceRepairsWithABreezeRodAndTakesOnlyItsEnchantmentsAtTheTable() throws Exception {
        level();
        ItemStack mace = mace();
        // The same check accepts the breeze rod and refuses the heavy core.
        assertTrue(mace.m_41720_().m_6832_(mace, new ItemStack(ModItems.BREEZE_ROD.get())));
        assertFalse(mace.m_41720_().m_6832_(mace, new ItemStack(MaceContent.HEAVY_CORE_ITEM.get())));
        // Set equality means any further enchantment accepted at the table, or one of these
        // refused, fails the test.
        assertEquals(Set.of("density", "breach", "unbreaking"), ForgeRegistries.ENCHANTMENTS.getValues().stream().filter(e -> e.canApplyAtEnchantingTable(mace)).map(e -> ForgeRegistries.ENCHANTMENTS.getKey(e).m_135815_()).collect(Collectors.toSet()));
        assertTrue(MaceContent.WIND_BURST.get().m_6081_(mace), "Wind Burst goes on by anvil only");
    }
}
