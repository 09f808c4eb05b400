/*
 * Supplies the render type for the breeze wind pass and a vertex wrapper that shifts texture U
 * with age. WIND builds one render type per texture. Each type's shader state reads the static
 * shader field through a lambda, so the value assigned later by registerShaders is the one used
 * when drawing. BreezeWindLayer pairs wind(...) with scrolling(...) so the shifted UVs go into
 * this type's buffer. The class extends RenderType, which lets the builder use the inherited
 * f_110139_, f_110110_, f_110152_ and f_110155_ fields unqualified.
 */
package com.velmetia.backport.mob.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Custom render type for the breeze wind overlay, using the {@code mti:breeze_wind}
 * shader, which this class registers on the mod event bus.
 */
@Mod.EventBusSubscriber(modid = "mti", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BreezeWindRenderType extends RenderType {
    /**
     * Null until the registerShaders callback assigns it; the () -> shader lambda reads the field
     * at the time it is invoked, not when WIND was built.
     */
    private static ShaderInstance shader;

    /**
     * The lambda captures texture, so one function serves any wind texture; every type it builds
     * carries the name mti_breeze_wind and the same state apart from the texture.
     */
    private static final Function<ResourceLocation, RenderType> WIND = Util.m_143827_(
            texture -> RenderType.m_173215_(
                    "mti_breeze_wind",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    false,
                    true,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(new RenderStateShard.ShaderStateShard(() -> shader))
                            .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_110671_(f_110152_)
                            .m_110677_(f_110155_)
                            .m_110691_(false)
            )
    );

    /**
     * Private and only passes the superclass the same name and format as WIND, plus two empty
     * runnables.
     */
    private BreezeWindRenderType() {
        super("mti_breeze_wind", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true, () -> {}, () -> {});
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) throws IOException {
        // The callback assigns shader whenever the event delivers a loaded instance; an
        // IOException from the ShaderInstance constructor propagates out of this handler.
        event.registerShader(
                new ShaderInstance(event.getResourceProvider(), new ResourceLocation("mti", "breeze_wind"), DefaultVertexFormat.f_85812_),
                loaded -> shader = loaded
        );
    }

    public static RenderType wind(ResourceLocation texture) {
        return WIND.apply(texture);
    }

    public static float uOffset(float ageInTicks) {
        // Grows 0.02 per tick and wraps into [0, 1) for non-negative ages: age 75 gives 1.5 % 1 =
        // 0.5, and age 120 gives 2.4 % 1 ≈ 0.4. A negative age gives a negative offset, since
        // Java's % keeps the dividend's sign.
        return ageInTicks * 0.02f % 1.0f;
    }

    public static VertexConsumer scrolling(VertexConsumer delegate, float ageInTicks) {
        return new ScrollingConsumer(delegate, uOffset(ageInTicks));
    }

    /**
     * Forwards every call to delegate unchanged except m_7421_. Each chaining method returns this
     * wrapper rather than the delegate's return value, so later chained calls keep passing through
     * the offset logic.
     */
    private record ScrollingConsumer(VertexConsumer delegate, float offset) implements VertexConsumer {
        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            this.delegate.m_5483_(x, y, z);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            this.delegate.m_6122_(red, green, blue, alpha);
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            // Only U is shifted, so the scroll runs along one texture axis and V is untouched.
            this.delegate.m_7421_(u + this.offset, v);
            return this;
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            this.delegate.m_7122_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            this.delegate.m_7120_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            this.delegate.m_5601_(x, y, z);
            return this;
        }

        @Override
        public void m_5752_() {
            this.delegate.m_5752_();
        }

        @Override
        public void m_7404_(int red, int green, int blue, int alpha) {
            this.delegate.m_7404_(red, green, blue, alpha);
        }

        @Override
        public void m_141991_() {
            this.delegate.m_141991_();
        }
    }
}
