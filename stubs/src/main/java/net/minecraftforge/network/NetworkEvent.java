// Stand-in for Forge's NetworkEvent: only what mti calls.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {}
}
