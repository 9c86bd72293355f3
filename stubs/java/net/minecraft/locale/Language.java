// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** en_us text of every namespace loaded: the stand-in's own "minecraft" and each mod's. */
public class Language {
    private static final Map<String, String> TEXT = new HashMap<>();

    static { load("minecraft"); }

    public static void load(String namespace) {
        try {
            var urls = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
            for (URL url : java.util.Collections.list(urls)) {
                try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> TEXT.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static String get(String key) { return TEXT.getOrDefault(key, key); }
}
