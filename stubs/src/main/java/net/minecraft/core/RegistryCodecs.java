// Stand-in for Minecraft 1.20.1's RegistryCodecs: only what mti calls.
package net.minecraft.core;

public class RegistryCodecs {}
