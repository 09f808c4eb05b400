// Stand-in for Minecraft 1.20.1's I18n: the en_us tables of minecraft and each loaded mod, from assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.JsonParser;

import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;

public class I18n {
    private static Map<String, String> table;

    public static boolean m_118936_(String key) { return table().containsKey(key); }

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        Map<String, String> t = new HashMap<>();
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        if (ModList.get() != null) for (ModContainer mod : ModList.get().containers()) namespaces.add(mod.getModId());
        try {
            for (String ns : namespaces)
                for (URL url : Collections.list(I18n.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json")))
                    try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> t.put(e.getKey(), e.getValue().getAsString())); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        // Before a mod list exists nothing is cached, so each call reloads the files, where
        // Minecraft's I18n reads the language the client last loaded.
        if (ModList.get() != null) table = t;
        return t;
    }
}
