// Stand-in for the NeoForge loader and game start: loads every mod on the class path and runs the game tests.
package standin;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private static MinecraftServer server;
    private static IEventBus modBus;
    private static RegisterGameTestsEvent gameTests;

    private Launcher() {
    }

    public static void main(String[] args) {
        Dist dist = args.length > 0 && args[0].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        Map<Identifier, String> failures = runGameTests(start(dist, Path.of("run")));
        failures.forEach((id, failure) -> System.out.println((failure == null ? "PASS " : "FAIL ") + id + (failure == null ? "" : ": " + failure)));
        long failed = failures.values().stream().filter(f -> f != null).count();
        System.out.println((failures.size() - failed) + " passed, " + failed + " failed");
        if (failed > 0) System.exit(1);
    }

    /** Loads the game once per JVM with every mod on the class path, and returns its server. */
    public static synchronized MinecraftServer start(Dist dist, Path gameDir) {
        if (server != null) return server;
        FMLEnvironment.dist = dist;
        FMLPaths.loadAbsolutePaths(gameDir);
        // Bootstraps vanilla: Items registers a block item for each of Blocks, then the axe.
        Items.IRON_AXE.getClass();
        modBus = BusBuilder.builder().build();
        try (ScanResult scan = new ClassGraph().enableClassInfo().enableAnnotationInfo().scan()) {
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class)) {
                String modId = (String) info.getAnnotationInfo(Mod.class).getParameterValues().getValue("value");
                // Only a constructor taking exactly an IEventBus and a ModContainer is looked up,
                // where FML can inject other parameter lists, and every mod gets this one shared
                // bus rather than a bus of its own.
                info.loadClass().getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId));
            }
            // The annotation's modid is never read here, so each subscriber's listeners go onto
            // the shared buses whatever mod it names.
            for (ClassInfo info : scan.getClassesWithAnnotation(EventBusSubscriber.class)) subscribe(info.loadClass(), modBus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A mod failed to load", e);
        }
        // Only the block and item registries get a RegisterEvent here; NeoForge posts one for
        // every registry.
        modBus.post(new RegisterEvent(Registries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM));
        if (dist == Dist.CLIENT) {
            CreativeModeTabs.buildAllTabContents(modBus);
            Minecraft.getInstance().getModelManager().bake(modBus);
        }
        List<RepositorySource> sources = new ArrayList<>();
        modBus.post(new AddPackFindersEvent(PackType.SERVER_DATA, sources::add));
        server = new MinecraftServer(sources);
        gameTests = modBus.post(new RegisterGameTestsEvent());
        return server;
    }

    /** The one mod bus that every mod shares. */
    public static IEventBus modBus() {
        return modBus;
    }

    /** Each static @SubscribeEvent method goes on the mod bus for mod bus events, else on the game bus. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            Class<Event> event = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), event, e -> {
                try {
                    method.invoke(null, e);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
    }

    /** Runs each registered game test in a fresh server level: its id, and null where it passed or why it failed. */
    public static Map<Identifier, String> runGameTests(MinecraftServer server) {
        Map<Identifier, String> results = new LinkedHashMap<>();
        for (Map.Entry<Identifier, FunctionGameTestInstance> test : gameTests.getTests().entrySet()) {
            GameTestHelper helper = new GameTestHelper(new ServerLevel(server));
            try {
                // The test runs once, straight through, and passes only if it has succeeded when
                // it returns; the real framework ticks a test until it succeeds or times out.
                test.getValue().run(helper);
                results.put(test.getKey(), helper.hasSucceeded() ? null : "never succeeded");
            } catch (RuntimeException e) {
                results.put(test.getKey(), String.valueOf(e.getMessage()));
            }
        }
        return results;
    }
}
