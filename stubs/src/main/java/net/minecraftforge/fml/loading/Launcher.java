// Stand-in for Forge's mod loading: finds the mods on the class path and starts them as Forge would, no more.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Launcher {
    private static Launcher started;

    public final Path gameDir;
    public final List<ModContainer> mods = new ArrayList<>();
    public final Map<ResourceLocation, List<ResourceLocation>> added = new LinkedHashMap<>();
    private final List<Path> modRoots = new ArrayList<>();
    // Each creative tab's entries after BuildCreativeModeTabContentsEvent; each profession's trades by level after VillagerTradesEvent.
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
    public final Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades = new LinkedHashMap<>();
    public MinecraftServer server;

    private Launcher(Path gameDir) { this.gameDir = gameDir; }

    public static void main(String[] args) {
        try {
            Launcher launcher = start();
            launcher.added.forEach((registry, ids) -> System.out.println(registry + " (" + ids.size() + "): " + ids));
            System.out.println("Started " + launcher.mods.stream().map(ModContainer::getModId).toList() + " in " + launcher.gameDir.toAbsolutePath());
        } catch (Throwable t) {
            System.out.println("Error while starting: " + t);
            for (Throwable c = t.getCause(); c != null; c = c.getCause()) System.out.println("  caused by: " + c);
            t.printStackTrace();
            System.exit(1);
        }
    }

    // Starts the mods once per process; the game folder is run/ unless standin.gameDir names another.
    public static synchronized Launcher start() throws Exception {
        if (started == null) {
            Launcher launcher = new Launcher(Paths.get(System.getProperty("standin.gameDir", "run")));
            started = launcher;
            launcher.run();
        }
        return started;
    }

    public static Launcher get() { return started; }

    private void run() throws Exception {
        net.minecraft.server.Bootstrap.bootStrap();
        Files.createDirectories(gameDir.resolve("config"));
        // Optional mods that are present only by id (their classes stand in stubs/), e.g. -Dstandin.mods=moderncontentbackport.
        for (String id : System.getProperty("standin.mods", "").split(",")) if (!id.isBlank()) register(new ModContainer(id.trim()));
        Map<ModContainer, Path> roots = new LinkedHashMap<>();
        for (URL url : Collections.list(getClass().getClassLoader().getResources("META-INF/mods.toml"))) {
            Path root = rootOf(url);
            Config toml;
            try (InputStream in = url.openStream()) { toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)); }
            List<Config> entries = toml.get("mods");
            for (Config entry : entries) roots.put(register(new ModContainer(entry.get("modId"))), root);
        }
        ModList.of(mods);

        Map<String, List<Class<?>>> subscribers = new HashMap<>();
        Map<String, Class<?>> modClasses = new LinkedHashMap<>();
        for (Path root : new LinkedHashSet<>(roots.values())) scan(root, modClasses, subscribers);

        for (ModContainer mod : roots.keySet()) {
            ModLoadingContext.get().setActiveContainer(mod);
            Class<?> modClass = modClasses.get(mod.getModId());
            if (modClass != null) modClass.getConstructor().newInstance();
            for (Class<?> cls : subscribers.getOrDefault(mod.getModId(), List.of())) {
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.getEventBus() : MinecraftForge.EVENT_BUS).register(cls);
            }
            ModLoadingContext.get().setActiveContainer(null);
        }

        Path configDir = gameDir.resolve("config");
        for (ModConfig.Type type : ModConfig.Type.values()) ConfigTracker.INSTANCE.loadConfigs(type, configDir);

        fireRegistryEvents();
        postToMods(new net.minecraftforge.event.entity.EntityAttributeCreationEvent());
        postToMods(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            postToMods(new FMLClientSetupEvent());
            // Client mod-bus events in Forge's order; what they register stays in their static maps.
            postToMods(new net.minecraftforge.client.event.RegisterParticleProvidersEvent());
            postToMods(new net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions());
            postToMods(new net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers());
            postToMods(new net.minecraftforge.client.event.RegisterShadersEvent(ResourceManager.of("assets")));
        }
        // Then each creative tab's contents, the data reload, and the server: its trades (as Forge loads them at start), then ServerStartedEvent.
        BuiltInRegistries.registry(CreativeModeTabs.REGISTRY).m_203611_().forEach(tab -> {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab.m_205785_());
            tab.m_203334_().vanillaItems().forEach(event::m_246342_);
            postToMods(event);
            List<ItemStack> items = new ArrayList<>();
            event.getEntries().forEach(e -> items.add(e.getKey()));
            tabs.put(tab.m_205785_(), items);
        });
        reloadData();
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        // Only professions declared as public fields of VillagerProfession get a
        // VillagerTradesEvent here, while Forge fires it for every profession in its registry,
        // modded ones included, and also fires WandererTradesEvent, which is not posted here.
        for (Field f : VillagerProfession.class.getFields()) {
            if (f.getType() != VillagerProfession.class) continue;
            Int2ObjectMap<List<VillagerTrades.ItemListing>> byLevel = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) byLevel.put(level, new ArrayList<>());
            VillagerProfession profession = (VillagerProfession) f.get(null);
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(byLevel, profession));
            trades.put(profession, byLevel);
        }
        // ServerStartedEvent is the only server lifecycle event posted here, while Forge also
        // posts ServerAboutToStartEvent and ServerStartingEvent before it.
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    // What a data-pack reload does: the server's tags read again, and the listeners mods add run on the mods' data.
    public void reloadData() {
        if (server != null) server.reloadTags();
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        ResourceManager data = server != null ? server.m_177941_() : ResourceManager.of("data");
        for (PreparableReloadListener listener : event.getListeners()) listener.reload(data);
    }

    private ModContainer register(ModContainer mod) {
        mods.add(mod);
        FMLLoader.getLoadingModList().add(mod.getModId());
        return mod;
    }

    // Every registry Registries names gets its event.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fireRegistryEvents() throws IllegalAccessException {
        for (Field f : Registries.class.getFields()) if (f.get(null) instanceof ResourceKey key) BuiltInRegistries.registry(key);
        // Forge's order: the vanilla registries in the order the game creates them, then the others.
        List<MappedRegistry<?>> order = new ArrayList<>();
        for (String id : new String[] {"sound_event", "fluid", "mob_effect", "block", "enchantment", "entity_type", "item", "potion", "particle_type", "block_entity_type"})
            order.add(BuiltInRegistries.registry(ResourceKey.m_135788_(new ResourceLocation(id))));
        for (MappedRegistry<?> r : BuiltInRegistries.all()) if (!order.contains(r)) order.add(r);
        for (MappedRegistry<?> registry : order) {
            Set<ResourceLocation> before = new HashSet<>(registry.m_6566_());
            postToMods(new RegisterEvent(registry.m_123023_(), registry));
            List<ResourceLocation> now = registry.m_6566_().stream().filter(id -> !before.contains(id)).toList();
            if (!now.isEmpty()) added.put(registry.m_123023_().m_135782_(), now);
        }
    }

    public void postToMods(Event event) {
        // Mods are visited in registration order, with standin.mods ids first and then mods.toml
        // entries as the class path lists them, while Forge sorts mods by their dependencies.
        for (ModContainer mod : mods) {
            ModLoadingContext.get().setActiveContainer(mod);
            try { mod.getEventBus().post(event); }
            finally { ModLoadingContext.get().setActiveContainer(null); }
            // Each mod's enqueued work runs right after that mod's handlers, before the next mod
            // sees the event, while Forge runs all enqueued work after every mod has handled it.
            if (event instanceof ParallelDispatchEvent p) p.runEnqueuedWork();
        }
    }

    private static Path rootOf(URL url) throws IOException, URISyntaxException {
        if (url.getProtocol().equals("jar")) return Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
        return Paths.get(url.toURI()).getParent().getParent();
    }

    // Finds @Mod and @Mod.EventBusSubscriber classes by their annotation descriptors, then loads only those.
    private void scan(Path root, Map<String, Class<?>> modClasses, Map<String, List<Class<?>>> subscribers) throws IOException, ClassNotFoundException {
        modRoots.add(root);
        Map<String, byte[]> classes = new TreeMap<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList())
                    classes.put(root.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                for (var e : Collections.list(jar.entries()))
                    if (e.getName().endsWith(".class")) classes.put(e.getName(), jar.getInputStream(e).readAllBytes());
            }
        }
        for (Map.Entry<String, byte[]> e : classes.entrySet()) {
            String bytes = new String(e.getValue(), StandardCharsets.ISO_8859_1);
            boolean mod = bytes.contains("Lnet/minecraftforge/fml/common/Mod;");
            boolean sub = bytes.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
            if (!mod && !sub) continue;
            String name = e.getKey().substring(0, e.getKey().length() - 6).replace('/', '.');
            Class<?> cls = Class.forName(name, false, getClass().getClassLoader());
            Mod m = cls.getAnnotation(Mod.class);
            if (m != null) modClasses.put(m.value(), cls);
            Mod.EventBusSubscriber s = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber that leaves modid at its default "" is filed under "", so the loop over
            // mods registers it only for a mod whose id is empty, while Forge uses the mod of the
            // file that holds the class.
            if (s != null) subscribers.computeIfAbsent(s.modid(), k -> new ArrayList<>()).add(cls);
        }
    }

    public List<Path> modRoots() { return modRoots; }
}
