// Stand-in for Minecraft's Advancement: its criteria by trigger, requirements and recipe rewards, read as the game reads them.
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * Only the minecraft:inventory_changed and minecraft:recipe_unlocked triggers are read, and any
 * other trigger throws IllegalArgumentException, whereas the game accepts every registered
 * trigger. Rewards keep only their recipe list, while the game also reads experience, loot and
 * function rewards.
 */
public record Advancement(Map<String, Criterion> criteria, List<List<String>> requirements, List<Identifier> rewardRecipes) {
    /** A trigger and the item or recipe ids its conditions name. */
    public record Criterion(String trigger, List<Identifier> targets) {
    }

    public static Advancement fromJson(JsonObject json) {
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = e.getValue().getAsJsonObject();
            String trigger = criterion.get("trigger").getAsString();
            JsonObject conditions = criterion.getAsJsonObject("conditions");
            List<Identifier> targets = new ArrayList<>();
            switch (trigger) {
                case "minecraft:inventory_changed" -> required(conditions, "items").getAsJsonArray()
                        .forEach(p -> targets.add(Identifier.parse(required(p.getAsJsonObject(), "items").getAsString())));
                case "minecraft:recipe_unlocked" -> targets.add(Identifier.parse(required(conditions, "recipe").getAsString()));
                default -> throw new IllegalArgumentException("Unknown criterion trigger " + trigger);
            }
            criteria.put(e.getKey(), new Criterion(trigger, targets));
        }
        List<List<String>> requirements = new ArrayList<>();
        for (JsonElement group : json.getAsJsonArray("requirements")) {
            List<String> names = new ArrayList<>();
            for (JsonElement name : group.getAsJsonArray()) {
                if (!criteria.containsKey(name.getAsString())) throw new IllegalArgumentException("Unknown required criterion " + name);
                names.add(name.getAsString());
            }
            requirements.add(names);
        }
        List<Identifier> rewards = new ArrayList<>();
        JsonObject rewardsJson = json.getAsJsonObject("rewards");
        if (rewardsJson != null) rewardsJson.getAsJsonArray("recipes").forEach(r -> rewards.add(Identifier.parse(r.getAsString())));
        return new Advancement(criteria, requirements, rewards);
    }

    private static JsonElement required(JsonObject json, String field) {
        if (json == null || !json.has(field)) throw new IllegalArgumentException("Missing field '" + field + "'");
        return json.get(field);
    }
}
