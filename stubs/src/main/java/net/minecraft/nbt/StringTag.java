// Stand-in for Minecraft 1.20.1's StringTag: an immutable string NBT value.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String value;

    public StringTag(String value) { this.value = java.util.Objects.requireNonNull(value); }

    public static StringTag m_129297_(String value) { return new StringTag(value); }
    public String getAsString() { return value; }
    @Override public byte getId() { return TAG_STRING; }
    @Override public StringTag m_6426_() { return this; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return quote(value); }

    /**
     * Always uses double quotes; the game switches to single quotes for text containing one.
     */
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
