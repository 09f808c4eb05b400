// Stand-in for Forge's BuildCreativeModeTabContentsEvent: only what mti calls.
package net.minecraftforge.event;

public class BuildCreativeModeTabContentsEvent {}
