/*
 * Checks the client-side wiring of the bogged, breeze and wind charge mobs and their gust
 * particles. Each test starts the launcher, builds a new ClientLevel and looks up the renderer
 * registered for an entity's type. It then draws the entity into a MultiBufferSource.Recorder and
 * compares each buffer's render type, texture and vertex count. Expected counts are not written
 * out; they are measured by drawing the matching model parts through vertices(), so they follow
 * the models' geometry. Particle checks tick the ParticleEngine held by Minecraft.m_91087_(), so
 * they count only particles whose level is the test's own.
 */
package com.velmetia.backport.mob.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.velmetia.backport.mob.ModEntities;
import com.velmetia.backport.mob.ModParticles;
import com.velmetia.backport.mob.client.particle.GustParticle;
import com.velmetia.backport.mob.client.particle.GustSeedParticle;
import com.velmetia.backport.mob.entity.BoggedEntity;
import com.velmetia.backport.mob.entity.breeze.BreezeEntity;
import com.velmetia.backport.mob.entity.projectile.WindChargeEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

public class MobClientJobTest {
    /**
     * Passed both to the renderer in draw and to the model parts in vertices, so both counts are
     * made with the same light argument.
     */
    static final int LIGHT = 0xF000F0;

    /**
     * Launcher.start() runs before the level is constructed, and each call gives a new
     * ClientLevel, so one test's particles can be told apart from another's by their level.
     */
    static ClientLevel level() throws Exception { Launcher.start(); return new ClientLevel(); }
    @SuppressWarnings("unchecked")
    static <T extends Entity> EntityRenderer<T> renderer(T entity) throws Exception {
        // Finds the provider in RegisterRenderers.ENTITIES by the entity's type from m_6095_ and
        // creates a renderer with a new Context; the unchecked cast only binds the stored provider
        // to T.
        return ((EntityRendererProvider<T>) EntityRenderersEvent.RegisterRenderers.ENTITIES.get(entity.m_6095_())).create(new EntityRendererProvider.Context());
    }
    /**
     * Each call records into its own new Recorder with a new PoseStack. A second draw therefore
     * leaves an earlier draw's buffers untouched, which the breeze test needs in order to compare
     * two frames.
     */
    static <T extends Entity> MultiBufferSource.Recorder draw(EntityRenderer<T> renderer, T entity) { MultiBufferSource.Recorder out = new MultiBufferSource.Recorder(); renderer.m_7392_(entity, 0, 0, new PoseStack(), out, LIGHT); return out; }
    /** Each buffer drawn into, as its render type (with texture) and how many vertices it got. */
    static List<String> drawn(MultiBufferSource.Recorder out) { return out.buffers.entrySet().stream().map(e -> e.getKey() + " " + e.getValue().vertices.size()).toList(); }
    /**
     * Draws every given part into one VertexConsumer.Recorder and returns the summed count, for
     * example head plus rods. That sum is what one buffer gets when a renderer draws those parts
     * under a single render type.
     */
    static int vertices(ModelPart... parts) { VertexConsumer.Recorder out = new VertexConsumer.Recorder(); for (ModelPart p : parts) p.m_104301_(new PoseStack(), out, LIGHT, 0, 1, 1, 1, 1); return out.vertices.size(); }
    /**
     * Counts only GustParticle instances whose f_107212_ is within spread of x, f_107213_ within
     * spread of 64 and f_107214_ within spread of 0, with inclusive bounds; the emitters in the
     * gust test sit at y 64, z 0.
     */
    static long gustsNear(List<Particle> particles, double x, double spread) { return particles.stream().filter(p -> p instanceof GustParticle && Math.abs(p.f_107212_ - x) <= spread && Math.abs(p.f_107213_ - 64) <= spread && Math.abs(p.f_107214_) <= spread).count(); }
    static ModelPart layer(net.minecraft.client.model.geom.ModelLayerLocation layer) { return new EntityRendererProvider.Context().m_174023_(layer); }

