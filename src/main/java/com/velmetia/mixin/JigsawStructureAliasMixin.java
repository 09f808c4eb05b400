/*
 * Two hooks on findGenerationPoint cooperate through PoolAliasContext. The first copies the start
 * position passed to JigsawPlacement.addPieces into the context, and the hook at return takes it
 * back out. If a stub was produced and the structure's registry id has bindings in PoolAliasData,
 * a PoolAliasLookup is built from the bindings, the start position and a value from the generation
 * context. The stub's piece generator is then replaced by one that keeps the lookup pushed while
 * the original generator runs.
 */
package com.velmetia.mixin;

import com.velmetia.worldgen.alias.PoolAliasBinding;
import com.velmetia.worldgen.alias.PoolAliasContext;
import com.velmetia.worldgen.alias.PoolAliasData;
import com.velmetia.worldgen.alias.PoolAliasLookup;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Binds the pool aliases configured for this structure to its piece generator.
 * The jigsaw start position seen in {@code findGenerationPoint} is remembered,
 * an alias lookup is created from it, and the generator is wrapped so the
 * lookup is pushed onto {@link PoolAliasContext} while it runs, for
 * {@code JigsawPlacerAliasMixin} to resolve jigsaw pool names against.
 */
@Mixin(JigsawStructure.class)
public abstract class JigsawStructureAliasMixin {

    @ModifyArg(method = "findGenerationPoint",
               at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/level/levelgen/structure/pools/JigsawPlacement;addPieces(Lnet/minecraft/world/level/levelgen/structure/Structure$GenerationContext;Lnet/minecraft/core/Holder;Ljava/util/Optional;ILnet/minecraft/core/BlockPos;ZLjava/util/Optional;I)Ljava/util/Optional;"),
               index = 4)
    private BlockPos mti$rememberStartPos(BlockPos startPos) {
        // Stored rather than used here, because the lookup is only built once findGenerationPoint
        // returns.
        PoolAliasContext.rememberStartPos(startPos);
        return startPos;
    }

    @Inject(method = "findGenerationPoint", at = @At("RETURN"), cancellable = true)
    private void mti$bindPoolAliases(Structure.GenerationContext context,
                                     CallbackInfoReturnable<Optional<Structure.GenerationStub>> cir) {
        BlockPos startPos = PoolAliasContext.takeStartPos();
        Optional<Structure.GenerationStub> result = cir.getReturnValue();
        // A missing start position or an empty result means there is nothing to bind, and the
        // result stays as returned.
        if (startPos == null || result.isEmpty()) {
            return;
        }
        // The structure's id comes from the structure registry of the generation context's
        // registry access; an unregistered structure gets an empty binding list.
        ResourceLocation id = context.f_226621_().m_175515_(Registries.f_256944_).m_7981_((Structure) (Object) this);
        List<PoolAliasBinding> bindings = id == null ? List.of() : PoolAliasData.of(id);
        if (bindings.isEmpty()) {
            return;
        }
        PoolAliasLookup lookup = PoolAliasLookup.create(bindings, startPos, context.f_226627_());
        Structure.GenerationStub stub = result.get();
        cir.setReturnValue(Optional.of(new Structure.GenerationStub(stub.f_226669_(),
                stub.f_226670_().mapLeft(generator -> (Consumer<StructurePiecesBuilder>) builder -> {
                    PoolAliasContext.push(lookup);
                    try {
                        generator.accept(builder);
                    } finally {
                        PoolAliasContext.pop();
                    }
                }))));
    }
}
