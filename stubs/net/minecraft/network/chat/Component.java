// Stand-in for Minecraft's Component: only what this mod calls.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

import net.minecraft.ChatFormatting;

/** Chat text: literal or translatable, with the formatting asked for (never drawn). */
public interface Component {
    /** The plain text; translatable text is looked up in the lang files (the key if missing). */
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    public static class Serializer {
        /** The component as chat JSON: {"text": ...} or {"translate": ...} plus its formatting. */
        public static String m_130703_(Component component) {
            JsonObject json = new JsonObject();
            if (component instanceof MutableComponent m) {
                json.addProperty(m.translatable ? "translate" : "text", m.raw);
                for (ChatFormatting f : m.formats) {
                    if (f.isColor()) {
                        json.addProperty("color", f.name().toLowerCase());
                    } else {
                        json.addProperty(f.name().toLowerCase(), true);
                    }
                }
            } else {
                json.addProperty("text", component.getString());
            }
            return json.toString();
        }
    }
}
