// Stand-in for Minecraft 1.20.1's PlayerAdvancements: the criteria awarded to one player, by advancement id.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    public final Map<ResourceLocation, Set<String>> awarded = new HashMap<>();

    // Awards one of the advancement's criteria; true when it was not awarded yet.
    public boolean m_135988_(Advancement advancement, String criterion) { return advancement.criteria().contains(criterion) && awarded.computeIfAbsent(advancement.id(), k -> new HashSet<>()).add(criterion); }
}
