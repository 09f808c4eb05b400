// Stand-in for Minecraft 1.20.1's NoteBlockInstrument: only what mti calls.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument { BASS }
