/*
 * One test walks a vault through its whole cycle. A nearby player makes it ACTIVE; a trial key
 * moves it to UNLOCKING; ticking ejects loot and returns it to ACTIVE. After that, the same
 * player's second key and another player's ominous key are both refused. Each step is checked
 * through the vault's block state, the key stack's count and the sounds the server level recorded,
 * in order; the helpers give that list and its last entry.
 */
package com.velmetia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class VaultJobTest {
    @Test
    void aVaultTakesATrialKeyEjectsLootAndRefusesASecondKeyAndAWrongKey() throws Exception {
        ServerLevel level = Launcher.start().server.m_129783_();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, ModBlocks.VAULT.get().m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        // The coordinates passed to m_6034_ are two blocks off the vault's centre along z, which
        // the message treats as within range.
        player.m_6034_(0.5, 64, 2.5);
        level.m_7967_(player);
        // One tick must pass before the vault can react to the player being near.
        level.tick();
        assertEquals(VaultState.ACTIVE, level.m_8055_(pos).m_61143_(VaultBlock.VAULT_STATE), "a player within range activates it");

        // A stack of two, so taking one key leaves 1, and a refused key later leaves it at 1 as
        // well.
        ItemStack keys = new ItemStack(ModItems.TRIAL_KEY.get(), 2);
        use(level, pos, player, keys);
        assertEquals(1, keys.m_41613_(), "one key taken");
        assertEquals(VaultState.UNLOCKING, level.m_8055_(pos).m_61143_(VaultBlock.VAULT_STATE));
        // 200 ticks is the budget for unlocking and ejecting to finish before the checks below.
        for (int i = 0; i < 200; i++) level.tick();
        List<ItemEntity> loot = level.entities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
        assertFalse(loot.isEmpty(), "loot ejected");
        assertEquals(VaultState.ACTIVE, level.m_8055_(pos).m_61143_(VaultBlock.VAULT_STATE), "back to active after ejecting");
        // The count of eject sounds must equal the number of item entities in the level, which
        // ties one sound to each ejected item.
        assertEquals(loot.size(), sounds(level).stream().filter(ModSounds.VAULT_EJECT_ITEM.get()::equals).count(), "one eject sound per item");
        assertTrue(sounds(level).containsAll(List.of(ModSounds.VAULT_ACTIVATE.get(), ModSounds.VAULT_INSERT_ITEM.get(),
                ModSounds.VAULT_OPEN_SHUTTER.get(), ModSounds.VAULT_CLOSE_SHUTTER.get())));

        // The same player and the same stack try again; being refused is shown by the count
        // staying at 1 and by the reject sound being the most recent one.
        use(level, pos, player, keys);
        assertEquals(1, keys.m_41613_(), "a rewarded player's key is refused");
        assertEquals(ModSounds.VAULT_REJECT_REWARDED_PLAYER.get(), last(sounds(level)));

        for (int i = 0; i < 20; i++) level.tick();
        ServerPlayer other = new ServerPlayer(level);
        // The second player stands two blocks off the centre along x, so it is in range just as
        // the first player is.
        other.m_6034_(2.5, 64, 0.5);
        level.m_7967_(other);
        // The ominous key does not match this vault; it must stay in the stack, give the
        // insert-fail sound and leave the vault ACTIVE.
        ItemStack wrong = new ItemStack(ModItems.OMINOUS_TRIAL_KEY.get());
        use(level, pos, other, wrong);
        assertEquals(1, wrong.m_41613_(), "a wrong key is refused");
        assertEquals(ModSounds.VAULT_INSERT_ITEM_FAIL.get(), last(sounds(level)));
        assertEquals(VaultState.ACTIVE, level.m_8055_(pos).m_61143_(VaultBlock.VAULT_STATE));
    }

    /**
     * The stack object itself goes into the hand, so callers read its count afterwards to see
     * whether the vault took a key.
     */
    private static void use(ServerLevel level, BlockPos pos, ServerPlayer player, ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // The interaction is made through the block state at pos with a hit at the block's centre
        // on its south face.
        level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.SOUTH, pos, false));
    }

    private static List<SoundEvent> sounds(ServerLevel level) {
        // Sounds come back in recording order, which is what lets last() mean the most recent one.
        return level.recorded(Level.SoundPlayed.class).stream().map(Level.SoundPlayed::sound).toList();
    }

    private static SoundEvent last(List<SoundEvent> sounds) {
        // Throws IndexOutOfBoundsException on an empty list; by the time callers use it, sounds
        // have been recorded.
        return sounds.get(sounds.size() - 1);
    }
}
