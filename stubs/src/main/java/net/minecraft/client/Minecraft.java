// Stand-in for Minecraft 1.20.1's Minecraft: the one client, with its level, screen, font, renderers, entity models and particles.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public final net.minecraft.client.particle.ParticleEngine f_91061_ = new net.minecraft.client.particle.ParticleEngine();
    public net.minecraft.client.player.LocalPlayer f_91074_;
    public MinecraftServer singleplayerServer;
    public Screen screen;
    public int width = 427, height = 240;
    public final Font font = new Font();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public final net.minecraft.client.model.geom.EntityModelSet entityModels = new net.minecraft.client.model.geom.EntityModelSet();

    public static Minecraft m_91087_() { return INSTANCE; }

    public MinecraftServer m_91092_() { return singleplayerServer; }
    /**
     * Minecraft's setScreen also calls removed on the old screen and swaps null for the title
     * screen when no level is loaded; neither happens here.
     */
    public void m_91152_(Screen screen) { this.screen = screen; if (screen != null) screen.init(this, width, height); }
}
