// Stand-in for Minecraft 1.20.1's MutableComponent: contents with appended siblings and colours.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    /**
     * Formats pile up in a list here, so repeats and order count in equals; the game folds each
     * into one style, where a later colour replaces an earlier one.
     */
    public MutableComponent m_130940_(ChatFormatting format) { formats.add(format); return this; }
    public List<Object> getArgs() { return List.of(args); }
    public List<ChatFormatting> getFormats() { return formats; }

    @Override public MutableComponent m_6881_() { return new MutableComponent(text, key, args); }
    @Override public String getString() { StringBuilder b = new StringBuilder(key != null ? key : text); siblings.forEach(s -> b.append(s.getString())); return b.toString(); }
    @Override public boolean equals(Object o) { return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key) && Arrays.equals(c.args, args) && c.siblings.equals(siblings) && c.formats.equals(formats); }
    @Override public int hashCode() { return Objects.hash(text, key, siblings, formats) * 31 + Arrays.hashCode(args); }
    @Override public String toString() { return (key != null ? "translation{" + key + ", " + Arrays.toString(args) + "}" : "literal{" + text + "}") + (siblings.isEmpty() ? "" : siblings) + formats; }
}
