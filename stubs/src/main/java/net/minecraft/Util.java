// Stand-in for Minecraft 1.20.1's Util: only what mti calls.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.util.RandomSource;

public final class Util {
    public static <T> void m_214673_(ObjectArrayList<T> list, RandomSource random) {
        for (int i = list.size(); i > 1; i--) list.set(i - 1, list.set(random.m_188503_(i), list.get(i - 1)));
    }

    public static <T, R> Function<T, R> m_143827_(Function<T, R> function) { Map<T, R> made = new ConcurrentHashMap<>(); return t -> made.computeIfAbsent(t, function); }

    private Util() {}
}
