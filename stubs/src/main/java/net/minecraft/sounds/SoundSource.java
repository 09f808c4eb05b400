// Stand-in for Minecraft 1.20.1's SoundSource: only what mti calls.
package net.minecraft.sounds;

public class SoundSource {}
