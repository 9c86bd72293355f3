// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Forge's part of the start, once per JVM: for each mod in each META-INF/mods.toml, construct its @Mod class,
 * register its @Mod.EventBusSubscriber classes on the game bus, post the registration, load its configs from
 * config/modid-type.toml when that file exists, then post the common setup and run the work it queued.
 */
public final class StandInLoader {
    private static boolean loaded;

    private StandInLoader() {}

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            for (URL url : Collections.list(StandInLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Config toml;
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    toml = new TomlParser().parse(in);
                }
                List<Class<?>> classes = classesBeside(url.toURI());
                for (Config mod : toml.<List<Config>>get("mods")) {
                    loadMod(mod.get("modId"), classes);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void loadMod(String modId, List<Class<?>> classes) throws Exception {
        IEventBus bus = new EventBus();
        ModLoadingContext context = new ModLoadingContext();
        ModLoadingContext.set(context);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
        Language.load(modId);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                c.getConstructor().newInstance();
            }
        }
        for (Class<?> c : classes) {
            // This annotation has no bus or Dist, so every matching subscriber goes to the game
            // bus, while Forge can route one to the mod bus or skip it on a side.
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && s.modid().equals(modId)) {
                MinecraftForge.EVENT_BUS.register(c);
            }
        }
        // This is posted once per mod here, while Forge posts one RegisterEvent per registry.
        bus.post(new RegisterEvent());
        for (var entry : context.configs.entrySet()) {
            Path file = Path.of("config", modId + "-" + entry.getKey().name().toLowerCase(Locale.ROOT) + ".toml");
            // A missing file is skipped, so nothing is loaded, while Forge creates the file from
            // the spec.
            if (Files.exists(file)) {
                try (Reader in = Files.newBufferedReader(file)) {
                    Config values = new TomlParser().parse(in);
                    ((ForgeConfigSpec) entry.getValue()).getValues().forEach(v -> v.load(values.get(v.getPath())));
                }
            }
        }
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        bus.post(setup);
        setup.runWork();
    }

    /** Every class in the classpath directory that holds the mods.toml. */
    private static List<Class<?>> classesBeside(URI toml) throws Exception {
        Path root = Path.of(toml).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString().replace('\\', '/');
                if (name.endsWith(".class") && !name.contains("-")) {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                            StandInLoader.class.getClassLoader()));
                }
            }
        }
        return classes;
    }
}
