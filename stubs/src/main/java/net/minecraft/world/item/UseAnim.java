// Stand-in for Minecraft 1.20.1's UseAnim: only what mti calls.
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT, DRINK }
