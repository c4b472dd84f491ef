/*
 * Serves a generated server data pack entirely from memory. Each instance runs generate(), which
 * walks PanelRegistry.families() and serializes shaped crafting recipes plus one advancement per
 * family to UTF-8 JSON, keyed by data-path identifiers in the woodpaneling namespace. createPack
 * wraps this in a Pack whose supplier builds a fresh instance on every open, so the contents
 * reflect whatever families are registered when the pack is opened; families registered later are
 * missing until the next open. getResource and listResources answer only SERVER_DATA requests,
 * straight from that map. Recipe and advancement ids come from the panel item's registry path, so
 * the public id helpers agree with the generated file paths.
 */
package io.github.raldalio.woodpaneling.wood;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackMetadataResources;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.block.Block;

/**
 * Built-in data pack providing restoration recipes for every discovered family:
 *   log_from_panels                       -> plus pattern of panels around a stripped log, result = log
 *   wood_from_panels                      -> six panels around stripped wood, result = wood
 *                                            (only if the family has wood and stripped wood)
 *   wood_from_panels_and_stripped_log     -> six panels around a stripped log, result = wood
 *                                            (only if the family has wood)
 * Each family also gets one advancement that unlocks all of its recipes.
 */
public final class PanelRecipePack implements PackResources {
    /**
     * Identifier of the pack in the pack repository.
     */
    public static final String PACK_ID = "woodpaneling_recipes";
    /**
     * Condition field that names the recipe in a recipe_unlocked criterion.
     */
    private static final String RECIPE_UNLOCKED_KEY = "recipe";

    private final PackLocationInfo location;
    /**
     * Keys are full data paths, such as woodpaneling:recipe/<prefix>_log_from_panels.json, and
     * values are the UTF-8 JSON bytes.
     */
    private final Map<Identifier, byte[]> files;

    private PanelRecipePack(PackLocationInfo location) {
        this.location = location;
        // The file map is built once per instance, and each open of the pack makes a new instance,
        // so a rescan picks up the current family list.
        this.files = generate();
    }

    public static RepositorySource repositorySource() {
        // Each repository scan offers one freshly built Pack to the consumer.
        return consumer -> consumer.accept(createPack());
    }

    public static Pack createPack() {
        PackLocationInfo location = new PackLocationInfo(
                PACK_ID,
                Component.literal("Wood Paneling Recipes"),
                PackSource.BUILT_IN,
                Optional.empty()
        );
        Pack.Metadata metadata = new Pack.Metadata(
                Component.literal("Restoration recipes for every discovered wood type"),
                PackCompatibility.COMPATIBLE,
                FeatureFlagSet.of(),
                List.of()
        );
        // Both methods return a new PanelRecipePack. A PackResources is also a
        // PackMetadataResources, so one class serves metadata and content, and getMetadataSection
        // returning null means no metadata sections are offered.
        Pack.ResourcesSupplier supplier = new Pack.ResourcesSupplier() {
            @Override
            public PackMetadataResources openMetadata(PackLocationInfo info) {
                return new PanelRecipePack(info);
            }

            @Override
            public Stream<PackResources> openResources(PackLocationInfo info, Pack.Metadata meta) {
                return Stream.of(new PanelRecipePack(info));
            }
        };
        // Marks the pack as required and places it at the top of the pack order in a fixed
        // position.
        return new Pack(location, supplier, metadata, new PackSelectionConfig(true, Pack.Position.TOP, true));
    }

    /**
     * Insertion order follows families(), so listing yields the files family by family. With no
     * families the map is empty and the pack holds no files.
     */
    static Map<Identifier, byte[]> generate() {
        Map<Identifier, byte[]> out = new LinkedHashMap<>();
        for (WoodFamily family : PanelRegistry.families()) {
            addFamily(out, family);
        }
        return out;
    }

    /**
     * Removes a trailing "_panel", so a panel path of oak_panel gives "oak". A path without that
     * suffix is used unchanged.
     */
    static String recipePrefix(WoodFamily family) {
        String path = BuiltInRegistries.ITEM.getKey(family.panelItem()).getPath();
        return path.endsWith("_panel") ? path.substring(0, path.length() - "_panel".length()) : path;
    }

