/*
 * Each test starts the launcher and checks one part of the MTI mod from end to end, mostly by
 * reading back what the level, client level, item stacks or launcher recorded. The parts covered
 * are: registrations and the written config; a spawn egg used on a trial spawner through a posted
 * right-click event; an ominous bottle drawn from a loot table and drunk; a level-event packet
 * reaching client effects; and particle sprites resolving to texture files. The client test writes
 * a static field on Minecraft.m_91087_() and clears it in finally, so no other test finds that
 * client level installed.
 */
package com.velmetia;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.client.TrialClientEffects;
import com.velmetia.item.OminousBottleItem;
import com.velmetia.network.MTINetwork;
import com.velmetia.spawner.TrialSpawnerBlockEntity;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class MtiStartTest {
    @Test
    void theLauncherStartsMtiWithItsRegistriesAndConfig() throws Exception {
        Launcher launcher = Launcher.start();
        // Starting the launcher is enough for the common config file to exist under
        // launcher.gameDir; no test step writes it.
        assertTrue(Files.exists(launcher.gameDir.resolve("config/mti-common.toml")));
        // launcher.added maps a registry id to the ids added into that registry; containsAll needs
        // both blocks under the default namespace.
        assertTrue(launcher.added.get(new ResourceLocation("block")).containsAll(List.of(new ResourceLocation("vault"), new ResourceLocation("trial_spawner"))));
        assertTrue(launcher.added.get(new ResourceLocation("worldgen/structure_type")).contains(new ResourceLocation("mti", "trial_jigsaw")));
        // The block entity type sits under the mti namespace, while the vault block itself checks
        // under the default one, so these two lines together pin which namespace each registration
        // uses.
        assertTrue(launcher.added.get(new ResourceLocation("block_entity_type")).contains(new ResourceLocation("mti", "vault")));
    }

    @Test
    void aSpawnEggOnATrialSpawnerSetsItsMobAndTheItemTooltipNamesIt() throws Exception {
        ServerLevel level = Launcher.start().server.m_129783_();
        BlockPos pos = new BlockPos(40, 64, 40);
        level.m_46597_(pos, ModBlocks.TRIAL_SPAWNER.get().m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        // The registry hands back an EntityType of unknown type, so the cast to a Mob type is
        // unchecked; SpawnEggItem needs the narrower type.
        @SuppressWarnings("unchecked")
        EntityType<? extends Mob> husk = (EntityType<? extends Mob>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("husk"));
        ItemStack egg = new ItemStack(new SpawnEggItem(husk, 0, 0, new Item.Properties()), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, egg);

        // The hit is at the block's centre on its top face; the event goes through
        // MinecraftForge.EVENT_BUS because that is where the mod's handler sees it.
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        MinecraftForge.EVENT_BUS.post(event);
        // The handler must both cancel the event and set CONSUME as its result; a handler that
        // only consumed the egg would still fail here.
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.CONSUME, event.getCancellationResult());
        assertEquals(1, egg.m_41613_(), "a survival player uses up one egg");

        // One tick runs before the spawner data is saved, so the tooltip check covers the data as
        // it stands after the level has ticked.
        level.tick();
        CompoundTag saved = new CompoundTag();
        ((TrialSpawnerBlockEntity) level.m_7702_(pos)).getSpawner().getData().save(saved);
        ItemStack item = new ItemStack(ModBlocks.TRIAL_SPAWNER.get());
        // The saved spawner data goes under BlockEntityTag on a fresh trial spawner item, and the
        // tooltip must then hold a line equal to the string husk.m_20675_() returns.
        item.m_41784_().m_128365_("BlockEntityTag", saved);
        assertTrue(item.m_41651_(null, TooltipFlag.NORMAL).stream().anyMatch(line -> line.getString().equals(husk.m_20675_())));
    }

    @Test
    void anOminousBottleFromLootIsDrunkForBadOmenAtItsAmplifier() throws Exception {
        ServerLevel level = Launcher.start().server.m_129783_();
        ItemStack bottle = ItemStack.f_41583_;
        // The loop runs while bottle.m_41619_() holds, trying seeds 1 through 199; each miss sets
        // bottle back to ItemStack.f_41583_ through orElse, so the first seed that yields an
        // ominous bottle ends the loop.
        for (long seed = 1; seed < 200 && bottle.m_41619_(); seed++)
            bottle = level.m_7654_().m_278653_().m_278676_(new ResourceLocation("chests/trial_chambers/reward_ominous"))
                    .m_287214_(new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81410_), seed).stream()
                    .filter(s -> s.m_41720_() == ModItems.OMINOUS_BOTTLE.get()).findFirst().orElse(ItemStack.f_41583_);
        assertFalse(bottle.m_41619_(), "the ominous reward table gives bottles");
        // The amplifier must be present as a tag on the stack, not just readable with a fallback,
        // which is why the tag is checked before getAmplifier is called.
        assertTrue(bottle.m_41783_() != null && bottle.m_41783_().m_128441_(OminousBottleItem.AMPLIFIER_TAG), "set_ominous_bottle_amplifier stamped it");
        int amplifier = OminousBottleItem.getAmplifier(bottle);

        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        ItemStack left = bottle.m_41720_().m_5922_(bottle, level, player);
        MobEffectInstance omen = player.m_21124_(MobEffects.f_19594_);
        assertNotNull(omen);
        // The effect read back must carry the bottle's amplifier and exactly
        // OminousBottleItem.EFFECT_DURATION.
        assertEquals(amplifier, omen.m_19564_());
        assertEquals(OminousBottleItem.EFFECT_DURATION, omen.m_19557_());
        assertTrue(left.m_41619_(), "the bottle is used up");
    }

    @Test
    void aTrialLevelEventPacketReachesTrialClientEffects() throws Exception {
        ServerLevel level = Launcher.start().server.m_129783_();
        ClientLevel client = new ClientLevel();
        Minecraft.m_91087_().f_91073_ = client;
        try {
            // Event id 3013 with data 2 at (0, 64, 0) is sent through MTINetwork from the server
            // level.
            MTINetwork.levelEvent(level, 3013, new BlockPos(0, 64, 0), 2);
            assertTrue(client.recorded(Level.SoundPlayed.class).stream().anyMatch(s -> s.sound() == ModSounds.TRIAL_SPAWNER_DETECT_PLAYER.get()));
            assertFalse(client.recorded(Level.ParticleShown.class).isEmpty());
        } finally {
            // Cleared in finally so that a failed assertion still leaves no client level behind
            // for other tests.
            Minecraft.m_91087_().f_91073_ = null;
        }
    }

    @Test
    void eachSpriteParticleDrawsATextureThatItsParticleFileLists() throws Exception {
        Launcher.start();
        ClientLevel client = new ClientLevel();
        // Nine particle ids, all looked up under the default namespace.
        for (String id : List.of("copper_fire_flame", "gust", "small_gust", "trial_spawner_detection", "trial_spawner_detection_ominous", "trial_omen", "raid_omen", "vault_connection", "ominous_spawning")) {
            ParticleOptions type = (ParticleOptions) ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(id));
            // The particle spawns at (0, 64, 0) with zero velocity; the cast to
            // TextureSheetParticle throws for any type that is not sprite-based, which fails the
            // test for that id.
            ResourceLocation sprite = ((TextureSheetParticle) Minecraft.m_91087_().f_91061_.add(client, type, 0, 64, 0, 0, 0, 0)).sprite.name();
            // A sprite passes if its path starts with spell_ or a matching png is found on the
            // test classpath; the failure message names both the particle id and the sprite.
            assertTrue(sprite.m_135815_().startsWith("spell_") || getClass().getResource("/assets/minecraft/textures/particle/" + sprite.m_135815_() + ".png") != null, id + " draws " + sprite);
        }
    }
}
