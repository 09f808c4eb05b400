// Stand-in for Forge's PacketDistributor: only what mti calls.
package net.minecraftforge.network;

public class PacketDistributor {
    public static class TargetPoint {}
}
