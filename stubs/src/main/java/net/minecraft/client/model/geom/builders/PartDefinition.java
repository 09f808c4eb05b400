// Stand-in for Minecraft 1.20.1's PartDefinition: a part's boxes, pose and named children, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.Box> boxes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.Box> boxes, PartPose pose) { this.boxes = boxes; this.pose = pose; }

    /**
     * Replacing a child here drops its own children, unlike Minecraft, which carries them over to
     * the new part.
     */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) { PartDefinition part = new PartDefinition(List.copyOf(cubes.boxes), pose); children.put(name, part); return part; }

    ModelPart bake(int texW, int texH) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake(texW, texH)));
        ModelPart part = new ModelPart(boxes.stream().map(b -> new ModelPart.Cube(b, texW, texH)).toList(), parts);
        part.f_104200_ = pose.x(); part.f_104201_ = pose.y(); part.f_104202_ = pose.z();
        part.f_104203_ = pose.xRot(); part.f_104204_ = pose.yRot(); part.f_104205_ = pose.zRot();
        return part;
    }
}
