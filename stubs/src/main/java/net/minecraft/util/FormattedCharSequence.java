// Stand-in for Minecraft 1.20.1's FormattedCharSequence: only what mti calls.
package net.minecraft.util;

public class FormattedCharSequence {}
