package com.velmetia.backport.mixin;

import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes a trapdoor's block set type, which WindChargeBlockTrigger needs for its sounds and for
 * whether a burst may open it.
 */
@Mixin(TrapDoorBlock.class)
public interface MobTrapDoorBlockAccessor {

    @Accessor("type")
    BlockSetType mti$getType();
}
