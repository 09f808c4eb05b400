// Stand-in for Forge's RegisterParticleProvidersEvent: the providers made are kept in a static map by particle type.
package net.minecraftforge.client.event;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    public static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, Function<SpriteSet, ParticleProvider<T>> registration) {
        // Sprites are read from the classpath at once here; Forge's particle engine gives the
        // factory a sprite set it fills on resource reload.
        PROVIDERS.put(type, registration.apply(sprites(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
    }

    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleProvider<T> provider) { PROVIDERS.put(type, provider); }

    // The textures listed in assets/<ns>/particles/<name>.json; none when there is no such file, and picking from none fails.
    public static SpriteSet sprites(ResourceLocation id) {
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = RegisterParticleProvidersEvent.class.getClassLoader().getResourceAsStream("assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json")) {
            if (in != null) for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) sprites.add(new TextureAtlasSprite(new ResourceLocation(e.getAsString())));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return new SpriteSet.Sprites(sprites);
    }
}