    /**
     * All seven layer locations must be known, and each of the four entity types must resolve to
     * its renderer class, with both wind charge types sharing WindChargeRenderer. Adding a
     * NO_TRAIL particle must give null, so no particle is created for it.
     */
    @Test
    void layersRenderersAndParticleProvidersRegister() throws Exception {
        ClientLevel level = level();
        assertTrue(EntityRenderersEvent.RegisterLayerDefinitions.LAYERS.keySet().containsAll(List.of(BoggedRenderer.BOGGED_LAYER, BoggedClothingLayer.BOGGED_OUTER_LAYER,
                BreezeRenderer.BREEZE_LAYER, BreezeRenderer.BREEZE_WIND_LAYER, WindChargeRenderer.WIND_CHARGE_LAYER, BabySquidModelLayer.SQUID_BABY, BabySquidModelLayer.GLOW_SQUID_BABY)));
        assertInstanceOf(BoggedRenderer.class, renderer(new BoggedEntity(ModEntities.BOGGED.get(), level)));
        assertInstanceOf(BreezeRenderer.class, renderer(new BreezeEntity(ModEntities.BREEZE.get(), level)));
        assertInstanceOf(WindChargeRenderer.class, renderer(ModEntities.WIND_CHARGE.get().m_20615_(level)));
        assertInstanceOf(WindChargeRenderer.class, renderer(ModEntities.BREEZE_WIND_CHARGE.get().m_20615_(level)));
        var providers = RegisterParticleProvidersEvent.PROVIDERS;
        assertInstanceOf(GustParticle.Provider.class, providers.get(ModParticles.GUST.get()));
        assertInstanceOf(GustParticle.SmallProvider.class, providers.get(ModParticles.SMALL_GUST.get()));
        assertInstanceOf(GustSeedParticle.Provider.class, providers.get(ModParticles.GUST_EMITTER_LARGE.get()));
        assertInstanceOf(GustSeedParticle.Provider.class, providers.get(ModParticles.GUST_EMITTER_SMALL.get()));
        assertNull(Minecraft.m_91087_().f_91061_.add(level, ModParticles.NO_TRAIL.get(), 0, 0, 0, 0, 0, 0));
    }

