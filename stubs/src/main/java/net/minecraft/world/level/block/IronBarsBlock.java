// Stand-in for Minecraft 1.20.1's IronBarsBlock: only what mti calls.
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties properties) { super(properties); }
}
