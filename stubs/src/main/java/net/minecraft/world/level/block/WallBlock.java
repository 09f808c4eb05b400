// Stand-in for Minecraft 1.20.1's WallBlock: only what mti calls.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(Properties properties) { super(properties); }
}
