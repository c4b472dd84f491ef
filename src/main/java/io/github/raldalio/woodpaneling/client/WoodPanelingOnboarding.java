/*
 * Registers a tutorial card with a tiled oak-log background and hooks a client strip listener into
 * PanelDrops. On a local strip, a notification is posted whose show action marks the card seen and
 * then opens it. A static flag stops further notifications after the first one, and once the card
 * is seen the isSeen check blocks them as well.
 */
package io.github.raldalio.woodpaneling.client;

import io.github.raldalio.rosetta.CardCategory;
import io.github.raldalio.rosetta.Rosetta;
import io.github.raldalio.rosetta.RosettaNotification;
import io.github.raldalio.rosetta.RosettaRendering;
import io.github.raldalio.rosetta.SimpleCard;
import io.github.raldalio.woodpaneling.wood.PanelDrops;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * First-strip onboarding: a tutorial card with a bark background, offered once
 * per session through a notification after the local player's first strip,
 * until the card has been seen.
 */
public final class WoodPanelingOnboarding {
	private static final Identifier CARD_ID = Identifier.fromNamespaceAndPath("woodpaneling", "first_strip");
	/**
	 * Set by the first notification and never reset in this class.
	 */
	private static boolean notifiedThisSession;

	private WoodPanelingOnboarding() {
	}

	public static void register() {
		Identifier bark = Identifier.withDefaultNamespace("textures/block/oak_log.png");
		Rosetta.register(new BarkCard(bark)
				.width(320)
				.addIcon(bark)
				.overlay(0xa0000000)
				.addText(Component.translatable("screen.woodpaneling.onboarding.strip")));
		// Offer the card when the local player strips a log.
		PanelDrops.setClientStripListener(WoodPanelingOnboarding::onLocalStrip);
	}

	private static final class BarkCard extends SimpleCard {
		private final Identifier bark;

		BarkCard(Identifier bark) {
			super(CARD_ID,
					Component.translatable("screen.woodpaneling.onboarding.title"),
					CardCategory.TUTORIAL,
					null);
			this.bark = bark;
		}

		@Override
		public void drawBackground(GuiGraphicsExtractor graphics, int x, int y, int w, int h) {
			// Tiles are square with a side of half the drawn width, so a 320-pixel-wide area gets
			// two 160-pixel tiles per row. The scissor clips the last row when the height is not a
			// multiple of the tile.
			int tile = w / 2;
			graphics.enableScissor(x, y, x + w, y + h);
			for (int ty = y; ty < y + h; ty += tile) {
				for (int tx = x; tx < x + w; tx += tile) {
					RosettaRendering.renderTexture(graphics, bark, tx, ty, tile, tile);
				}
			}

			graphics.disableScissor();
			// The superclass background is drawn after the tiles, so it lands on top of them.
			super.drawBackground(graphics, x, y, w, h);
		}
	}

	private static void onLocalStrip() {
		if (!notifiedThisSession && !Rosetta.isSeen(CARD_ID)) {
			notifiedThisSession = true;
			Rosetta.notify(new RosettaNotification(CARD_ID, Component.translatable("screen.woodpaneling.onboarding.notification"))
					.onShow(Component.translatable("screen.woodpaneling.onboarding.show"), () -> {
						// The card is marked seen before it is shown, so later strips fail the
						// isSeen check.
						Rosetta.markSeen(CARD_ID);
						Rosetta.show(CARD_ID);
					}));
		}
	}
}
