// Stand-in for Minecraft's MinecraftServer: opens every server data pack and loads its recipes and advancements.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.item.crafting.RecipeManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(MinecraftServer.class);

    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    /**
     * Every pack each source hands over is opened and loaded here, unlike Minecraft, which loads
     * only the selected packs.
     */
    public MinecraftServer(List<RepositorySource> sources) {
        for (RepositorySource source : sources) {
            source.loadPacks(pack -> pack.open().forEach(resources -> {
                load(resources, "recipe", recipeManager::load);
                load(resources, "advancement", advancements::load);
                resources.close();
            }));
        }
    }

    /** Loads each {@code <dir>/<path>.json} of every namespace as {@code namespace:path}; a file that fails is logged and skipped. */
    private static void load(PackResources resources, String dir, BiConsumer<Identifier, JsonObject> loader) {
        for (String namespace : resources.getNamespaces(PackType.SERVER_DATA)) {
            resources.listResources(PackType.SERVER_DATA, namespace, dir + "/", (file, supplier) -> {
                String path = file.getPath();
                Identifier id = Identifier.fromNamespaceAndPath(namespace, path.substring(dir.length() + 1, path.length() - ".json".length()));
                try (InputStream in = supplier.get(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    loader.accept(id, JsonParser.parseReader(reader).getAsJsonObject());
                } catch (Exception e) {
                    LOGGER.error("Couldn't load {} {}: {}", dir, id, e.getMessage());
                }
            });
        }
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }
}
