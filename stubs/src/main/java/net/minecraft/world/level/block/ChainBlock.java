// Stand-in for Minecraft 1.20.1's ChainBlock: only what mti calls.
package net.minecraft.world.level.block;

public class ChainBlock extends Block {
    public ChainBlock(Properties properties) { super(properties); }
}
