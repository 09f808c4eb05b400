// Stand-in for Forge's MutableHashedLinkedMap: only what mti calls.
package net.minecraftforge.common.util;

public class MutableHashedLinkedMap<T0, T1> {}