    public static Identifier logRecipeId(WoodFamily family) {
        return id(recipePrefix(family) + "_log_from_panels");
    }

    public static Identifier woodRecipeId(WoodFamily family) {
        return id(recipePrefix(family) + "_wood_from_panels");
    }

    public static Identifier woodFromStrippedLogRecipeId(WoodFamily family) {
        return id(recipePrefix(family) + "_wood_from_panels_and_stripped_log");
    }

    /**
     * For an oak_panel item this yields
     * woodpaneling:recipes/building_blocks/oak_panel_restoration.
     */
    public static Identifier advancementId(WoodFamily family) {
        // One advancement per family unlocks all of its recipes.
        return id("recipes/building_blocks/" + recipePrefix(family) + "_panel_restoration");
    }

    private static void addFamily(Map<Identifier, byte[]> out, WoodFamily family) {
        // Full registry id of the panel item, used both as the recipe ingredient and as the
        // advancement's inventory predicate.
        String panel = BuiltInRegistries.ITEM.getKey(family.panelItem()).toString();
        // All recipes of a family share one group so they're grouped together in the recipe book UI.
        String group = "woodpaneling:" + recipePrefix(family) + "_restoration";

        // Kept in insertion order, so the advancement's has_the_recipe_N indices and reward order
        // follow log, wood, then wood from a stripped log.
        Map<Identifier, JsonObject> recipes = new LinkedHashMap<>();

        // Added for every family and uses four panels in a plus around the stripped log.
        recipes.put(logRecipeId(family), shaped(
                group, panel, "S", blockId(family.strippedLog()), family.log(),
                " P ",
                "PSP",
                " P "
        ));

        // A family ends up with 1, 2 or 3 recipes. With no wood there is only the log recipe. With
        // wood but no stripped wood the stripped-log-to-wood recipe is added. With both, all three
        // are present.
        if (family.wood() != null) {
            if (family.strippedWood() != null) {
                // Six panels around stripped wood -> wood.
                recipes.put(woodRecipeId(family), shaped(
                        group, panel, "W", blockId(family.strippedWood()), family.wood(),
                        "P P",
                        "PWP",
                        "P P"
                ));
            }

            // Six panels around a stripped log -> wood.
            recipes.put(woodFromStrippedLogRecipeId(family), shaped(
                    group, panel, "S", blockId(family.strippedLog()), family.wood(),
                    "P P",
                    "PSP",
                    "P P"
            ));
        }

        // Writing recipe/<name>.json in the woodpaneling namespace makes the server load it as
        // recipe woodpaneling:<name>, which is the id that logRecipeId and its siblings return.
        for (Map.Entry<Identifier, JsonObject> e : recipes.entrySet()) {
            put(out, "recipe/" + e.getKey().getPath() + ".json", e.getValue());
        }

        // Advancement
        put(out, "advancement/" + advancementId(family).getPath() + ".json",
                recipeAdvancement(panel, recipes.keySet()));
    }

    /**
     * Builds a shaped crafting recipe with this family's panel item bound to key "P" and one
     * specific block bound to {@code centerKey} ("S" stripped log or "W" stripped wood).
     */
    private static JsonObject shaped(String group, String panel, String centerKey, String center, Block result, String... pattern) {
        // Every result is a single block with count 1.
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shaped");
        recipe.addProperty("category", "building");
        recipe.addProperty("group", group);

        JsonObject key = new JsonObject();
        key.add("P", ingredient(panel));
        // centerKey must differ from "P", otherwise this put would replace the panel binding.
        key.add(centerKey, ingredient(center));
        recipe.add("key", key);

        JsonArray rows = new JsonArray();
        // Pattern rows are copied verbatim, and spaces mark empty slots.
        for (String row : pattern) rows.add(row);
        recipe.add("pattern", rows);

        JsonObject resultJ = new JsonObject();
        resultJ.addProperty("id", blockId(result));
        resultJ.addProperty("count", 1);
        recipe.add("result", resultJ);

        return recipe;
    }

    /**
     * A bare item id string is the plain single-item ingredient form.
     */
    private static JsonElement ingredient(String itemId) {
        return new JsonPrimitive(itemId);
    }

