// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.fml;

import java.util.EnumMap;
import java.util.Map;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** The mod being constructed, set by the loader around its constructor. */
public class ModLoadingContext {
    private static ModLoadingContext current;

    public final Map<ModConfig.Type, IConfigSpec<?>> configs = new EnumMap<>(ModConfig.Type.class);

    public static ModLoadingContext get() { return current; }
    public static void set(ModLoadingContext context) { current = context; }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { configs.put(type, spec); }
}
