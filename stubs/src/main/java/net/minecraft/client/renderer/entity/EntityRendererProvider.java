// Stand-in for Minecraft 1.20.1's EntityRendererProvider: only what mti calls.
package net.minecraft.client.renderer.entity;

public class EntityRendererProvider {
    public static class Context {}
}
