// Stand-in for Minecraft 1.20.1's ShaderInstance: reads a core shader's JSON (assets/<ns>/shaders/core/<name>.json) and its two programs; nothing is compiled.
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    public final String vertex, fragment;

    /**
     * Other JSON keys, such as uniforms and samplers, go unread.
     */
    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
        JsonObject json;
        try (BufferedReader in = open(provider, name, ".json")) { json = JsonParser.parseReader(in).getAsJsonObject(); }
        vertex = program(provider, json.get("vertex").getAsString(), ".vsh");
        fragment = program(provider, json.get("fragment").getAsString(), ".fsh");
    }

    /**
     * Returns the text as read, with #moj_import lines left in place, which Minecraft's
     * preprocessor inlines.
     */
    private static String program(ResourceProvider provider, String id, String ext) throws IOException {
        try (BufferedReader in = open(provider, new ResourceLocation(id), ext)) { return in.lines().collect(Collectors.joining("\n")); }
    }

    private static BufferedReader open(ResourceProvider provider, ResourceLocation id, String ext) throws IOException {
        ResourceLocation file = new ResourceLocation(id.m_135827_(), "shaders/core/" + id.m_135815_() + ext);
        return provider.m_213713_(file).orElseThrow(() -> new FileNotFoundException(file.toString())).m_215508_();
    }
}
