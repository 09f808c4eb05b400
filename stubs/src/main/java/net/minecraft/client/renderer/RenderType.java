// Stand-in for Minecraft 1.20.1's RenderType: a named kind of buffer with its states (texture, shader); the entity ones are made once per texture.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private static final Map<List<Object>, RenderType> ENTITY = new HashMap<>();
    public final List<RenderStateShard> states;

    public RenderType(String name) { this(name, List.of()); }
    private RenderType(String name, List<RenderStateShard> states) { super(name, () -> {}, () -> {}); this.states = states; }
    /**
     * Ignores the vertex format, mode, buffer size and sort flags and keeps no states, so
     * texture() and shader() give null for it.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean crumbling, boolean sort, Runnable setup, Runnable clear) { super(name, setup, clear); states = List.of(); }
    private static final RenderType CUTOUT = new RenderType("cutout");
    public static RenderType m_110463_() { return CUTOUT; }
    public static RenderType m_110458_(ResourceLocation texture) { return entity("entity_cutout_no_cull", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return entity("entity_translucent", texture); }
    /**
     * Entity types here carry only their texture state, while Minecraft's also set shader,
     * transparency, lightmap and overlay states.
     */
    private static synchronized RenderType entity(String name, ResourceLocation texture) { return ENTITY.computeIfAbsent(List.of(name, texture), k -> new RenderType(name, List.of(new TextureStateShard(texture, false, false)))); }
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean crumbling, boolean sort, CompositeState state) { return new RenderType(name, state.states); }

    // Stand-in helpers: the texture and the shader its states name, or null.
    public ResourceLocation texture() { return states.stream().filter(TextureStateShard.class::isInstance).map(s -> ((TextureStateShard) s).texture).findFirst().orElse(null); }
    public ShaderInstance shader() { return states.stream().filter(ShaderStateShard.class::isInstance).map(s -> ((ShaderStateShard) s).shader.get()).findFirst().orElse(null); }
    @Override public String toString() { return texture() == null ? name : name + "(" + texture() + ")"; }

    public static final class CompositeState {
        private final List<RenderStateShard> states;

        private CompositeState(List<RenderStateShard> states) { this.states = states; }
        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        public static final class CompositeStateBuilder {
            private final List<RenderStateShard> states = new ArrayList<>();

            private CompositeStateBuilder with(RenderStateShard state) { states.add(state); return this; }
            public CompositeStateBuilder m_173292_(ShaderStateShard shader) { return with(shader); }
            public CompositeStateBuilder m_173290_(TextureStateShard texture) { return with(texture); }
            public CompositeStateBuilder m_110685_(RenderStateShard transparency) { return with(transparency); }
            public CompositeStateBuilder m_110661_(RenderStateShard cull) { return with(cull); }
            public CompositeStateBuilder m_110671_(RenderStateShard lightmap) { return with(lightmap); }
            public CompositeStateBuilder m_110677_(RenderStateShard overlay) { return with(overlay); }
            public CompositeState m_110691_(boolean outline) { return new CompositeState(List.copyOf(states)); }
        }
    }
}
