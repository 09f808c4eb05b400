// Stand-in for Minecraft 1.20.1's EntityDataSerializer: a synched value's copy.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T m_7020_(T value);
}
