// Stand-in for Forge's mod loader (FML): loads mods in one JVM as the game does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.github.alexthe666.iceandfire.IceAndFire;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Constructs each @Mod class with its own mod bus, registers its @Mod.EventBusSubscriber classes
 * for this side, then fires the mod-bus events in the game's order. Registries are global, so a
 * JVM loads its mods once: later calls get the same loader back.
 */
public final class ModLoader {
    /** The mods installed in the host that addons build on: loaded before the mods asked for. */
    private static final List<Class<?>> HOST_MODS = List.of(IceAndFire.class);

    private static ModLoader loaded;

    private final Dist dist;
    private final List<LoadedMod> mods = new ArrayList<>();

    /** A constructed mod: its id, the @Mod instance and its mod bus. */
    public record LoadedMod(String id, Object instance, IEventBus bus) {
    }

    private ModLoader(Dist dist) {
        this.dist = dist;
    }

    /** Loads the host's mods, then these (dependencies first), on that side and runs their start: on a client up to AddLayers. */
    public static synchronized ModLoader load(Dist dist, Class<?>... modClasses) {
        if (loaded != null) {
            if (loaded.dist != dist) throw new IllegalStateException("Mods are already loaded as " + loaded.dist);
            for (Class<?> modClass : modClasses) {
                if (loaded.mods.stream().noneMatch(m -> m.instance().getClass() == modClass)) {
                    throw new IllegalStateException("Mods are already loaded; " + modClass.getName() + " was not among them");
                }
            }
            return loaded;
        }
        ModLoader loader = new ModLoader(dist);
        for (Class<?> modClass : HOST_MODS) loader.construct(modClass);
        for (Class<?> modClass : modClasses) loader.construct(modClass);
        loader.start();
        loaded = loader;
        return loader;
    }

    /** Posts one event to every mod bus, in load order. */
    public void postToMods(Event event) {
        for (LoadedMod mod : mods) mod.bus().post(event);
    }

    private void construct(Class<?> modClass) {
        Mod annotation = modClass.getAnnotation(Mod.class);
        if (annotation == null) throw new IllegalArgumentException(modClass.getName() + " is not a @Mod class");
        IEventBus bus = IEventBus.create();
        FMLJavaModLoadingContext.setActive(new FMLJavaModLoadingContext(bus));
        try {
            Object instance = modClass.getDeclaredConstructor().newInstance();
            registerSubscribers(annotation.value(), modClass, bus);
            mods.add(new LoadedMod(annotation.value(), instance, bus));
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new IllegalStateException("Failed to construct mod " + annotation.value(), cause);
        } finally {
            FMLJavaModLoadingContext.setActive(null);
        }
    }

    /** The game's start after construction, as far as the mod buses go. */
    private void start() {
        // One RegisterEvent per registry: blocks, then items, then the rest in the order they were made.
        List<ForgeRegistry<?>> registries = ForgeRegistry.all();
        List<Object> first = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS);
        registries.removeAll(first);
        for (Object registry : first) postToMods(new RegisterEvent((ForgeRegistry<?>) registry));
        for (ForgeRegistry<?> registry : registries) postToMods(new RegisterEvent(registry));

        postToMods(new EntityAttributeCreationEvent());
        postToMods(new SpawnPlacementRegisterEvent());
        Minecraft client = dist == Dist.CLIENT ? Minecraft.m_91087_() : null;
        if (client != null) {
            postToMods(new EntityRenderersEvent.RegisterLayerDefinitions(client.getEntityModels()));
            postToMods(new EntityRenderersEvent.RegisterRenderers(client.m_91290_(), client.getBlockEntityRenderDispatcher()));
        }
        runSetup(FMLCommonSetupEvent::new);
        if (client != null) {
            runSetup(FMLClientSetupEvent::new);
            client.reloadResources();
            postToMods(new EntityRenderersEvent.AddLayers(client.m_91290_()));
        }
    }

    /** Posts a fresh setup event to each mod bus, then runs the work they enqueued, mod by mod. */
    private void runSetup(Supplier<? extends ParallelDispatchEvent> setupEvent) {
        List<ParallelDispatchEvent> events = new ArrayList<>();
        for (LoadedMod mod : mods) {
            ParallelDispatchEvent event = setupEvent.get();
            mod.bus().post(event);
            events.add(event);
        }
        events.forEach(ParallelDispatchEvent::runEnqueuedWork);
    }

    /** Registers the mod's @Mod.EventBusSubscriber classes (found in the @Mod class's package) on their bus, for this side. */
    private void registerSubscribers(String modId, Class<?> modClass, IEventBus modBus) {
        for (Class<?> type : modClasses(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
    }

    /** Every class in the @Mod class's package and below, from its classpath directory or jar, loaded without initializing. */
    private static List<Class<?>> modClasses(Class<?> modClass) {
        String prefix = modClass.getPackageName().replace('.', '/') + "/";
        List<String> files = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> walk = Files.walk(root.resolve(prefix))) {
                    walk.map(p -> root.relativize(p).toString().replace(java.io.File.separatorChar, '/')).forEach(files::add);
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(prefix)).forEach(files::add);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the classes of " + modClass.getName(), e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String file : files.stream().filter(f -> f.endsWith(".class") && !f.endsWith("-info.class")).sorted().toList()) {
            String name = file.substring(0, file.length() - ".class".length()).replace('/', '.');
            try {
                classes.add(Class.forName(name, false, modClass.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // A class whose dependencies are not present on this side cannot be a subscriber here.
            }
        }
        return classes;
    }
}
