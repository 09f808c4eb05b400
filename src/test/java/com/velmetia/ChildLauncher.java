package com.velmetia;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.Launcher;

/** Starts the launcher, or a main that starts it, in a JVM of its own, with the given optional mods present (what they switch is fixed per process); returns what it printed. */
public final class ChildLauncher {
    public static String run(String mods) throws Exception { return run(mods, Launcher.class); }

    public static String run(String mods, Class<?> main) throws Exception {
        StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
        if (ChildLauncher.class.getClassLoader() instanceof URLClassLoader loader)
            for (URL url : loader.getURLs()) cp.append(File.pathSeparator).append(Path.of(url.toURI()));
        String java = ProcessHandle.current().info().command().orElse(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        Process child = new ProcessBuilder(java, "-cp", cp.toString(), "-Dstandin.mods=" + mods, "-Dstandin.gameDir=" + Files.createTempDirectory("mti-child"),
                main.getName()).redirectErrorStream(true).start();
        String out = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (child.waitFor() != 0) throw new AssertionError("The child launcher failed:\n" + out);
        return out;
    }

    private ChildLauncher() {}
}
