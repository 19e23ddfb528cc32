// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();

	Server getServer();
}
