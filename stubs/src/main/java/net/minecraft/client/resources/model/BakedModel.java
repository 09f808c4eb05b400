// Stand-in for Minecraft 1.20.1's BakedModel: its quads and whether it shows in 3D in the GUI.
package net.minecraft.client.resources.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
    List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random);
    boolean m_7539_();

    // The stand-in's models: one unculled square quad, a unit high, facing the viewer.
    static BakedModel square(boolean gui3d) {
        float[][] corners = {{0, 0, 0.5f}, {1, 0, 0.5f}, {1, 1, 0.5f}, {0, 1, 0.5f}};
        int[] vertices = new int[12];
        for (int i = 0; i < 12; i++) vertices[i] = Float.floatToRawIntBits(corners[i / 3][i % 3]);
        BakedQuad quad = new BakedQuad(vertices);
        return new BakedModel() {
            @Override public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) { return side == null ? List.of(quad) : List.of(); }
            @Override public boolean m_7539_() { return gui3d; }
        };
    }
}
