// Stand-in for Forge's ForgeSoundType: only what mti calls.
package net.minecraftforge.common.util;

public class ForgeSoundType {}
