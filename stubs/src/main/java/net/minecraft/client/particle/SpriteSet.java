// Stand-in for Minecraft 1.20.1's SpriteSet: a particle type's sprites, picked by age or at random.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    TextureAtlasSprite m_5819_(int age, int lifetime);
    TextureAtlasSprite m_213979_(RandomSource random);

    // The sprites in order: over a particle's lifetime, age runs from the first to the last.
    record Sprites(List<TextureAtlasSprite> sprites) implements SpriteSet {
        @Override public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprites.get(Math.min(age, lifetime) * (sprites.size() - 1) / Math.max(lifetime, 1)); }
        @Override public TextureAtlasSprite m_213979_(RandomSource random) { return sprites.get(random.m_188503_(sprites.size())); }
    }
}
