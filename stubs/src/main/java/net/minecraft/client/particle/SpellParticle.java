// Stand-in for Minecraft 1.20.1's SpellParticle: only what mti calls.
package net.minecraft.client.particle;

public class SpellParticle {
    public static class Provider {}
}
