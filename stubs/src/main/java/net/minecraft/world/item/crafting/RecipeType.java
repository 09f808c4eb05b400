// Stand-in for Minecraft 1.20.1's RecipeType: only what mti calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {}
