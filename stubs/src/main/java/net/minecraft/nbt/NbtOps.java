// Stand-in for Minecraft 1.20.1's NbtOps: codecs read and write NBT tags (f_128958_ is the instance).
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    private NbtOps() {}

    /**
     * Each boxed type keeps its own tag here (an Integer gives an IntTag), while the game's NbtOps
     * turns every number into a DoubleTag.
     */
    @Override
    public Tag createNumeric(Number n) {
        if (n instanceof Byte b) return new ByteTag(b);
        if (n instanceof Short s) return new ShortTag(s);
        if (n instanceof Integer i) return new IntTag(i);
        if (n instanceof Long l) return new LongTag(l);
        return n instanceof Float f ? new FloatTag(f) : new DoubleTag(n.doubleValue());
    }

    @Override public Tag createString(String value) { return new StringTag(value); }
    @Override public Tag createList(Stream<Tag> values) { ListTag list = new ListTag(); values.forEach(list::add); return list; }
    @Override public Tag createMap(Map<String, Tag> values) { CompoundTag tag = new CompoundTag(); values.forEach(tag::m_128365_); return tag; }

    @Override public DataResult<Number> getNumberValue(Tag in) { return in instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + in); }
    @Override public DataResult<String> getStringValue(Tag in) { return in instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + in); }
    @Override public DataResult<Stream<Tag>> getStream(Tag in) { return in instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + in); }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag in) {
        if (!(in instanceof CompoundTag c)) return DataResult.error(() -> "Not a compound: " + in);
        Map<String, Tag> map = new LinkedHashMap<>();
        c.getAllKeys().forEach(k -> map.put(k, c.get(k)));
        return DataResult.success(map);
    }

    @Override public String toString() { return "NBT"; }
}
