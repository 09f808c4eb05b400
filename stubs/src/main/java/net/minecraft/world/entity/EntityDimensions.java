// Stand-in for Minecraft 1.20.1's EntityDimensions: a width and a height.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float f_20377_, f_20378_;

    public EntityDimensions(float width, float height) { f_20377_ = width; f_20378_ = height; }
}
