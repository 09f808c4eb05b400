// Stand-in for Minecraft 1.20.1's BlockAndTintGetter: only named by mti (no light or tint here).
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {}
