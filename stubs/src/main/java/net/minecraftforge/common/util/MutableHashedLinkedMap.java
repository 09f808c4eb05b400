// Stand-in for Forge's MutableHashedLinkedMap: an ordered map whose keys are told apart by an id function.
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class MutableHashedLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final Function<? super K, ?> id;
    private final List<Map.Entry<K, V>> entries = new ArrayList<>();

    public MutableHashedLinkedMap(Function<? super K, ?> id) { this.id = id; }

    private int indexOf(K key) {
        Object k = id.apply(key);
        for (int i = 0; i < entries.size(); i++) if (Objects.equals(id.apply(entries.get(i).getKey()), k)) return i;
        return -1;
    }
    public V put(K key, V value) {
        int i = indexOf(key);
        if (i >= 0) return entries.set(i, Map.entry(key, value)).getValue();
        entries.add(Map.entry(key, value));
        return null;
    }
    public boolean contains(K key) { return indexOf(key) >= 0; }
    public V remove(K key) { int i = indexOf(key); return i < 0 ? null : entries.remove(i).getValue(); }
    // Moves or inserts key right after an entry already present; throws when that entry is absent.
    public V putAfter(K after, K key, V value) {
        if (indexOf(after) < 0) throw new IllegalArgumentException("No entry " + after + " to put " + key + " after");
        V old = remove(key);
        entries.add(indexOf(after) + 1, Map.entry(key, value));
        return old;
    }
    // Moves or inserts key right before an entry already present; throws when that entry is absent.
    public V putBefore(K before, K key, V value) {
        if (indexOf(before) < 0) throw new IllegalArgumentException("No entry " + before + " to put " + key + " before");
        V old = remove(key);
        entries.add(indexOf(before), Map.entry(key, value));
        return old;
    }
    @Override public Iterator<Map.Entry<K, V>> iterator() { return entries.iterator(); }
}
