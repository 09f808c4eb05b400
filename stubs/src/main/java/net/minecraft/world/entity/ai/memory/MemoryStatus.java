// Stand-in for Minecraft 1.20.1's MemoryStatus: what a behaviour needs of a memory to start.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus { VALUE_PRESENT, VALUE_ABSENT, REGISTERED }
