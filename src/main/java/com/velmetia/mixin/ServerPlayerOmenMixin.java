/*
 * Attaches omen state to each server player through OmenPlayerData: a flag for bottle bad omen and
 * an optional raid omen position. OmenController writes and reads this state after the vanilla
 * save and load of player data. restoreFrom carries the state from the old player object to its
 * replacement.
 */
package com.velmetia.mixin;

import com.velmetia.ModEffects;
import com.velmetia.raid.OmenController;
import com.velmetia.raid.OmenPlayerData;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerOmenMixin implements OmenPlayerData {

    @Unique
    private boolean mti$bottleBadOmen;
    @Unique
    @Nullable
    private BlockPos mti$raidOmenPosition;

    @Override
    public boolean mti$isBottleBadOmen() {
        return mti$bottleBadOmen;
    }

    @Override
    public void mti$setBottleBadOmen(boolean value) {
        mti$bottleBadOmen = value;
    }

    @Override
    @Nullable
    public BlockPos mti$getRaidOmenPosition() {
        return mti$raidOmenPosition;
    }

    /**
     * Null clears the position; any other value is stored as the result of pos.m_7949_().
     */
    @Override
    public void mti$setRaidOmenPosition(@Nullable BlockPos pos) {
        mti$raidOmenPosition = pos == null ? null : pos.m_7949_();
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void mti$saveOmen(CompoundTag tag, CallbackInfo ci) {
        OmenController.save((ServerPlayer) (Object) this, tag);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void mti$loadOmen(CompoundTag tag, CallbackInfo ci) {
        OmenController.load((ServerPlayer) (Object) this, tag);
    }

    @Inject(method = "restoreFrom", at = @At("TAIL"))
    private void mti$copyOmen(ServerPlayer previous, boolean keepEverything, CallbackInfo ci) {
        // The omen state carries over only when everything is kept and the
        // matching effect is still present on the new player.
        ServerPlayer self = (ServerPlayer) (Object) this;
        // This cast holds because this mixin makes every ServerPlayer implement OmenPlayerData.
        OmenPlayerData old = (OmenPlayerData) previous;
        // Each piece of state needs both keepEverything and the matching effect on the new player.
        // For example, keepEverything true with no bad omen effect present gives false, and
        // keepEverything false clears both the flag and the position.
        mti$bottleBadOmen = keepEverything
                && self.m_21023_(MobEffects.f_19594_)
                && old.mti$isBottleBadOmen();
        // Goes through the setter so that a copied position is stored the same way as any other
        // position.
        mti$setRaidOmenPosition(
                keepEverything && self.m_21023_(ModEffects.RAID_OMEN.get())
                        ? old.mti$getRaidOmenPosition() : null);
    }
}
