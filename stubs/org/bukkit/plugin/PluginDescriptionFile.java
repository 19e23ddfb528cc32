// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.plugin;

public final class PluginDescriptionFile {
	private final String version;

	public PluginDescriptionFile(String name, String version, String mainClass) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}
}
