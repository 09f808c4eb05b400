// Stand-in for Minecraft 1.20.1's StairBlock (Forge's constructor with the base state's supplier): only what mti calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block {
    public StairBlock(Supplier<BlockState> baseState, Properties properties) { super(properties); }
}
