/*
 * Checks three rules of the backport: how many slimes the Oozing effect adds under a limiting game
 * rule, when the Weaving effect produces level events of type 3018, and which librarian trades are
 * swapped out. Each scene is built on a fresh level from MobJobTest.level() with helpers from
 * BackportJobsTest, and every check reads results after the fact: slime counts before and after a
 * kill, the level's recorded events, or the rewritten trade list.
 */
package com.velmetia.backport;

import static com.velmetia.backport.BackportJobsTest.*;
import static com.velmetia.backport.mob.MobJobTest.add;
import static com.velmetia.backport.mob.MobJobTest.level;
import static org.junit.jupiter.api.Assertions.*;

import com.velmetia.backport.effect.ModEffects;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.VillagerTradesEvent;

import org.junit.jupiter.api.Test;

class BackportRulesTest {
    /**
     * The weaving test reads zero as the effect having done nothing and any positive count as it
     * having fired.
     */
    static long webs(ServerLevel level) { return level.recorded(Level.LevelEventSent.class).stream().filter(e -> e.type() == 3018).count(); }

    @Test
    void oozingSpawnsNoMoreSlimesThanEntityCrammingLeavesRoomFor() throws Exception {
        ServerLevel level = level();
        // A slime already stands where each zombie dies, so every round starts with one slime in
        // place.
        mob(level, "slime", 0.5, 0.5);
        // From the assertion below: with the rule at 1 the existing slime fills the spot and none
        // is added, at 2 one more fits, and at 0 the test expects two.
        for (int cramming : new int[] {1, 2, 0}) {
            level.m_46469_().set(GameRules.f_46149_, cramming);
            // Counting before each kill makes the assertion measure only the slimes this death
            // adds.
            int before = all(level, Slime.class).size();
            kill(withEffect(mob(level, "zombie", 0.5, 0.5), ModEffects.OOZING));
            assertEquals(cramming == 1 ? 0 : cramming == 2 ? 1 : 2, all(level, Slime.class).size() - before, "cramming " + cramming);
            // Every slime but the first one found goes through m_146870_, so the next round starts
            // from the same single slime.
            all(level, Slime.class).stream().skip(1).forEach(s -> s.m_146870_());
        }
    }

    @Test
    void weavingNeedsMobGriefingExceptForPlayersAndSturdyGround() throws Exception {
        ServerLevel level = level();
        // With this rule false, neither zombie below may produce a 3018 event.
        level.m_46469_().set(GameRules.f_46132_, false);
        kill(withEffect(mob(level, "zombie", 0.5, 0.5), ModEffects.WEAVING));
        // x 50.5 lies far outside the floor that level() lays around the origin, so this zombie
        // dies with no ground under it.
        kill(withEffect(mob(level, "zombie", 50.5, 0.5), ModEffects.WEAVING));
        assertEquals(0, webs(level), "no griefing; no ground");
        // Tries players at x -9, -3, 3 and 9 and stops at the first death that yields an event, so
        // a player must still produce one with the rule off.
        for (int x = -9; x <= 9 && webs(level) == 0; x += 6) {
            ServerPlayer player = add(level, new ServerPlayer(level), x + 0.5, 65, 5.5);
            player.m_7292_(new MobEffectInstance(ModEffects.WEAVING.get(), 600));
            player.m_6469_(HIT, 100);
        }
        assertTrue(webs(level) > 0);
    }

    @Test
    void onlyTheLibrariansSingleUntaggedNameTagSalesAreReplacedAllOfThemAtTheFirstOnesPlace() throws Exception {
        // Starts the mod here because this test never calls level().
        net.minecraftforge.fml.loading.Launcher.start();
        // Four sales of the same item, one of them for two; only the NBT added to tagged sets it
        // apart from first and second.
        Sale two = new Sale(Items.f_42656_, 2), tagged = new Sale(Items.f_42656_, 1), first = new Sale(Items.f_42656_, 1), second = new Sale(Items.f_42656_, 1);
        tagged.mti$getSaleStack().m_41784_().m_128405_("x", 1);
        VillagerTrades.ItemListing plain = new VillagerTrades.ItemsForEmeralds(Items.f_42656_, 20, 1, 30);
        // Input order is two, first, tagged, second, plain; the expected output keeps two at index
        // 0, puts two replacements where first stood, keeps tagged and plain and drops second, so
        // the size stays five.
        List<VillagerTrades.ItemListing> level5 = librarian(two, first, tagged, second, plain);
        assertEquals(5, level5.size());
        assertEquals(List.of(two, tagged, plain), List.of(level5.get(0), level5.get(3), level5.get(4)));
        assertSame(Items.f_151081_, level5.get(1).m_213663_(null, null).result().m_41720_());
        assertSame(Items.f_151070_, level5.get(2).m_213663_(null, null).result().m_41720_());

        Int2ObjectOpenHashMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        trades.put(5, new ArrayList<>(List.of(first)));
        // The event is posted for profession f_35588_, so the handler must leave this list, and
        // first in it, as it was.
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, VillagerProfession.f_35588_));
        assertEquals(List.of(first), trades.get(5), "another profession keeps its trades");
    }
}
