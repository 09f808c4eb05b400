// Stand-in for Minecraft 1.20.1's ByteTag: a byte NBT value.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    public ByteTag(byte value) { super(value, TAG_BYTE, "b"); }
}
