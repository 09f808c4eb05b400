// Stand-in for Minecraft 1.20.1's FormattedCharSequence: a line of text as shown.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
