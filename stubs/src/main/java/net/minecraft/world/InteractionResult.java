// Stand-in for Minecraft 1.20.1's InteractionResult: only what mti calls.
package net.minecraft.world;

public class InteractionResult {}
