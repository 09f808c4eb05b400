// Stand-in for Minecraft 1.20.1's Component: literal and translatable text; getString gives the text or, untranslated, the key.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    String getString();
    MutableComponent m_6881_();
    default FormattedCharSequence m_7532_() { return this::getString; }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }

    // Components in NBT, as JSON: {"text": ...} or {"translate": ...}; arguments and styles are not kept.
    class Serializer {
        public static String toJson(Component c) {
            JsonObject json = new JsonObject();
            MutableComponent m = c.m_6881_();
            if (m.key != null) json.addProperty("translate", m.key); else json.addProperty("text", m.text);
            return json.toString();
        }
        public static MutableComponent fromJson(String s) {
            JsonObject json = JsonParser.parseString(s).getAsJsonObject();
            return json.has("translate") ? m_237115_(json.get("translate").getAsString()) : m_237113_(json.get("text").getAsString());
        }
    }
}
