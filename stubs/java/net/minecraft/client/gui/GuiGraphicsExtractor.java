// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw call as a line instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final List<String> calls = new ArrayList<>();

    public List<String> calls() {
        return calls;
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        calls.add("scissor " + x1 + " " + y1 + " " + x2 + " " + y2);
    }

    public void disableScissor() {
        calls.add("noscissor");
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + Integer.toHexString(color));
    }

    public void blit(Identifier texture, int x, int y, int width, int height) {
        calls.add("blit " + texture + " " + x + " " + y + " " + width + " " + height);
    }
}
