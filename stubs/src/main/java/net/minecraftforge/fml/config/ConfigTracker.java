// Stand-in for Forge's ConfigTracker: tracks every ModConfig, loads each from its TOML file through NightConfig and fires the config events.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final Map<String, ModConfig> fileMap = new ConcurrentHashMap<>();
    private final Map<ModConfig.Type, Set<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    private ConfigTracker() { for (ModConfig.Type t : ModConfig.Type.values()) configSets.put(t, Collections.synchronizedSet(new LinkedHashSet<>())); }

    void trackConfig(ModConfig config) {
        if (fileMap.putIfAbsent(config.getFileName(), config) != null) throw new IllegalStateException("Duplicate config file " + config.getFileName() + " registered by " + config.getModId());
        configSets.get(config.getType()).add(config);
    }

    public Map<ModConfig.Type, Set<ModConfig>> configSets() { return configSets; }

    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configSets.get(type).toArray(new ModConfig[0])) {
            Path file = configDir.resolve(config.getFileName());
            try { Files.createDirectories(file.getParent()); } catch (IOException e) { throw new UncheckedIOException(e); }
            // Forge builds its file configs with auto-reload and a file watcher, but here the file
            // is read only when loadConfigs or reloadConfig runs.
            CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
            readAndCorrect(config, data);
            config.getContainer().getEventBus().post(new ModConfigEvent.Loading(config));
        }
    }

    public void reloadConfig(ModConfig config) {
        // Forge has no such public method, since its watcher reloads changed files by itself.
        if (!(config.getConfigData() instanceof CommentedFileConfig data)) throw new IllegalStateException("Config " + config.getFileName() + " was never loaded");
        readAndCorrect(config, data);
        config.getContainer().getEventBus().post(new ModConfigEvent.Reloading(config));
    }

    private static void readAndCorrect(ModConfig config, CommentedFileConfig data) {
        if (!Files.exists(data.getNioPath())) data.clear();
        data.load();
        if (!config.getSpec().isCorrect(data)) {
            config.getSpec().correct(data);
            data.save();
        }
        config.setConfigData(data);
    }
}
