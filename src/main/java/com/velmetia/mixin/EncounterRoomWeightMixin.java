package com.velmetia.mixin;

import com.velmetia.config.RaidConfig;
import com.velmetia.worldgen.addon.AdditionalRooms;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Boosts the odds of the combat encounter hallways ({@code hallway/encounter_N}) and of the
 * additional rooms' encounters ({@link AdditionalRooms#isEncounter}).
 * This mixin tails {@link StructureTemplatePool#getShuffledTemplates}
 * and, when {@link RaidConfig#encounterRoomWeight} is above 1, adds extra
 * copies of each encounter piece to the drawn list and shuffles it again.
 * No new pool file is needed: the copies act as weighted picks in the final
 * permutation. At a weight of 1 or less the drawn list is returned as-is.
 */
@Mixin(StructureTemplatePool.class)
public abstract class EncounterRoomWeightMixin {

    private static final String ENCOUNTER_PATH = "hallway/encounter_";

    @Inject(method = "getShuffledTemplates", at = @At("RETURN"), cancellable = true)
    private void mti$weighEncounterRooms(RandomSource random,
                                         CallbackInfoReturnable<List<StructurePoolElement>> cir) {
        int weight = RaidConfig.encounterRoomWeight();
        if (weight <= 1) {
            return;
        }
        List<StructurePoolElement> drawn = cir.getReturnValue();
        ObjectArrayList<StructurePoolElement> boosted = null;
        for (StructurePoolElement element : drawn) {
            if (!isEncounterRoom(element)) {
                continue;
            }
            if (boosted == null) {
                boosted = new ObjectArrayList<>(drawn);
            }
            for (int copy = 1; copy < weight; copy++) {
                boosted.add(element);
            }
        }
        if (boosted != null) {
            Util.m_214673_(boosted, random);
            cir.setReturnValue(boosted);
        }
    }

    private static boolean isEncounterRoom(StructurePoolElement element) {
        if (element instanceof SinglePoolElement single) {
            ResourceLocation id = ((SinglePoolElementTemplateAccessor) (Object) single).mti$template().left().orElse(null);
            return id != null && (id.m_135827_().equals("mti") && id.m_135815_().contains(ENCOUNTER_PATH) || AdditionalRooms.isEncounter(id));
        }
        return false;
    }
}