    @Test
    void boggedDrawsItsSkeletonThenItsOverlayAndAimsAnOffHandBowAlongItsHead() throws Exception {
        ClientLevel level = level();
        BoggedEntity bogged = new BoggedEntity(ModEntities.BOGGED.get(), level);
        bogged.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42411_));
        bogged.m_21561_(true);
        // The 20 passed last here is the 20 degrees from which the aim below is derived.
        bogged.m_7678_(0, 64, 0, 0, 20);
        BoggedRenderer renderer = (BoggedRenderer) renderer(bogged);
        // Both the bogged texture and its overlay must receive exactly the vanilla skeleton mesh's
        // vertex count.
        int skeleton = vertices(SkeletonModel.m_170942_().m_171564_());
        assertEquals(List.of("entity_cutout_no_cull(minecraft:textures/entity/bogged.png) " + skeleton,
                "entity_cutout_no_cull(minecraft:textures/entity/bogged_overlay.png) " + skeleton), drawn(draw(renderer, bogged)));
        BoggedModel model = renderer.m_7200_();
        assertEquals(HumanoidModel.ArmPose.BOW_AND_ARROW, model.f_102815_);
        assertEquals(HumanoidModel.ArmPose.EMPTY, model.f_102816_);
        // The aim is -π/2 plus 20 degrees, about -1.5708 + 0.3491 = -1.2217 rad. Both arm parts'
        // f_104203_ must equal it within 1e-5, while f_102815_ holds BOW_AND_ARROW and f_102816_
        // holds EMPTY.
        float aim = (float) (-Math.PI / 2 + Math.toRadians(20));
        assertEquals(aim, model.f_102811_.f_104203_, 1e-5);
        assertEquals(aim, model.f_102812_.f_104203_, 1e-5);
    }

    @Test
    void breezeDrawsHeadAndRodsThenItsWindWithScrollingUvsThroughTheWindShaderThenItsEyes() throws Exception {
        ClientLevel level = level();
        BreezeEntity breeze = new BreezeEntity(ModEntities.BREEZE.get(), level);
        EntityRenderer<BreezeEntity> renderer = renderer(breeze);
        MultiBufferSource.Recorder young = draw(renderer, breeze);
        BreezeModel body = new BreezeModel(layer(BreezeRenderer.BREEZE_LAYER));
        // Head and rods share the cutout buffer, the wind part goes through mti_breeze_wind with
        // its own texture, and the eyes are drawn translucent on breeze.png again.
        assertEquals(List.of("entity_cutout_no_cull(minecraft:textures/entity/breeze/breeze.png) " + vertices(body.head(), body.rods()),
                "mti_breeze_wind(minecraft:textures/entity/breeze/breeze_wind.png) " + vertices(body.wind()),
                "entity_translucent(minecraft:textures/entity/breeze/breeze.png) " + vertices(body.eyes())), drawn(young));
        var wind = young.buffers.keySet().stream().filter(t -> t.name.equals("mti_breeze_wind")).findFirst().orElseThrow();
        // The custom type's shader source must mention UV0 in its vertex stage and Sampler0 in its
        // fragment stage.
        assertTrue(wind.shader().vertex.contains("UV0") && wind.shader().fragment.contains("Sampler0"));
        // With f_19797_ set to 25, each wind vertex must move by exactly 0.5 in u and not at all
        // in v, so u 0.125 becomes 0.625. Vertices of the two frames are paired by index.
        breeze.f_19797_ = 25;
        List<VertexConsumer.Recorder.Vertex> before = young.buffers.get(wind).vertices, after = draw(renderer, breeze).buffers.get(wind).vertices;
        for (int i = 0; i < before.size(); i++) {
            assertEquals(before.get(i).u() + 0.5F, after.get(i).u(), 1e-5);
            assertEquals(before.get(i).v(), after.get(i).v());
        }
    }

    @Test
    void windChargeDrawsItsModelWithItsTexture() throws Exception {
        ClientLevel level = level();
        WindChargeEntity charge = ModEntities.WIND_CHARGE.get().m_20615_(level);
        // A single translucent buffer is expected, and its count must equal that of the whole
        // baked WIND_CHARGE_LAYER part.
        assertEquals(List.of("entity_translucent(minecraft:textures/entity/projectiles/wind_charge.png) " + vertices(layer(WindChargeRenderer.WIND_CHARGE_LAYER))),
                drawn(draw(renderer(charge), charge)));
    }

    @Test
    void gustEmittersSpawnGustsWithinTheirSpreadAtTheirIntervalThenEnd() throws Exception {
        ClientLevel level = level();
        ParticleEngine engine = Minecraft.m_91087_().f_91061_;
        // The emitters sit 100 blocks apart on x, so their gustsNear windows never overlap. The
        // counts are cumulative: the 7 large gusts after 7 ticks include the 3 seen at tick 3, so
        // none may have expired yet.
        level.m_7106_(ModParticles.GUST_EMITTER_LARGE.get(), 0, 64, 0, 0, 0, 0);
        level.m_7106_(ModParticles.GUST_EMITTER_SMALL.get(), 100, 64, 0, 0, 0, 0);
        // Ticks run, then gusts around the large emitter (spread 3, every tick), around the small one (spread 1, every third tick), emitters left.
        for (int[] step : new int[][] {{3, 3, 1, 2}, {4, 7, 3, 0}}) {
            for (int i = 0; i < step[0]; i++) engine.m_107388_();
            // Filtered by level because the engine also holds particles left behind by other
            // tests' levels.
            List<Particle> mine = engine.particles.stream().filter(p -> p.level == level).toList();
            assertEquals(step[1], gustsNear(mine, 0, 3));
            assertEquals(step[2], gustsNear(mine, 100, 1));
            assertEquals(step[3], mine.stream().filter(GustSeedParticle.class::isInstance).count());
        }
        // Thirteen more ticks, twenty in all, must leave no particle of this level, gusts
        // included.
        for (int i = 0; i < 13; i++) engine.m_107388_();
        assertTrue(engine.particles.stream().noneMatch(p -> p.level == level));
    }
}
