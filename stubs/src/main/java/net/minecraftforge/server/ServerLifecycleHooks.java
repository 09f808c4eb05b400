// Stand-in for Forge's ServerLifecycleHooks: only what mti calls.
package net.minecraftforge.server;

public class ServerLifecycleHooks {}
