// Stand-in for Minecraft 1.20.1's MultiBufferSource: only what mti calls, and a recording source for tests.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    // One recording buffer per render type, in the order first asked for.
    class Recorder implements MultiBufferSource {
        public final Map<RenderType, VertexConsumer.Recorder> buffers = new LinkedHashMap<>();
        @Override public VertexConsumer.Recorder m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new VertexConsumer.Recorder()); }
        public List<VertexConsumer.Recorder.Drawn> drawn() { return buffers.values().stream().flatMap(b -> b.drawn.stream()).toList(); }
    }
}