    /**
     * Hangs under the vanilla recipes root and grants the family's recipes either when the player
     * holds a panel or when any one of those recipes is already unlocked.
     */
    private static JsonObject recipeAdvancement(String panel, Set<Identifier> recipeIds) {
        JsonObject advancement = new JsonObject();
        advancement.addProperty("parent", "minecraft:recipes/root");

        JsonObject criteria = new JsonObject();
        JsonArray requirement = new JsonArray();

        // has_panel: the player has the panel item in their inventory
        JsonObject hasPanel = new JsonObject();
        hasPanel.addProperty("trigger", "minecraft:inventory_changed");
        JsonObject conditions = new JsonObject();
        JsonArray items = new JsonArray();
        JsonObject itemPred = new JsonObject();
        // The predicate names one item by id, so any stack of the panel satisfies it.
        itemPred.addProperty("items", panel);
        items.add(itemPred);
        conditions.add("items", items);
        hasPanel.add("conditions", conditions);
        criteria.add("has_panel", hasPanel);
        requirement.add("has_panel");

        // One recipe_unlocked criterion per recipe: has_the_recipe_0, has_the_recipe_1, ...
        JsonArray rewards = new JsonArray();
        int i = 0;
        // Names are numbered from 0 in the set's iteration order, which is the insertion order of
        // the LinkedHashMap passed in.
        for (Identifier recipeId : recipeIds) {
            String name = "has_the_recipe_" + (i++);
            JsonObject unlocked = new JsonObject();
            unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
            JsonObject unlockedConditions = new JsonObject();
            unlockedConditions.addProperty(RECIPE_UNLOCKED_KEY, recipeId.toString());
            unlocked.add("conditions", unlockedConditions);
            criteria.add(name, unlocked);
            requirement.add(name);
            rewards.add(recipeId.toString());
        }

        advancement.add("criteria", criteria);

        // Requirements: all criteria in a single group, so any one of them completes it
        JsonArray requirements = new JsonArray();
        // A single inner array makes all criteria alternatives of one requirement.
        requirements.add(requirement);
        advancement.add("requirements", requirements);

        // Rewards: unlock every restoration recipe of the family
        JsonObject rewardsJ = new JsonObject();
        // Completing the advancement unlocks every recipe id collected above, not only the one
        // whose criterion fired.
        rewardsJ.add("recipes", rewards);
        advancement.add("rewards", rewardsJ);

        return advancement;
    }

    private static String blockId(Block b) {
        return BuiltInRegistries.BLOCK.getKey(b).toString();
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("woodpaneling", path);
    }

    private static void put(Map<Identifier, byte[]> out, String path, JsonObject json) {
        out.put(id(path), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ── PackResources ──────────────────────────────────────────────────────────

    @Override
    public IoSupplier<InputStream> getRootResource(String... path) {
        // The pack has no root files such as pack.mcmeta; its title and description come from the
        // Pack built in createPack.
        return null;
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, Identifier id) {
        // Client resource lookups get nothing.
        if (type != PackType.SERVER_DATA) return null;
        byte[] bytes = files.get(id);
        // The supplier opens a new stream on each call, so repeated reads each start from the
        // first byte.
        return bytes == null ? null : () -> new ByteArrayInputStream(bytes);
    }

    @Override
    public void listResources(PackType type, String namespace, String prefix, PackResources.ResourceOutput output) {
        if (type != PackType.SERVER_DATA) return;
        for (Map.Entry<Identifier, byte[]> e : files.entrySet()) {
            Identifier id = e.getKey();
            // Filters by namespace and path prefix; keys keep their .json suffix because the
            // loader strips it itself.
            if (!id.getNamespace().equals(namespace) || !id.getPath().startsWith(prefix)) continue;
            byte[] bytes = e.getValue();
            output.accept(id, () -> new ByteArrayInputStream(bytes));
        }
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        // Only the woodpaneling namespace exists, and only for server data.
        return type == PackType.SERVER_DATA ? Set.of("woodpaneling") : Set.of();
    }

    @Override
    public <T> T getMetadataSection(MetadataSectionType<T> type) {
        // Offers no metadata section of any type.
        return null;
    }

    @Override
    public PackLocationInfo location() {
        return location;
    }

    /**
     * Nothing to release, since all content is held in in-memory byte arrays.
     */
    @Override
    public void close() {
    }
}
