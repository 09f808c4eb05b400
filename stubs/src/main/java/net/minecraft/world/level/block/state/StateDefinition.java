// Stand-in for Minecraft 1.20.1's StateDefinition: only what mti calls.
package net.minecraft.world.level.block.state;

public class StateDefinition {
    public static class Builder {}
}
