// Stand-in for Forge's NetworkRegistry: only what mti calls.
package net.minecraftforge.network;

public class NetworkRegistry {}
