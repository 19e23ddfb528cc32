// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Values by dotted path in nested maps, as snakeyaml reads and writes them
public abstract class FileConfiguration implements ConfigurationSection {
	Map<String, Object> map = new LinkedHashMap<String, Object>();
	Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions(this);
	}

	public void addDefaults(Map<String, Object> values) {
		defaults.putAll(values);
	}

	/**
	 * Returns the live map and ignores deep, whereas Bukkit returns a new map, with nested paths
	 * when deep is set.
	 */
	public Map<String, Object> getValues(boolean deep) {
		return map;
	}

	/**
	 * Gives top-level keys only, whatever deep is, unlike Bukkit, where deep adds nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, writer);
		}
	}

	/**
	 * Looks only in the loaded values, never in defaults, unlike Bukkit, whose get falls back to
	 * the default for a missing path.
	 */
	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return (int) getDouble(path);
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object element : (List<?>) value) {
				list.add(String.valueOf(element));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		if (!(value instanceof Map)) {
			return null;
		}
		YamlConfiguration section = new YamlConfiguration();
		section.map = (Map<String, Object>) value;
		return section;
	}

	@SuppressWarnings("unchecked")
	static void merge(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.get(entry.getKey());
			if (value == null) {
				into.put(entry.getKey(), entry.getValue());
			} else if (value instanceof Map && entry.getValue() instanceof Map) {
				merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
			}
		}
	}
}
