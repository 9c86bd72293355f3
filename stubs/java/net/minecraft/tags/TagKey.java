// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.tags;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Its members are read once from data/ns/tags/folder/name.json in every classpath root. */
public class TagKey<T> {
    private final ResourceLocation location;
    private final String folder;
    private Set<String> values;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        String p = registry.location().getPath();
        this.folder = p.equals("damage_type") ? p : p + "s";
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public synchronized boolean contains(String id) {
        if (values == null) {
            values = new HashSet<>();
            String path = "data/" + location.getNamespace() + "/tags/" + folder + "/" + location.getPath() + ".json";
            try {
                for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(path))) {
                    try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        // Entries are kept as plain strings: a #tag reference is not expanded, an
                        // object entry throws, and replace is ignored, so all roots merge.
                        JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return values.contains(id);
    }
}
