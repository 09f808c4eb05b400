// Stand-in for Minecraft 1.20.1's EntityModelSet: bakes the layers mods registered, and the vanilla ones mti names.
package net.minecraft.client.model.geom;

import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.client.event.EntityRenderersEvent;

/**
 * Bakes only event-registered layers and two skeleton armor layers, unlike Minecraft, which knows
 * every vanilla layer.
 */
public class EntityModelSet {
    private static final Map<ModelLayerLocation, LayerDefinition> VANILLA = Map.of(
            ModelLayers.f_171238_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0), 64, 32),
            ModelLayers.f_171239_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0), 64, 32));

    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition definition = EntityRenderersEvent.RegisterLayerDefinitions.LAYERS.getOrDefault(layer, VANILLA.get(layer));
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.m_171564_();
    }
}
