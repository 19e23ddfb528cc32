// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<Class<?>, JavaPlugin>();
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	// Called by the server once it has created the plug-in, before onEnable()
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
		loaded.put(getClass(), this);
	}

	public void onEnable() {
	}

	/**
	 * Gives null for a class whose init has not run, where Bukkit throws instead.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(loaded.get(clazz));
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	// The data folder's config.yml over the jar's config.yml as defaults
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		// With no /config.yml in the jar, InputStreamReader throws here, whereas Bukkit skips the
		// defaults when the resource is missing.
		InputStreamReader defaults = new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8);
		config.addDefaults(YamlConfiguration.loadConfiguration(defaults).getValues(false));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
