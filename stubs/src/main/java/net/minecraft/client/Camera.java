// Stand-in for Minecraft 1.20.1's Camera: only what mti calls (particles here draw in world space).
package net.minecraft.client;

public class Camera {}
