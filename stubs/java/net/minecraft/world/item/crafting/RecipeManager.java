// Stand-in for Minecraft's RecipeManager: the loaded recipes by id, and the crafting match.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    /** Loads one recipe file; only shaped crafting is known to the stand-in. */
    public void load(Identifier id, JsonObject json) {
        String type = json.get("type").getAsString();
        if (!type.equals("minecraft:crafting_shaped")) throw new IllegalArgumentException("Unknown recipe type " + type);
        ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
        recipes.put(key, new RecipeHolder<>(key, ShapedRecipe.fromJson(json)));
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return Optional.ofNullable(recipes.get(key));
    }

    @SuppressWarnings("unchecked")
    public <I, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        // The type and level are ignored and every loaded recipe is tried in load order, unlike
        // Minecraft, which only tries recipes of the given type.
        return recipes.values().stream()
                .filter(holder -> ((Recipe<I>) holder.value()).matches(input))
                .map(holder -> (RecipeHolder<T>) holder)
                .findFirst();
    }
}
