// Stand-in for Forge's PacketDistributor: only what mti calls; a target names who a packet goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class PacketDistributor<T> {
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>("NEAR", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<net.minecraft.server.level.ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER", NetworkDirection.PLAY_TO_CLIENT);

    public final String name;
    public final NetworkDirection direction;

    private PacketDistributor(String name, NetworkDirection direction) { this.name = name; this.direction = direction; }
    /**
     * Calls the supplier at once and keeps its value, while Forge's target calls it only when a
     * packet is sent.
     */
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input.get()); }
    @Override public String toString() { return name; }

    public record PacketTarget(PacketDistributor<?> distributor, Object value) {}

    public record TargetPoint(double x, double y, double z, double radius, ResourceKey<Level> dim) {
        public static Supplier<TargetPoint> p(double x, double y, double z, double radius, ResourceKey<Level> dim) { return () -> new TargetPoint(x, y, z, radius, dim); }
    }
}
