// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		Object data = new Yaml().load(reader);
		if (data instanceof Map) {
			config.map = keysAsStrings((Map<?, ?>) data);
		}
		return config;
	}

	// A missing or unreadable file gives an empty configuration, as Bukkit's does
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	// YAML reads "1:" as a number; Bukkit's paths are strings
	private static Map<String, Object> keysAsStrings(Map<?, ?> data) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : data.entrySet()) {
			Object value = entry.getValue();
			map.put(String.valueOf(entry.getKey()), value instanceof Map ? keysAsStrings((Map<?, ?>) value) : value);
		}
		return map;
	}
}
