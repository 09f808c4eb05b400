// Stand-in for Forge's AddReloadListenerEvent: only what mti calls.
package net.minecraftforge.event;

public class AddReloadListenerEvent {}
