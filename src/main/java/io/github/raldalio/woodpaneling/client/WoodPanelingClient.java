package io.github.raldalio.woodpaneling.client;

import io.github.raldalio.woodpaneling.client.render.PanelModelsNeo;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;

/**
 * Client-only entry: only referenced from {@code WoodPanelingMod}'s
 * {@code Dist.CLIENT} branch.
 */
public class WoodPanelingClient {
	/**
	 * Called only on the client, so client rendering and onboarding classes never load on a
	 * dedicated server.
	 */
	public static void registerModEvents(IEventBus modEventBus, ModContainer modContainer) {
		WoodPanelingOnboarding.register();
		// Panel models are adjusted once the baking results are available on the mod bus.
		modEventBus.addListener(PanelModelsNeo::onModifyBakingResult);
	}
}
