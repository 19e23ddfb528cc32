// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Bukkit's Server also declares methods such as getWorlds and getOnlinePlayers, which this
 * interface leaves out.
 */
public interface Server {
	String getVersion();

	String getBukkitVersion();

	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	PluginCommand getPluginCommand(String name);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	int broadcastMessage(String message);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	Inventory createInventory(InventoryHolder owner, InventoryType type, String title);
}
