// Stand-in for Minecraft 1.20.1's RenderStateShard: a named piece of draw state; texture and shader states keep what they name.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
    protected static final RenderStateShard f_110139_ = new RenderStateShard("f_110139_", () -> {}, () -> {}), f_110110_ = new RenderStateShard("f_110110_", () -> {}, () -> {});
    protected static final RenderStateShard f_110152_ = new RenderStateShard("f_110152_", () -> {}, () -> {}), f_110155_ = new RenderStateShard("f_110155_", () -> {}, () -> {});
    public final String name;

    /**
     * Drops the setup and clear actions, which Minecraft keeps and runs when the state is applied
     * and cleared.
     */
    public RenderStateShard(String name, Runnable setup, Runnable clear) { this.name = name; }

    public static class ShaderStateShard extends RenderStateShard {
        public final Supplier<ShaderInstance> shader;
        public ShaderStateShard(Supplier<ShaderInstance> shader) { super("shader", () -> {}, () -> {}); this.shader = shader; }
    }

    public static class TextureStateShard extends RenderStateShard {
        public final ResourceLocation texture;
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) { super("texture", () -> {}, () -> {}); this.texture = texture; }
    }
}
