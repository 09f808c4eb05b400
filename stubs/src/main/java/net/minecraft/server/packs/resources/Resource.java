// Stand-in for Minecraft 1.20.1's Resource: one file of a mod's data or assets.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource {
    private final Path path;

    /**
     * Backed by a plain file path, unlike the game's pack-backed resource.
     */
    public Resource(Path path) { this.path = path; }

    public InputStream m_215507_() throws IOException { return Files.newInputStream(path); }
    public BufferedReader m_215508_() throws IOException { return Files.newBufferedReader(path, StandardCharsets.UTF_8); }
    @Override public String toString() { return "Resource{" + path.toUri() + "}"; }
}
