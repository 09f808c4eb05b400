// Stand-in for Minecraft 1.20.1's DensityFunction: a density at a block position.
package net.minecraft.world.level.levelgen;

public interface DensityFunction {
    double m_207386_(FunctionContext context);

    interface FunctionContext { int m_207115_(); int m_207114_(); int m_207113_(); }

    // Stand-in-only: a context for one block position (x, y, z).
    record Point(int m_207115_, int m_207114_, int m_207113_) implements FunctionContext {}
}
