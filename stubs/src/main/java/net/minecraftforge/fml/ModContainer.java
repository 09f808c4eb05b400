// Stand-in for Forge's ModContainer: a mod's id, its own mod bus and its extension points.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Concrete here, while Forge's ModContainer is abstract and its getEventBus belongs to
 * FMLModContainer.
 */
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId) { this.modId = modId; }

    public String getModId() { return modId; }
    public IEventBus getEventBus() { return eventBus; }
    public void addConfig(ModConfig config) { configs.add(config); }
    public List<ModConfig> getConfigs() { return configs; }
    public <T> void registerExtensionPoint(Class<? extends T> point, Supplier<T> extension) { extensionPoints.put(point, extension); }
    @SuppressWarnings("unchecked")
    public <T> java.util.Optional<T> getCustomExtension(Class<T> point) { return java.util.Optional.ofNullable(extensionPoints.get(point)).map(s -> (T) s.get()); }
}
