// Stand-in for Minecraft 1.20.1's TextureAtlas: only what mti calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlas {}
