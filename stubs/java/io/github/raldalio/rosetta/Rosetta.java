// Stand-in for rosetta: cards by id, seen ids kept in the config dir, queued notifications and the shown card's drawing.
package io.github.raldalio.rosetta;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.loading.FMLPaths;

public final class Rosetta {
    private static final Map<Identifier, SimpleCard> CARDS = new HashMap<>();
    private static final List<RosettaNotification> NOTIFICATIONS = new ArrayList<>();
    private static Set<String> seen;
    private static GuiGraphicsExtractor shown;

    private Rosetta() {
    }

    public static void register(SimpleCard card) {
        CARDS.put(card.id(), card);
    }

    private static Path seenFile() {
        return FMLPaths.CONFIGDIR.get().resolve("rosetta_seen.json");
    }

    private static Set<String> seen() {
        if (seen == null) {
            seen = new LinkedHashSet<>();
            try {
                if (Files.exists(seenFile())) {
                    seen.addAll(new Gson().fromJson(Files.readString(seenFile()), new TypeToken<List<String>>() { }.getType()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return seen;
    }

    public static boolean isSeen(Identifier id) {
        return seen().contains(id.toString());
    }

    public static void markSeen(Identifier id) {
        if (!seen().add(id.toString())) return;
        try {
            Files.createDirectories(seenFile().getParent());
            Files.writeString(seenFile(), new Gson().toJson(seen));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void notify(RosettaNotification notification) {
        NOTIFICATIONS.add(notification);
    }

    public static List<RosettaNotification> notifications() {
        return List.copyOf(NOTIFICATIONS);
    }

    static void dismiss(RosettaNotification notification) {
        NOTIFICATIONS.remove(notification);
    }

    /** Draws the card's background into a fresh recording, kept as {@link #shown()}. */
    public static void show(Identifier id) {
        SimpleCard card = CARDS.get(id);
        shown = new GuiGraphicsExtractor();
        card.drawBackground(shown, 20, 20, card.width(), card.height());
    }

    public static GuiGraphicsExtractor shown() {
        return shown;
    }
}
