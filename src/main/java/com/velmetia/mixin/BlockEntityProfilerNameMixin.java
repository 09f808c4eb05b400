package com.velmetia.mixin;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps the Vault and Trial Spawner tick profiler samples under Vanilla's
 * names instead of the mod's own: the ticking wrapper's type name
 * {@code mti:vault} becomes {@code minecraft:vault} and
 * {@code mti:trial_spawner} becomes {@code minecraft:trial_spawner}.
 */
@Mixin(targets = "net.minecraft.world.level.chunk.LevelChunk$BoundTickingBlockEntity")
public abstract class BlockEntityProfilerNameMixin {

    /** Mod block entity id to Vanilla profiler name. */
    private static final Map<String, String> MTI$VANILLA_NAMES = Map.of(
            "mti:vault", "minecraft:vault",
            "mti:trial_spawner", "minecraft:trial_spawner");

    @Inject(method = "getType()Ljava/lang/String;", at = @At("RETURN"), cancellable = true)
    private void mti$vanillaProfilerName(CallbackInfoReturnable<String> cir) {
        String vanilla = MTI$VANILLA_NAMES.get(cir.getReturnValue());
        if (vanilla != null) {
            cir.setReturnValue(vanilla);
        }
    }
}
