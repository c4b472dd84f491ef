package io.github.raldalio.woodpaneling;

import io.github.raldalio.maltcore.config.ModConfig;

import java.nio.file.Path;

/**
 * Persistent mod config stored in {@code woodpaneling.json}; it currently holds
 * no data.
 */
public class WoodPanelingConfig {
	public static class ConfigData {
	}

	private static final ModConfig<ConfigData> CONFIG =
			ModConfig.of("woodpaneling.json", ConfigData.class,
					ConfigData::new, WoodPanelingMod.LOGGER);

	/** Loads the config from the given config directory. */
	public static void init(Path configDir) {
		CONFIG.init(configDir);
	}

	/**
	 * Returns whatever the config holder currently holds; call init first so it reflects the file.
	 */
	public static ConfigData data() {
		return CONFIG.data();
	}

	/**
	 * Writes the current data back to woodpaneling.json in the directory given to init.
	 */
	public static void save() {
		CONFIG.save();
	}
}
