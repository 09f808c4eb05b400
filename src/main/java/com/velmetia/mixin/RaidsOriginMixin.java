package com.velmetia.mixin;

import com.velmetia.raid.RaidStartContext;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.raid.Raids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** A raid a Raid Omen starts centres on where the omen began, not where its player stands now. */
@Mixin(Raids.class)
public abstract class RaidsOriginMixin {

    @Redirect(
            method = "createOrExtendRaid",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;blockPosition()Lnet/minecraft/core/BlockPos;")
    )
    private BlockPos mti$raidOmenOrigin(ServerPlayer player) {
        return RaidStartContext.originOrCurrent(player);
    }
}
