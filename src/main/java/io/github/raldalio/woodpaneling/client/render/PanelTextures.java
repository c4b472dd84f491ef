package io.github.raldalio.woodpaneling.client.render;

import io.github.raldalio.woodpaneling.block.PanelBlock;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * The two sprites of a {@link PanelBlock}'s model:
 * <ul>
 *   <li>the bark, the side sprite of the source log;</li>
 *   <li>the stripped side sprite for edge rectangles, from the stripped log.</li>
 * </ul>
 */
public final class PanelTextures {
    private final PanelBlock panel;
    private TextureAtlasSprite bark;
    private TextureAtlasSprite stripped;

    public PanelTextures(PanelBlock panel) {
        this.panel = panel;
    }

    public PanelBlock panel() {
        return panel;
    }

    public TextureAtlasSprite bark() {
        ensure();
        return bark;
    }

    public TextureAtlasSprite stripped() {
        ensure();
        return stripped;
    }

    public TextureAtlasSprite forRect(PanelRects.Rect rect) {
        ensure();
        return rect.strippedTexture() ? stripped : bark;
    }

    /** Sprites are looked up lazily on first use. */
    private void ensure() {
        // Both sprites are set together, so checking bark alone is enough. The lookup is deferred
        // until sprites exist, not done at construction.
        if (bark == null) {
            bark = PanelSprites.sideSprite(panel.sourceLog().defaultBlockState());
            stripped = PanelSprites.sideSprite(panel.strippedLog().defaultBlockState());
        }
    }
}
