// Stand-in for Minecraft 1.20.1's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }
    public String m_128778_(int index) { return index >= 0 && index < list.size() && list.get(index) instanceof StringTag s ? s.getAsString() : ""; }
    public double m_128772_(int index) { return index >= 0 && index < list.size() && list.get(index) instanceof DoubleTag d ? d.getAsNumber().doubleValue() : 0.0; }

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    /**
     * Set is not overridden, so set(index, tag) throws UnsupportedOperationException from
     * AbstractList, while the game's list replaces the element.
     */
    @Override public Tag remove(int index) { return list.remove(index); }

    @Override
    public void add(int index, Tag tag) {
        if (!list.isEmpty() && tag.getId() != getElementType())
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + getElementType());
        list.add(index, tag);
    }

    @Override public byte getId() { return TAG_LIST; }
    @Override public ListTag m_6426_() { ListTag copy = new ListTag(); list.forEach(t -> copy.add(t.m_6426_())); return copy; }
    @Override public String toString() { return list.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]")); }
}
