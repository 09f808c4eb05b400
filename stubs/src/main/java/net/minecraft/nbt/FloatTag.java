// Stand-in for Minecraft 1.20.1's FloatTag: a float NBT value.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    public FloatTag(float value) { super(value, TAG_FLOAT, "f"); }
}
