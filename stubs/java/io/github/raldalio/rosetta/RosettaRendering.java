// Stand-in for rosetta's RosettaRendering: draws a whole texture into a rectangle.
package io.github.raldalio.rosetta;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class RosettaRendering {
    private RosettaRendering() {
    }

    public static void renderTexture(GuiGraphicsExtractor graphics, Identifier texture, int x, int y, int width, int height) {
        graphics.blit(texture, x, y, width, height);
    }
}
