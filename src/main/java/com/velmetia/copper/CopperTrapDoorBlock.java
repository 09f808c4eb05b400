/*
 * Subclass of TrapDoorBlock that passes its properties and block set type straight to the
 * superclass and adds no behaviour of its own.
 */
package com.velmetia.copper;

import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * <p>The {@link TrapDoorBlock} used for the copper trapdoors.</p>
 */
public class CopperTrapDoorBlock extends TrapDoorBlock {
    public CopperTrapDoorBlock(BlockBehaviour.Properties properties, BlockSetType blockSetType) {
        super(properties, blockSetType);
    }
}
