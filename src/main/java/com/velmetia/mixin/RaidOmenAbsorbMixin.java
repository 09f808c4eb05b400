/*
 * Changes which effect a raid absorbs from a player. Inside absorbBadOmen, every read of the
 * vanilla BAD_OMEN field is answered by this handler instead of the field itself.
 */
package com.velmetia.mixin;

import com.velmetia.ModEffects;
import com.velmetia.raid.RaidStartContext;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Raid.class)
public abstract class RaidOmenAbsorbMixin {

    @Redirect(
            method = "absorbBadOmen",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/effect/MobEffects;BAD_OMEN:Lnet/minecraft/world/effect/MobEffect;")
    )
    private MobEffect mti$absorbRaidOmenLevel(Player player) {
        // When RaidStartContext applies to the player, the raid omen effect is used. Otherwise the
        // original field value is returned, so behaviour outside that context is unchanged.
        return RaidStartContext.appliesTo(player)
                ? ModEffects.RAID_OMEN.get()
                : MobEffects.f_19594_;
    }
}
