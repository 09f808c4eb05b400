// Stand-in for Minecraft 1.20.1's ResourceManager: the mods' own data/ (or assets/) files, from the mod roots the launcher found.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.Launcher;

public interface ResourceManager extends ResourceProvider {
    Optional<Resource> m_213713_(ResourceLocation id);
    // Files under <type>/<namespace>/<dir>/, by their id <namespace>:<dir>/<rest of the path>.
    Map<ResourceLocation, Resource> m_214159_(String dir, Predicate<ResourceLocation> filter);

    // Stand-in helper: "data" for the server's files, "assets" for the client's.
    static ResourceManager of(String type) {
        List<Path> roots = new ArrayList<>();
        if (Launcher.get() != null) for (Path root : Launcher.get().modRoots()) roots.add(ModFiles.open(root));
        return new ModFiles(type, roots);
    }

    record ModFiles(String type, List<Path> roots) implements ResourceManager {
        private static final Map<Path, FileSystem> JARS = new HashMap<>();

        static synchronized Path open(Path root) {
            if (Files.isDirectory(root)) return root;
            try { return JARS.computeIfAbsent(root, r -> { try { return FileSystems.newFileSystem(r, (ClassLoader) null); } catch (IOException e) { throw new UncheckedIOException(e); } }).getPath("/"); }
            catch (UncheckedIOException e) { throw new IllegalStateException("Cannot read mod file " + root, e); }
        }

        /**
         * Takes the first root that holds the file, where Minecraft's manager takes the pack added
         * last.
         */
        @Override public Optional<Resource> m_213713_(ResourceLocation id) {
            for (Path root : roots) {
                Path p = root.resolve(type).resolve(id.m_135827_()).resolve(id.m_135815_());
                if (Files.isRegularFile(p)) return Optional.of(new Resource(p));
            }
            return Optional.empty();
        }

        @Override public Map<ResourceLocation, Resource> m_214159_(String dir, Predicate<ResourceLocation> filter) {
            // Sorted by the id's text, where Minecraft's map orders ids by path, then namespace.
            Map<ResourceLocation, Resource> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
            for (Path root : roots) {
                Path base = root.resolve(type);
                if (!Files.isDirectory(base)) continue;
                try (Stream<Path> namespaces = Files.list(base)) {
                    for (Path ns : namespaces.filter(Files::isDirectory).toList()) {
                        if (!Files.isDirectory(ns.resolve(dir))) continue;
                        try (Stream<Path> files = Files.walk(ns.resolve(dir))) {
                            for (Path f : files.filter(Files::isRegularFile).toList()) {
                                ResourceLocation id = new ResourceLocation(ns.getFileName().toString().replace("/", ""), ns.relativize(f).toString().replace('\\', '/'));
                                if (filter.test(id)) out.putIfAbsent(id, new Resource(f));
                            }
                        }
                    }
                } catch (IOException e) { throw new UncheckedIOException(e); }
            }
            return out;
        }
    }
}
