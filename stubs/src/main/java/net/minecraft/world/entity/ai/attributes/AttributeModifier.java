// Stand-in for Minecraft 1.20.1's AttributeModifier: an amount an item adds to an attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    public double m_22218_() { return amount; }
    public Operation m_22217_() { return operation; }

    public enum Operation { ADDITION }
}
