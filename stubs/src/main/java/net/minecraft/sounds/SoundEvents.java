// Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds mti plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11873_ = of("block.fence_gate.open");
    public static final SoundEvent f_11872_ = of("block.fence_gate.close");
    public static final SoundEvent f_12066_ = of("block.metal_pressure_plate.click_off"), f_12067_ = of("block.metal_pressure_plate.click_on");
    public static final SoundEvent f_12443_ = of("block.stone_button.click_off"), f_12444_ = of("block.stone_button.click_on");
    public static final SoundEvent f_12421_ = of("entity.silverfish.hurt");

    /**
     * The sound is not registered anywhere, unlike Minecraft's, which registers each one.
     */
    private static SoundEvent of(String id) { return SoundEvent.m_262824_(new ResourceLocation(id)); }
}
