/*
 * Adds an ominous bottle to the drops of a pillager that dies as a captain wearing the raid
 * banner. The lowest-priority death handler marks qualifying captains. The drops handler then
 * takes the mark off and adds the bottle when modern raids and the level's f_46135_ game rule
 * allow it. noteDiedInRaid must be called before the death event for the raid-captain setting to
 * apply.
 */
package com.velmetia.raid;

import com.velmetia.ModItems;
import com.velmetia.config.RaidConfig;
import com.velmetia.item.OminousBottleItem;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mti", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class OmenEvents {

    /**
     * Weak sets let entities that never reach the later event be collected instead of lingering
     * here.
     */
    private static final Set<LivingEntity> CAPTAINS_AT_DEATH =
            Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<LivingEntity> DIED_IN_RAID =
            Collections.newSetFromMap(new WeakHashMap<>());

    private OmenEvents() {
    }

    public static void noteDiedInRaid(LivingEntity raider) {
        DIED_IN_RAID.add(raider);
    }

    /**
     * Remember which Pillager captains wore the ominous banner when they died.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCaptainDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Pillager captain) || captain.m_9236_().f_46443_) {
            return;
        }
        // The raid mark is removed before any other check, so it never stays behind for a pillager
        // that fails them.
        boolean diedInRaid = DIED_IN_RAID.remove(captain);
        if (!captain.m_33067_()
                || !ItemStack.m_41728_(captain.m_6844_(EquipmentSlot.HEAD), Raid.m_37779_())) {
            return;
        }
        // Captains that died in a raid only count when raid captain bottles are enabled.
        if (diedInRaid && !RaidConfig.raidCaptainBottles()) {
            return;
        }
        CAPTAINS_AT_DEATH.add(captain);
    }

    /**
     * Adds an ominous bottle to a remembered captain's drops unless one is already there.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCaptainDrops(LivingDropsEvent event) {
        // The mark is removed first and unconditionally, so each death adds at most one bottle.
        boolean captainAtDeath = CAPTAINS_AT_DEATH.remove(event.getEntity());
        if (!captainAtDeath || !RaidConfig.modernRaids()
                || !(event.getEntity() instanceof Pillager captain)
                || !(captain.m_9236_() instanceof ServerLevel level)
                || !level.m_46469_().m_46207_(GameRules.f_46135_)) {
            return;
        }
        // An ominous bottle already in the drops, from any source, stops a second one from being
        // added.
        if (event.getDrops().stream()
                .anyMatch(drop -> drop.m_32055_().m_150930_(ModItems.OMINOUS_BOTTLE.get()))) {
            return;
        }
        // The bottle's amplifier is passed as m_188503_(5) from the captain's random source, and
        // the bottle item entity is placed at the captain's position.
        ItemStack bottle = OminousBottleItem.setAmplifier(
                new ItemStack(ModItems.OMINOUS_BOTTLE.get()), captain.m_217043_().m_188503_(5));
        event.getDrops().add(new ItemEntity(level, captain.m_20185_(), captain.m_20186_(),
                captain.m_20189_(), bottle));
    }
}
