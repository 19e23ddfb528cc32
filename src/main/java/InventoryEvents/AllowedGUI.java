/*
 * Handles clicks in the allowed-worlds menu, which is recognised only by its exact colored title.
 * Buttons are told apart by material after a check for blank-named filler, and each one edits the
 * string list at options.allowed-worlds in the plugin config and saves it at once. A click on an
 * item without a display name, or on a named item that matches no button, is not cancelled, so
 * such items can still be moved.
 */
package InventoryEvents;

import java.util.ArrayList;
import java.util.List;

import me.branotor.StoneTreasures.GUICreator;
import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class AllowedGUI implements Listener
{
	
	/**
	 * Plugin instance looked up by its main class; its config is read and written on each button
	 * press.
	 */
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	String guiPrefix = "" + ChatColor.RED + ChatColor.BOLD + "Gui > ";
	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e)
	{
		
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String invName = ChatColor.BLUE + "" + ChatColor.BOLD + "Allowed Worlds";
		
		// Any other inventory is ignored here.
		if(!(open.getName().equals(invName)))
		{
			return;
		}
		
		if(clickedItem != null)
		{
			if(clickedItem.hasItemMeta())
			{
				if(clickedItem.getItemMeta().getDisplayName() != null)
				{
					// Filler items carry a single-space name; cancelling the click keeps them from
					// being taken.
					if(clickedItem.getItemMeta().getDisplayName().equals(" "))
					{
						e.setCancelled(true);
						return;
					}
					else if(clickedItem.getType().equals(Material.WOOD_DOOR))
					{
						e.setCancelled(true);
						gui.optionsInventory(player);
						return;
					}
					else if(clickedItem.getType().equals(Material.COMMAND_CHAIN))
					{
						e.setCancelled(true);
						List<String> allowed = plugin.getConfig().getStringList("options.allowed-worlds");

						String CurrentWorldName = player.getWorld().getName();
						// Duplicates are refused, so each world name appears at most once. For a
						// list of [world] and a player standing in world_nether, the list becomes
						// [world, world_nether].
						if(allowed.contains(CurrentWorldName))
						{
							player.sendMessage(guiPrefix + "" + ChatColor.RED + "This world is already added!");
						}
						else
						{
							allowed.add(CurrentWorldName);
							player.sendMessage(guiPrefix + "" + ChatColor.GREEN + "Added world " + ChatColor.YELLOW + 
									CurrentWorldName + ChatColor.GREEN + " to the list of allowed worlds!");
						}
						
						// The list is written back even when unchanged, then saved to disk before
						// allowedWorldsGui is called.
						plugin.getConfig().set("options.allowed-worlds", allowed);
						plugin.saveConfig();
						gui.allowedWorldsGui(player);
						return;
					}
					else if(clickedItem.getType().equals(Material.CHEST))
					{
						e.setCancelled(true);
						List<String> allowed = new ArrayList<String>();

						// The stored list is replaced by the display names of whatever sits in
						// slots 0 to 26, in slot order. Empty and air slots are skipped, so a menu
						// with no world items saves an empty list.
						for(int x = 0; x < 27; x++)
						{

							ItemStack item = open.getItem(x);
							if(item != null)
							{
								Material itemMat = item.getType();
								if(!(itemMat == Material.AIR))
								{
									String worldName = item.getItemMeta().getDisplayName();
									allowed.add(worldName);
								}
							}

						}
						
						player.sendMessage(guiPrefix + "" + ChatColor.GREEN + "Saved current list of worlds!");
						plugin.getConfig().set("options.allowed-worlds", allowed);
						plugin.saveConfig();
						return;
					}
				}
			}
		}
		
		
		
	}
	
}
