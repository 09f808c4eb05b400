/*
 * Provides the shared fixtures the other test classes import and tests the bogged, the breeze and
 * wind charges: spawn eggs and attributes, a breeze firing, charge bursts that push, open and
 * toggle blocks, self-launch falls, dispensers, ominous spawners, and staying out when another mod
 * is loaded. level() gives every test a new server and floor, add places an entity, and only and
 * sounds read results back. Tests that set fields on the Minecraft singleton or the static
 * legacyPlayerKnockback flag reset them in finally blocks, since those outlive a single test.
 */
package com.velmetia.backport.mob;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.ChildLauncher;
import com.velmetia.backport.mixin.MobTrapDoorBlockAccessor;
import com.velmetia.backport.mob.entity.BoggedEntity;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;
import com.velmetia.backport.mob.entity.projectile.AbstractWindChargeEntity;
import com.velmetia.backport.mob.entity.projectile.BreezeWindChargeEntity;
import com.velmetia.backport.mob.entity.projectile.WindChargeEntity;
import com.velmetia.entity.OminousProjectiles;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

public class MobJobTest {
    /**
     * The door, the trapdoor and the expected burst sound all use this one type, so the sound
     * check can be taken from it.
     */
    static final BlockSetType OAK = new BlockSetType("oak", true, sound("door.close"), sound("door.open"), sound("trapdoor.close"), sound("trapdoor.open"));

    /** A trapdoor as the MobTrapDoorBlockAccessor mixin makes it. */
    static final class MixedTrapDoor extends TrapDoorBlock implements MobTrapDoorBlockAccessor {
        MixedTrapDoor() { super(BlockBehaviour.Properties.m_284310_(), OAK); }
        /**
         * Returns the same OAK given to super, so the accessor and the block agree.
         */
        @Override public BlockSetType mti$getType() { return OAK; }
    }

    /** A fresh level after the mod's start, with a tuff floor at y 64 around the origin. */
    public static ServerLevel level() throws Exception {
        // Runs on every call, and each call builds a new server, so no entities or blocks carry
        // over between tests.
        Launcher.start();
        ServerLevel level = new MinecraftServer().m_129783_();
        // The floor at y 64 is what the tests' y 65 positions stand on.
        for (BlockPos p : BlockPos.m_121925_(new BlockPos(0, 64, 0), 12, 0, 12)) level.m_46597_(p, Blocks.f_152496_.m_49966_());
        return level;
    }
    /**
     * The position is set before adding, so the entity enters the level already at x, y, z.
     */
    public static <T extends Entity> T add(ServerLevel level, T entity, double x, double y, double z) { entity.m_6034_(x, y, z); level.m_7967_(entity); return entity; }
    /**
     * The reduce throws once a second match appears and orElseThrow fails when there is none, so
     * this returns the single match or fails.
     */
    public static <T> T only(ServerLevel level, Class<T> type) { return level.entities().stream().filter(type::isInstance).map(type::cast).reduce((a, b) -> { throw new AssertionError("more than one " + type); }).orElseThrow(); }
    /**
     * Kept in recording order, which is why tests can compare whole lists.
     */
    public static List<SoundEvent> sounds(Level level) { return level.recorded(Level.SoundPlayed.class).stream().map(Level.SoundPlayed::sound).toList(); }
    static SoundEvent sound(String id) { return SoundEvent.m_262824_(new ResourceLocation(id)); }
    static void place(ServerLevel level, int x, int y, int z, Block block) { level.m_46597_(new BlockPos(x, y, z), block.m_49966_()); }
    static boolean is(ServerLevel level, int x, int y, int z, net.minecraft.world.level.block.state.properties.BooleanProperty p) { return level.m_8055_(new BlockPos(x, y, z)).m_61143_(p); }
    /** The stand-in has no gravity: the player drops from y at a block a tick onto the floor (fall distance y - 65). */
    public static void fall(ServerLevel level, ServerPlayer player, double y) { player.m_6034_(player.m_20185_(), y, player.m_20189_()); player.m_20334_(0, -1, 0); level.tick(); tickWhile(level, 20, () -> !player.m_20096_()); }
    /**
     * The condition is checked before each tick and the loop just stops at max, so a timeout shows
     * only in the assertions that follow.
     */
    public static void tickWhile(ServerLevel level, int max, java.util.function.BooleanSupplier cond) { for (int i = 0; i < max && cond.getAsBoolean(); i++) level.tick(); }

