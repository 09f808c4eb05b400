// Stand-in for Forge's ModConfig: one mod's config file of a type, tracked by ConfigTracker; only what mti and the launcher call.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import net.minecraftforge.fml.ModContainer;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final IConfigSpec<?> spec;
    private final ModContainer container;
    private final String fileName;
    private CommentedConfig configData;

    public ModConfig(Type type, IConfigSpec<?> spec, ModContainer container, String fileName) {
        this.type = type; this.spec = spec; this.container = container; this.fileName = fileName;
        ConfigTracker.INSTANCE.trackConfig(this);
    }

    public Type getType() { return type; }
    public IConfigSpec<?> getSpec() { return spec; }
    public String getModId() { return container.getModId(); }
    public String getFileName() { return fileName; }
    public CommentedConfig getConfigData() { return configData; }
    /**
     * This stub does nothing when the data is null or not a file config, whereas Forge casts it to
     * a file config and would throw.
     */
    public void save() { if (configData instanceof FileConfig file) file.save(); }

    ModContainer getContainer() { return container; }
    void setConfigData(CommentedConfig data) { configData = data; spec.acceptConfig(data); }
}
