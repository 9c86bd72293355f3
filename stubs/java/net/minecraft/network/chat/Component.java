// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public interface Component {
    /** The text a player reads, through the loaded en_us files. */
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    class Serializer {
        public static String m_130703_(Component c) { return json(c).toString(); }

        private static JsonElement json(Object o) {
            if (!(o instanceof MutableComponent c)) {
                // Numbers are written as JSON numbers here; the game writes every non-component
                // argument as a string.
                return o instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(o));
            }
            JsonObject j = new JsonObject();
            if (c.key == null) {
                j.addProperty("text", c.text);
                return j;
            }
            j.addProperty("translate", c.key);
            if (c.args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object a : c.args) {
                    with.add(json(a));
                }
                j.add("with", with);
            }
            return j;
        }

        public static MutableComponent m_130701_(String s) {
            if (s == null || s.isBlank()) {
                return null;
            }
            return parse(JsonParser.parseString(s));
        }

        private static MutableComponent parse(JsonElement e) {
            if (e.isJsonPrimitive()) {
                return m_237113_(e.getAsString());
            }
            // A JSON array throws here, while the game joins its elements into one component.
            if (!e.isJsonObject()) {
                throw new JsonParseException("Not a component: " + e);
            }
            JsonObject j = e.getAsJsonObject();
            // Style fields and extra are ignored here, though the game reads them.
            if (j.has("text")) {
                return m_237113_(j.get("text").getAsString());
            }
            if (!j.has("translate")) {
                throw new JsonParseException("Not a component: " + e);
            }
            JsonArray with = j.has("with") ? j.getAsJsonArray("with") : new JsonArray();
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = parse(with.get(i));
            }
            return m_237110_(j.get("translate").getAsString(), args);
        }
    }
}