    @Test
    void boggedAndBreezeHaveTheirAttributesAndTheirSpawnEggsSpawnThem() throws Exception {
        ServerLevel level = level();
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 65, 0.5);
        // Both eggs are used on the top face of block 3, 64, 0, so each should spawn at 3.5, 65,
        // 0.5.
        for (var egg : List.of(ModItems.BOGGED_SPAWN_EGG, ModItems.BREEZE_SPAWN_EGG)) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg.get()));
            egg.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(3.5, 65, 0.5), Direction.UP, new BlockPos(3, 64, 0), false)));
            assertTrue(player.m_21205_().m_41619_(), "a survival player uses the egg up");
        }
        // only fails if either egg spawned no mob or more than one.
        BoggedEntity bogged = only(level, BoggedEntity.class);
        BreezeEntity breeze = only(level, BreezeEntity.class);
        assertEquals(new Vec3(3.5, 65, 0.5), bogged.m_20182_());
        assertEquals(16, bogged.m_21233_());
        assertEquals(0.25, bogged.m_21133_(Attributes.f_22279_));
        assertEquals(30, breeze.m_21233_());
        assertEquals(0.63, breeze.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(24, breeze.m_21133_(Attributes.f_22277_));
    }

    @Test
    void aBreezeNearAPlayerShootsBreezeWindChargesAtHim() throws Exception {
        ServerLevel level = level();
        BreezeEntity breeze = add(level, ModEntities.BREEZE.get().m_20615_(level), 0.5, 65, 0.5);
        ServerPlayer player = add(level, new ServerPlayer(level), 8.5, 65, 0.5);
        // The breeze gets up to 40 ticks to fire at the player 8 blocks east.
        tickWhile(level, 40, () -> level.entities().stream().noneMatch(BreezeWindChargeEntity.class::isInstance));
        BreezeWindChargeEntity charge = only(level, BreezeWindChargeEntity.class);
        assertSame(breeze, charge.m_19749_());
        assertTrue(charge.m_20184_().f_82479_ > 0.6, "aimed at the player");
        // Exactly these two sounds in this order, before the charge lands.
        assertEquals(List.of(ModSounds.BREEZE_CHARGE.get(), ModSounds.BREEZE_SHOOT.get()), sounds(level));
        tickWhile(level, 20, () -> !charge.m_213877_());
        assertEquals(19, player.m_21223_(), "the charge hits for 1");
        assertTrue(player.m_20184_().f_82479_ > 0.1, "and its burst pushes him away");
        assertTrue(sounds(level).contains(ModSounds.BREEZE_WIND_CHARGE_BURST.get()));
    }

    @Test
    void aBreezeChargeBurstPushesOpensADoorAndAngersNoProtectedMobItHits() throws Exception {
        ServerLevel level = level();
        // Never added to the level; it only serves as the charges' owner.
        BreezeEntity breeze = ModEntities.BREEZE.get().m_20615_(level);
        BoggedEntity bogged = add(level, ModEntities.BOGGED.get().m_20615_(level), 4.5, 65, 0.5);
        Mob silverfish = add(level, (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("silverfish")).m_20615_(level), 4.5, 65, -8.5);
        // The door at z 2 is within reach of the burst at the bogged (z 0.5) but far from the one
        // at the silverfish (z −8.5).
        place(level, 5, 65, 2, new DoorBlock(BlockBehaviour.Properties.m_284310_(), OAK));
        for (Mob target : List.of(bogged, silverfish)) {
            // Each charge starts 2 blocks west of its target on the same z and moves east 0.7 a
            // tick, so it hits within the 10-tick wait.
            BreezeWindChargeEntity charge = add(level, new BreezeWindChargeEntity(breeze, level), 2.5, 65.5, target.m_20189_());
            charge.m_20334_(0.7, 0, 0);
            tickWhile(level, 10, () -> !charge.m_213877_());
            assertEquals(target.m_21233_() - 1, target.m_21223_());
            assertTrue(target.m_20184_().f_82479_ > 0.1, "pushed");
        }
        assertNull(bogged.m_21188_(), "a bogged is not angered at the breeze");
        assertSame(breeze, silverfish.m_21188_(), "other mobs are");
        assertTrue(sounds(level).contains(ModSounds.BOGGED_HURT.get()));
        assertTrue(is(level, 5, 65, 2, DoorBlock.f_52727_), "the first burst opened the door, the second was out of reach");
    }

    @Test
    void aThrownChargeBurstsLaunchesItsThrowerTogglesWhatItReachesAndSparesHisFall() throws Exception {
        ServerLevel level = level();
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 65, 0.5);
        player.m_7678_(0.5, 65, 0.5, 0, 90);
        place(level, 1, 65, 0, new DoorBlock(BlockBehaviour.Properties.m_284310_(), OAK));
        // Door, trapdoor, button and lever sit one block from the player on each of his four
        // sides.
        place(level, -1, 65, 0, new MixedTrapDoor());
        place(level, 0, 65, 1, new ButtonBlock(BlockBehaviour.Properties.m_284310_()));
        place(level, 0, 65, -1, new LeverBlock(BlockBehaviour.Properties.m_284310_()));
        // A client player is installed so the thrower's motion can be seen arriving; the finally
        // block clears it.
        LocalPlayer client = new LocalPlayer(new ClientLevel());
        Minecraft.m_91087_().f_91074_ = client;
        try {
            ItemStack charges = new ItemStack(ModItems.WIND_CHARGE.get(), 2);
            player.m_21008_(InteractionHand.MAIN_HAND, charges);
            // Using one of two charges leaves one and puts the item on cooldown.
            charges.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
            assertEquals(1, charges.m_41613_());
            assertTrue(player.m_36335_().m_41519_(charges.m_41720_()), "it cools down");
            WindChargeEntity charge = only(level, WindChargeEntity.class);
            tickWhile(level, 5, () -> !charge.m_213877_());
            assertTrue(sounds(level).contains(ModSounds.WIND_CHARGE_BURST.get()));
            assertTrue(is(level, 1, 65, 0, DoorBlock.f_52727_) && is(level, -1, 65, 0, TrapDoorBlock.f_57514_), "door and trapdoor open");
            assertTrue(is(level, 0, 65, 1, ButtonBlock.f_51045_) && is(level, 0, 65, -1, LeverBlock.f_54622_), "button pressed, lever pulled");
            assertTrue(sounds(level).contains(OAK.f_271258_()));
            Vec3 push = player.m_20184_();
            assertTrue(push.f_82480_ > 0.3, "the thrower is launched");
            assertEquals(push, client.m_20184_(), "the impulse packet reaches the client player");

            // Waits until he reaches y 71, then forces a fall of 2 blocks a tick back to the floor
            // at 65, a 6-block drop that must leave health at 20.
            tickWhile(level, 20, () -> player.m_20186_() < 71);
            player.m_20334_(0, -2, 0);
            tickWhile(level, 10, () -> !player.m_20096_());
            assertEquals(65, player.m_20186_());
            assertEquals(20, player.m_21223_(), "no fall damage from his own launch");
        } finally {
            Minecraft.m_91087_().f_91074_ = null;
        }
    }

    @Test
    void inLegacyKnockbackASelfLaunchIsSyncedAsMotionAndItsFallSparedToo() throws Exception {
        ServerLevel level = level();
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 65, 0.5);
        // A static switch; the finally block resets it so other tests run without it.
        AbstractWindChargeEntity.legacyPlayerKnockback = true;
        try {
            // Spawned 1 block above the player moving down 1.5 a tick, so it bursts on him almost
            // at once.
            add(level, WindChargeEntity.at(level, player, 0.5, 66, 0.5), 0.5, 66, 0.5).m_20334_(0, -1.5, 0);
            tickWhile(level, 5, () -> level.entities().stream().anyMatch(WindChargeEntity.class::isInstance));
            // With no client player installed, the check reads the packets sent on his own
            // connection.
            assertTrue(player.f_8906_.sent.stream().anyMatch(ClientboundSetEntityMotionPacket.class::isInstance));
            tickWhile(level, 20, () -> player.m_20186_() < 71);
            player.m_20334_(0, -2, 0);
            tickWhile(level, 10, () -> !player.m_20096_());
            assertEquals(20, player.m_21223_());
        } finally {
            AbstractWindChargeEntity.legacyPlayerKnockback = false;
        }
    }

    @Test
    void aDispenserFiresAWindChargeAlongItsFacing() throws Exception {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(0, 65, 0);
        DispenserBlock dispenser = new DispenserBlock(BlockBehaviour.Properties.m_284310_());
        level.m_46597_(pos, dispenser.m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST));
        // Dispensing uses one of the two charges.
        ItemStack left = DispenserBlock.dispense(level, pos, new ItemStack(ModItems.WIND_CHARGE.get(), 2));
        assertEquals(1, left.m_41613_());
        WindChargeEntity charge = only(level, WindChargeEntity.class);
        // Both velocity and position x exceed 1, so the charge left through the east face and
        // keeps going east.
        assertTrue(charge.m_20184_().f_82479_ > 1.0 && charge.m_20182_().f_82479_ > 1.0, "out of the east face, eastward");
        // A dispensed charge has no owner.
        assertNull(charge.m_19749_());
    }

    @Test
    void anOminousSpawnerShootsTheChargeOfTheRegisteredWindChargeItem() throws Exception {
        ServerLevel level = level();
        // The given item decides the projectile, which must be this mod's WindChargeEntity.
        assertInstanceOf(WindChargeEntity.class, OminousProjectiles.asProjectile(level, new Vec3(0.5, 70, 0.5), new ItemStack(ModItems.WIND_CHARGE.get()), new BlockPos(0, 70, 0), null));
    }

    @Test
    void nothingRegistersWhenModernContentBackportIsLoaded() throws Exception {
        // Runs a separate launch with that mod present and inspects its printed output.
        String out = ChildLauncher.run("moderncontentbackport");
        assertTrue(out.contains("Started [moderncontentbackport, mti]"), out);
        // Any of these ids in the output would mean this mod registered content left to the other
        // one.
        for (String id : List.of("minecraft:bogged", "minecraft:breeze", "minecraft:wind_charge", "minecraft:breeze_rod", "minecraft:gust_emitter_large", "minecraft:entity.breeze", "memory_module_type", "sensor_type"))
            assertFalse(out.contains(id), id + " is left to that mod");
    }
}
