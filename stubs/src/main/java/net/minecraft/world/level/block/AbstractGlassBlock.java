// Stand-in for Minecraft 1.20.1's AbstractGlassBlock: only what mti calls.
package net.minecraft.world.level.block;

public abstract class AbstractGlassBlock extends Block {
    protected AbstractGlassBlock(Properties properties) { super(properties); }
}
