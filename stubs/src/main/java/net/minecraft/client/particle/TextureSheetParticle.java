// Stand-in for Minecraft 1.20.1's TextureSheetParticle: a sprite drawn as one quad of its size at its position.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    public float f_107663_ = 0.1F;
    public TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { super(level, x, y, z, xd, yd, zd); }

    public void m_108335_(SpriteSet sprites) { sprite = sprites.m_213979_(f_107223_); }
    public void m_108339_(SpriteSet sprites) { sprite = sprites.m_5819_(f_107224_, f_107225_); }
    public Particle m_6569_(float scale) { f_107663_ *= scale; return this; }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        // Ignores camera and sprite: a flat x-y quad with 0 to 1 UVs, where Minecraft faces the
        // camera and uses sprite UVs.
        double x = f_107209_ + (f_107212_ - f_107209_) * partialTick, y = f_107210_ + (f_107213_ - f_107210_) * partialTick, z = f_107211_ + (f_107214_ - f_107211_) * partialTick;
        for (int i = 0; i < 4; i++) {
            int u = i == 1 || i == 2 ? 1 : 0, v = i < 2 ? 1 : 0;
            buffer.vertex(x + (u * 2 - 1) * f_107663_, y + (1 - v * 2) * f_107663_, z, u, v, f_107227_, f_107228_, f_107229_, alpha, m_6355_(partialTick));
        }
    }
}
