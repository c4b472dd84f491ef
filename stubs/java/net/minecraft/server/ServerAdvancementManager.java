// Stand-in for Minecraft's ServerAdvancementManager: the loaded advancements by id.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
    private final Map<Identifier, Advancement> advancements = new HashMap<>();

    public void load(Identifier id, JsonObject json) {
        advancements.put(id, Advancement.fromJson(json));
    }

    public Advancement get(Identifier id) {
        return advancements.get(id);
    }
}
