// Stand-in for Minecraft 1.20.1's ClipContext: a ray from one point to another and the shape each block shows it.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from, to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) { this.from = from; this.to = to; }

    public Vec3 m_45702_() { return from; }
    public Vec3 m_45693_() { return to; }
    // Every block but air fills its whole cell here.
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) { return state.m_60795_() ? Shapes.m_83040_() : Shapes.m_83144_(); }

    public enum Block { COLLIDER, VISUAL }
    public enum Fluid { NONE }
}
