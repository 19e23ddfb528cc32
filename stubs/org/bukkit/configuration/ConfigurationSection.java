// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
}
