// Stand-in for Minecraft 1.20.1's DamageType: a message id and exhaustion; the mods' data/<ns>/damage_type/*.json fill the registry.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public record DamageType(String msgId, float exhaustion) {
    // Stand-in helper: registers the vanilla damage type of the stand-in's player attacks, then each damage type the mods' data holds, once.
    public static void load(ResourceManager data) {
        MappedRegistry<DamageType> registry = BuiltInRegistries.registry(Registries.f_268580_);
        if (!registry.m_7804_(new ResourceLocation("player"))) registry.registerMapping(new ResourceLocation("player"), new DamageType("player", 0.1f));
        data.m_214159_("damage_type", id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            ResourceLocation id = new ResourceLocation(file.m_135827_(), file.m_135815_().substring("damage_type/".length(), file.m_135815_().length() - 5));
            if (registry.m_7804_(id)) return;
            try (Reader in = resource.m_215508_()) {
                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                registry.registerMapping(id, new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }
}
