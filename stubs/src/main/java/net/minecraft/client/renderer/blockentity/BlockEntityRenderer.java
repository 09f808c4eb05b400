// Stand-in for Minecraft 1.20.1's BlockEntityRenderer: only what mti calls.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRenderer<T> {}
