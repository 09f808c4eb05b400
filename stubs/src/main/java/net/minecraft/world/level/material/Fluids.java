// Stand-in for Minecraft 1.20.1's Fluids: the fluids mti names.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

public class Fluids {
    /**
     * The game also registers lava and flowing fluids.
     */
    public static final Fluid f_76193_ = register("water", new Fluid(5)), f_76191_ = register("empty", new Fluid(0));

    private static Fluid register(String id, Fluid fluid) { return Registry.m_122961_(BuiltInRegistries.registry(Registries.f_256808_), id, fluid); }
}
