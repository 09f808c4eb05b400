// Stand-in for Minecraft 1.20.1's BlockBehaviour: only what mti calls.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
    public static class Properties {}
}
