// Stand-in for Minecraft 1.20.1's FluidState: a fluid (the stand-in does not tell sources from flowing fluid); its tags come from the fluid registry.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) { this.type = type; }

    public Fluid m_76152_() { return type; }
    public boolean m_192917_(Fluid fluid) { return type == fluid; }
    public boolean m_205070_(TagKey<Fluid> tag) { return BuiltInRegistries.registry(Registries.f_256808_).getHolder(type).map(h -> h.m_203656_(tag)).orElse(false); }
}
