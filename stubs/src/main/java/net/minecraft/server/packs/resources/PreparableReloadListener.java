// Stand-in for Minecraft 1.20.1's PreparableReloadListener: reload(manager) reads the data and applies it, in one step.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
