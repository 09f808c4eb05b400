// Stand-in for Minecraft 1.20.1's VertexConsumer: only what mti calls.
package com.mojang.blaze3d.vertex;

public class VertexConsumer {}
