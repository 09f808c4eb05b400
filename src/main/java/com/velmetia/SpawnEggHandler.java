/*
 * Lets a spawn egg set the mob of a trial spawner. When a SpawnEggItem is used on a
 * TrialSpawnerBlockEntity, it cancels the normal interaction on both sides. Then, on the server
 * only, it hands the egg's entity type to the block entity, updates the block, and records a game
 * event, an advancement trigger and a stat. Finally it uses up one egg unless a player flag says
 * otherwise.
 */
package com.velmetia;

import com.velmetia.spawner.TrialSpawnerBlockEntity;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SpawnEggHandler {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof SpawnEggItem egg)) {
            return;
        }

        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof TrialSpawnerBlockEntity spawner)) {
            return;
        }

        // Cancelled before the side check so that neither side also runs the default block or item
        // use. The cancellation result set afterwards becomes the result of the click.
        event.setCanceled(true);

        if (!(level instanceof ServerLevel)) {
            // The client stops here with SUCCESS, and only the server goes on to change the
            // spawner.
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        Player player = event.getEntity();
        BlockState state = level.m_8055_(pos);
        EntityType<?> type = egg.m_43228_(stack.m_41783_());

        spawner.setEntityId(type, level.m_213780_());
        // Old and new state are the same object, so the block state itself is not altered by this
        // call.
        level.m_7260_(pos, state, state, 3);
        level.m_142346_(player, GameEvent.f_157792_, pos);

        if (player instanceof ServerPlayer sp) {
            CriteriaTriggers.f_10562_.m_285767_(sp, pos, stack);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(egg));

        // The stack is reduced by one only when this flag, read from the player's m_150110_()
        // object, is false.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        event.setCancellationResult(InteractionResult.CONSUME);
    }

    private SpawnEggHandler() {}
}
