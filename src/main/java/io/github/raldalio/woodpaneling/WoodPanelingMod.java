/*
 * Entry point for NeoForge. The loader constructs this class with the mod event bus. It runs the
 * common init, which logs startup and loads the config from the loader's config directory. It then
 * registers the NeoForge-side content on the bus, and adds the client listeners only on the client
 * distribution.
 */
package io.github.raldalio.woodpaneling;

import io.github.raldalio.woodpaneling.client.WoodPanelingClient;
import io.github.raldalio.woodpaneling.neoforge.WoodPanelingNeoForge;

import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("woodpaneling")
public class WoodPanelingMod {
	public static final String MOD_ID = "woodpaneling";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Common initialization: logs startup and loads the config.
	 */
	public static void init(Path configDir) {
		LOGGER.info("Initializing Wood Paneling");
		WoodPanelingConfig.init(configDir);
	}

	public WoodPanelingMod(IEventBus modEventBus, ModContainer modContainer) {
		// Common init runs first, so the config is loaded before the bus registrations below.
		init(FMLPaths.CONFIGDIR.get());

		WoodPanelingNeoForge.register(modEventBus);

		// The client entry carries client-only references; a dedicated
		// server must never load it.
		if (FMLEnvironment.getDist() == Dist.CLIENT) {
			WoodPanelingClient.registerModEvents(modEventBus, modContainer);
		}
	}
}
