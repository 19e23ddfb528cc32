// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {
	World getWorld();

	Location getLocation();

	GameMode getGameMode();

	PlayerInventory getInventory();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();
}
