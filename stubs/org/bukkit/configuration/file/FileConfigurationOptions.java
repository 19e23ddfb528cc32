// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private final FileConfiguration config;

	FileConfigurationOptions(FileConfiguration config) {
		this.config = config;
	}

	// Copies each default that the configuration lacks into it, so that the next save writes it
	public FileConfigurationOptions copyDefaults(boolean value) {
		if (value) {
			FileConfiguration.merge(config.defaults, config.map);
		}
		return this;
	}
}
