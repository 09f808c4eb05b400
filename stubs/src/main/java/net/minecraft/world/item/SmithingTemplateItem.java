// Stand-in for Minecraft 1.20.1's SmithingTemplateItem: an armor trim template.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class SmithingTemplateItem extends Item {
    private SmithingTemplateItem() { super(new Properties()); }

    public static SmithingTemplateItem m_266172_(ResourceLocation trimPattern) { return new SmithingTemplateItem(); }
}
