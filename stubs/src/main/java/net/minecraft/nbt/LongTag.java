// Stand-in for Minecraft 1.20.1's LongTag: a long NBT value.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    public LongTag(long value) { super(value, TAG_LONG, "L"); }
}
