// Stand-in for Minecraft 1.20.1's DecoratedPotPatterns: only the class mti's sherd mixin targets (no mixin runs here).
package net.minecraft.world.level.block.entity;

public class DecoratedPotPatterns {}
