// Stand-in for Minecraft 1.20.1's TagLoader: reads data/<ns>/tags/<registry dir>/**.json and binds the tags in the registries.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.util.*;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TagLoader {
    private static final Set<String> PLURAL = Set.of("block", "item", "entity_type", "fluid", "game_event");

    public static void loadAll(ResourceManager resources) { for (MappedRegistry<?> registry : BuiltInRegistries.all()) load(registry, resources); }

    private static <T> void load(MappedRegistry<T> registry, ResourceManager resources) {
        String name = registry.m_123023_().m_135782_().m_135815_(), dir = "tags/" + (PLURAL.contains(name) ? name + "s" : name);
        Map<ResourceLocation, List<String>> entries = new LinkedHashMap<>();
        resources.m_214159_(dir, id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            String path = file.m_135815_();
            ResourceLocation tag = new ResourceLocation(file.m_135827_(), path.substring(dir.length() + 1, path.length() - 5));
            try (Reader reader = resource.m_215508_()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                List<String> values = entries.computeIfAbsent(tag, k -> new ArrayList<>());
                if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                // Object entries give their id whatever their required flag says, and Forge's
                // remove list is not read.
                for (JsonElement e : json.getAsJsonArray("values")) values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
            } catch (Exception e) { LogUtils.getLogger().error("Couldn't read tag {} from {}", tag, file, e); }
        });
        for (ResourceLocation tag : entries.keySet()) registry.bindTag(TagKey.m_203882_(registry.m_123023_(), tag), resolve(tag, entries, new HashSet<>()));
    }

    // A "#ns:name" entry stands for that tag's entries.
    private static Set<ResourceLocation> resolve(ResourceLocation tag, Map<ResourceLocation, List<String>> entries, Set<ResourceLocation> seen) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        // A tag met again, in a cycle or a second time, adds nothing here; Minecraft reports a
        // cycle as an error.
        if (!seen.add(tag)) return out;
        for (String e : entries.getOrDefault(tag, List.of())) {
            if (e.startsWith("#")) out.addAll(resolve(new ResourceLocation(e.substring(1)), entries, seen));
            else out.add(new ResourceLocation(e));
        }
        return out;
    }

    private TagLoader() {}
}
