/*
 * Hands the raw advancement JSON to TrialAdvancementPatches before ServerAdvancementManager builds
 * advancements from it. The hook runs at the head of apply on each reload and receives the same
 * map that apply then reads, so any changes made to that map reach the loaded advancements.
 */
package com.velmetia.mixin;

import com.google.gson.JsonElement;
import com.velmetia.advancement.TrialAdvancementPatches;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerAdvancementManager.class)
public abstract class TrialAdvancementMixin {

    @Inject(method = "apply", at = @At("HEAD"))
    private void mti$patchTrialAdvancements(Map<ResourceLocation, JsonElement> json,
                                            ResourceManager resources, ProfilerFiller profiler,
                                            CallbackInfo ci) {
        TrialAdvancementPatches.patch(json);
    }
}
