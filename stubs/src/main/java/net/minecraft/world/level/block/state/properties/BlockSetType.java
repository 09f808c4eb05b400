// Stand-in for Minecraft 1.20.1's BlockSetType: whether a hand opens the set's doors and trapdoors, and their sounds.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public record BlockSetType(String name, boolean f_278463_, SoundEvent doorClose, SoundEvent doorOpen, SoundEvent f_271425_, SoundEvent f_271258_) {
    // The game's full form; the stand-in keeps no block sound type, pressure plate or button sounds.
    public BlockSetType(String name, boolean canOpenByHand, SoundType soundType, SoundEvent doorClose, SoundEvent doorOpen, SoundEvent trapdoorClose, SoundEvent trapdoorOpen,
            SoundEvent plateOff, SoundEvent plateOn, SoundEvent buttonOff, SoundEvent buttonOn) { this(name, canOpenByHand, doorClose, doorOpen, trapdoorClose, trapdoorOpen); }
    public static BlockSetType m_272115_(BlockSetType type) { return type; }
}
