/*
 * Model layers for the baby squid and baby glow squid. Both share one geometry: a small body with
 * eight tentacles hanging from its underside in a ring.
 */
package com.velmetia.backport.mob.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public final class BabySquidModelLayer {
    public static final ModelLayerLocation SQUID_BABY =
            new ModelLayerLocation(new ResourceLocation("minecraft", "squid_baby"), "main");
    public static final ModelLayerLocation GLOW_SQUID_BABY =
            new ModelLayerLocation(new ResourceLocation("minecraft", "glow_squid_baby"), "main");

    private BabySquidModelLayer() {
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // A 6 by 8 by 6 body centred on a pivot at y 16, so it spans y 12 to 20.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F),
                PartPose.m_171419_(0.0F, 16.0F, 0.0F));
        // One 1 by 4 by 1 cube, reused for all eight tentacles, extending 4 units below its pivot.
        CubeListBuilder tentacle = CubeListBuilder.m_171558_().m_171514_(24, 0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F);
        for (int i = 0; i < 8; i++) {
            // Steps of pi/4 give eight pivots 45 degrees apart on a circle of radius 2.5 at y 20,
            // the body's bottom: i = 0 gives (2.5, 20, 0) and i = 2 gives (0, 20, 2.5).
            double angle = i * Math.PI / 4.0;
            root.m_171599_("tentacle" + i, tentacle,
                    PartPose.m_171419_((float) Math.cos(angle) * 2.5F, 20.0F, (float) Math.sin(angle) * 2.5F));
        }
        // The texture is 32 by 16, with the body's UVs starting at 0,0 and the tentacle's at 24,0.
        return LayerDefinition.m_171565_(mesh, 32, 16);
    }
}
