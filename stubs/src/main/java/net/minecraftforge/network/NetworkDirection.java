// Stand-in for Forge's NetworkDirection: only what mti calls.
package net.minecraftforge.network;

public class NetworkDirection {}
