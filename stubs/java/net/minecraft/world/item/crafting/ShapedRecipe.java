// Stand-in for Minecraft's ShapedRecipe: a pattern of items, matched as laid or mirrored, and its result.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(Item[][] pattern, ItemStack result) implements CraftingRecipe {
    /** Reads {@code key} (char to item id), {@code pattern} and {@code result}; an unknown item fails the recipe. */
    public static ShapedRecipe fromJson(JsonObject json) {
        JsonArray rows = json.getAsJsonArray("pattern");
        Item[][] grid = new Item[rows.size()][];
        for (int y = 0; y < grid.length; y++) {
            String row = rows.get(y).getAsString();
            grid[y] = new Item[row.length()];
            for (int x = 0; x < row.length(); x++) {
                char c = row.charAt(x);
                // Each key must name one item by id, unlike Minecraft, which also accepts an item
                // tag written with a leading hash.
                grid[y][x] = c == ' ' ? null : item(json.getAsJsonObject("key").get(String.valueOf(c)).getAsString());
            }
        }
        JsonObject result = json.getAsJsonObject("result");
        // A result without a count fails here, unlike Minecraft, where the count defaults to 1.
        return new ShapedRecipe(trim(grid), new ItemStack(item(result.get("id").getAsString()), result.get("count").getAsInt()));
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.getOptional(Identifier.parse(id))
                .orElseThrow(() -> new IllegalArgumentException("Unknown item '" + id + "'"));
    }

    @Override
    public boolean matches(CraftingInput input) {
        Item[][] grid = new Item[input.height()][input.width()];
        for (int y = 0; y < grid.length; y++) {
            for (int x = 0; x < grid[y].length; x++) {
                ItemStack stack = input.getItem(x, y);
                grid[y][x] = stack.isEmpty() ? null : stack.getItem();
            }
        }
        Item[][] trimmed = trim(grid);
        Item[][] mirrored = Arrays.stream(trimmed).map(row -> {
            Item[] out = new Item[row.length];
            for (int x = 0; x < row.length; x++) out[x] = row[row.length - 1 - x];
            return out;
        }).toArray(Item[][]::new);
        return Arrays.deepEquals(trimmed, pattern) || Arrays.deepEquals(mirrored, pattern);
    }

    /** The smallest box holding every filled cell. */
    private static Item[][] trim(Item[][] grid) {
        int minX = Integer.MAX_VALUE, maxX = -1, minY = Integer.MAX_VALUE, maxY = -1;
        for (int y = 0; y < grid.length; y++) {
            for (int x = 0; x < grid[y].length; x++) {
                if (grid[y][x] == null) continue;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        Item[][] out = new Item[Math.max(0, maxY - minY + 1)][];
        for (int y = 0; y < out.length; y++) out[y] = Arrays.copyOfRange(grid[minY + y], minX, maxX + 1);
        return out;
    }
}
