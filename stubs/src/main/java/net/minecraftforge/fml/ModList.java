// Stand-in for Forge's ModList: which mod ids are loaded, as the launcher found them.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static ModList instance;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() { return instance; }
    /**
     * Forge builds its list from mod files and mod infos, not from containers.
     */
    public static ModList of(Iterable<ModContainer> containers) {
        ModList list = new ModList();
        for (ModContainer c : containers) list.mods.put(c.getModId(), c);
        return instance = list;
    }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }
    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
    public Iterable<ModContainer> containers() { return mods.values(); }
}
