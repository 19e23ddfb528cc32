// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	Location getLocation();
}
