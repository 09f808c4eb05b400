// Stand-in for Minecraft 1.20.1's RodBlock: only what mti calls.
package net.minecraft.world.level.block;

public abstract class RodBlock extends Block {
    protected RodBlock(Properties properties) { super(properties); }
}
