// Stand-in for Minecraft 1.20.1's ClientLevel: a client-side level a test makes with new ClientLevel() (or with a seed).
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final GameRules rules = new GameRules();

    public ClientLevel() { this(0L); }
    public ClientLevel(long seed) { super(Level.f_46428_, true, seed); }

    @Override public MinecraftServer m_7654_() { return null; }
    @Override public GameRules m_46469_() { return rules; }
    // A particle is recorded, then made through the client's particle engine.
    @Override public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { super.m_7106_(particle, x, y, z, dx, dy, dz); Minecraft.m_91087_().f_91061_.add(this, particle, x, y, z, dx, dy, dz); }
    @Override public List<Player> m_6907_() { return entities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
}
