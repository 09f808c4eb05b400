// Stand-in for Forge's ModLoadingContext: the container of the mod being constructed.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * One context for the whole process, while Forge keeps one per thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer active;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return active; }
    public void setActiveContainer(ModContainer container) { active = container; }
    public String getActiveNamespace() { return active == null ? "minecraft" : active.getModId(); }

    public <T> void registerExtensionPoint(Class<? extends T> point, Supplier<T> extension) { active.registerExtensionPoint(point, extension); }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) { active.addConfig(new ModConfig(type, spec, active, fileName)); }
}
