// Stand-in for Minecraft 1.20.1's CompoundTag: named tags, with the typed puts and gets mti calls.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    // Reads a compound from any format (e.g. JSON) and writes it to any, converting value by value.
    public static final Codec<CompoundTag> f_128325_ = new Codec<>() {
        public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T in) { return toTag(ops, in).flatMap(t -> t instanceof CompoundTag c ? DataResult.success(c) : DataResult.error(() -> "Not a compound tag: " + t)); }
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag v) { return DataResult.success(fromTag(ops, v)); }
    };
    /**
     * Keys keep insertion order here; the game's compound keeps its tags in a hash map, so its key
     * order is not insertion order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private static <T> DataResult<Tag> toTag(DynamicOps<T> ops, T in) {
        if (ops == NbtOps.f_128958_) return DataResult.success((Tag) in);
        if (ops.getMap(in).result().isPresent()) {
            CompoundTag tag = new CompoundTag();
            for (Map.Entry<String, T> e : ops.getMap(in).result().get().entrySet()) {
                DataResult<Tag> value = toTag(ops, e.getValue());
                if (value.result().isEmpty()) return value;
                tag.tags.put(e.getKey(), value.result().get());
            }
            return DataResult.success(tag);
        }
        if (ops.getStream(in).result().isPresent()) {
            ListTag list = new ListTag();
            for (T t : ops.getStream(in).result().get().toList()) {
                DataResult<Tag> value = toTag(ops, t);
                if (value.result().isEmpty()) return value;
                list.add(value.result().get());
            }
            return DataResult.success(list);
        }
        DataResult<String> string = ops.getStringValue(in);
        if (string.result().isPresent()) return string.map(StringTag::new);
        return ops.getNumberValue(in).result().isPresent() ? ops.getNumberValue(in).map(NbtOps.f_128958_::createNumeric) : ops.getBooleanValue(in).map(b -> new ByteTag((byte) (b ? 1 : 0)));
    }

    @SuppressWarnings("unchecked")
    private static <T> T fromTag(DynamicOps<T> ops, Tag tag) {
        if (ops == NbtOps.f_128958_) return (T) tag;
        if (tag instanceof CompoundTag c) { Map<String, T> map = new LinkedHashMap<>(); c.tags.forEach((k, v) -> map.put(k, fromTag(ops, v))); return ops.createMap(map); }
        if (tag instanceof ListTag l) return ops.createList(l.stream().map(t -> fromTag(ops, t)));
        return tag instanceof StringTag s ? ops.createString(s.getAsString()) : ops.createNumeric(((NumericTag) tag).getAsNumber());
    }

    @Nullable public Tag get(String key) { return tags.get(key); }
    @Nullable public Tag m_128423_(String key) { return tags.get(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }

    /**
     * A null value throws NullPointerException here, where the game's compound throws
     * IllegalArgumentException naming the key.
     */
    @Nullable public Tag m_128365_(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value)); }
    public void m_128344_(String key, byte value) { tags.put(key, new ByteTag(value)); }
    public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }
    public void m_128356_(String key, long value) { tags.put(key, new LongTag(value)); }
    public void m_128347_(String key, double value) { tags.put(key, new DoubleTag(value)); }
    public void m_128359_(String key, String value) { tags.put(key, new StringTag(value)); }
    public void m_128379_(String key, boolean value) { m_128344_(key, (byte) (value ? 1 : 0)); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean m_128425_(String key, int type) { Tag t = tags.get(key); return t != null && (t.getId() == type || type == TAG_ANY_NUMERIC && t instanceof NumericTag); }
    public int m_128440_() { return tags.size(); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public void m_128473_(String key) { tags.remove(key); }

    private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0; }
    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag(); }

    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.m_128391_(c);
            else tags.put(k, v.m_6426_());
        });
        return this;
    }

    @Override public byte getId() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() { CompoundTag copy = new CompoundTag(); tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_())); return copy; }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        // Keys print in insertion order here, while the game's text form sorts the keys before
        // printing them.
        return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
