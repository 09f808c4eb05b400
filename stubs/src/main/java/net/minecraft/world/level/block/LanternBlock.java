// Stand-in for Minecraft 1.20.1's LanternBlock: only what mti calls.
package net.minecraft.world.level.block;

public class LanternBlock extends Block {
    public LanternBlock(Properties properties) { super(properties); }
}
