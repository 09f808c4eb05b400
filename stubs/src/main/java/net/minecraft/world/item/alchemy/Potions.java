// Stand-in for Minecraft 1.20.1's Potions: the vanilla potions mti names, registered under their ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Potions {
    @SuppressWarnings("unchecked")
    public static final Potion f_43598_ = Registry.m_122965_((Registry<Potion>) ForgeRegistries.POTIONS, new ResourceLocation("empty"), new Potion());
    /**
     * Only these and the empty potion are registered; vanilla registers every potion.
     */
    public static final Potion f_43599_ = register("water"), f_43600_ = register("mundane"), f_43602_ = register("awkward");

    @SuppressWarnings("unchecked")
    private static Potion register(String id) { return Registry.m_122965_((Registry<Potion>) ForgeRegistries.POTIONS, new ResourceLocation(id), new Potion()); }

    public static void bootstrap() {}
    private Potions() {}
}
