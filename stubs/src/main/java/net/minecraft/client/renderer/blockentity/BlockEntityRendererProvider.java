// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider: only what mti calls.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRendererProvider {
    public static class Context {}
}
