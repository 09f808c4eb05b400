// Stand-in for Minecraft 1.20.1's AnvilBlock: only what mti calls.
package net.minecraft.world.level.block;

public class AnvilBlock extends Block {
    public AnvilBlock(Properties properties) { super(properties); }
}
