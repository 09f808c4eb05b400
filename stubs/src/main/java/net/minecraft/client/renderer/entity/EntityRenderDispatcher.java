// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: only what mti calls.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {}
