// Stand-in for Forge's FMLLoader: the mod files found at start, by mod id.
package net.minecraftforge.fml.loading;

import java.util.HashSet;
import java.util.Set;

public final class FMLLoader {
    private static final LoadingModList LOADING = new LoadingModList();

    public static LoadingModList getLoadingModList() { return LOADING; }

    public static final class LoadingModList {
        private final Set<String> ids = new HashSet<>();
        public void add(String modId) { ids.add(modId); }
        public ModFileInfo getModFileById(String modId) { return ids.contains(modId) ? new ModFileInfo(modId) : null; }
    }

    public record ModFileInfo(String modId) {}

    private FMLLoader() {}
}
