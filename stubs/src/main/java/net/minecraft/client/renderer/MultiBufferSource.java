// Stand-in for Minecraft 1.20.1's MultiBufferSource: only what mti calls.
package net.minecraft.client.renderer;

public class MultiBufferSource {}
