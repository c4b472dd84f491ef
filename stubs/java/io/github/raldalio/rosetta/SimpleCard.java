// Stand-in for rosetta's SimpleCard: a card with a title, icons and texts, drawn over its own background and overlay.
package io.github.raldalio.rosetta;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class SimpleCard {
    private static final int BACKGROUND = 0xff202020;

    private final Identifier id;
    private final Component title;
    private final CardCategory category;
    private final Identifier parent;
    private final List<Identifier> icons = new ArrayList<>();
    private final List<Component> texts = new ArrayList<>();
    private int width = 200;
    private int overlay;

    public SimpleCard(Identifier id, Component title, CardCategory category, Identifier parent) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.parent = parent;
    }

    public Identifier id() {
        return id;
    }

    public int width() {
        return width;
    }

    /** Room for the title, each icon and each line of text. */
    public int height() {
        return 24 + 36 * icons.size() + 12 * texts.size();
    }

    public SimpleCard width(int width) {
        this.width = width;
        return this;
    }

    public SimpleCard addIcon(Identifier icon) {
        icons.add(icon);
        return this;
    }

    public SimpleCard overlay(int color) {
        overlay = color;
        return this;
    }

    public SimpleCard addText(Component text) {
        texts.add(text);
        return this;
    }

    public void drawBackground(GuiGraphicsExtractor graphics, int x, int y, int w, int h) {
        graphics.fill(x, y, x + w, y + h, BACKGROUND);
        if (overlay != 0) graphics.fill(x, y, x + w, y + h, overlay);
    }
}
