/*
 * Handles clicks in the treasure type list. The wooden door returns to the general menu and the
 * enchanted book opens the item selector. Any other named item is matched against each type's
 * translated display name to open that type's options menu.
 */
package InventoryEvents;

import java.util.Set;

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

public class TreasuresGUI implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();

	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		
		String invName = "" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Treasure Types";
		// The title must match exactly, colour codes included.
		if(!open.getName().equals(invName)) {
			return;
		}
		
		//Cancel every click so items in the menu can't be moved
		e.setCancelled(true);
		if(clickedItem == null || !clickedItem.hasItemMeta() || clickedItem.getItemMeta().getDisplayName() == null) {
			return;
		}
		if(clickedItem.getType().equals(Material.WOOD_DOOR)) {
			//Go back
			gui.generalInventory(player);
			return;
		}else if(clickedItem.getType().equals(Material.ENCHANTED_BOOK)) {
			gui.selectItemGUI(player);
			return;
		}else {
			// Keys are read directly under treasure-types, one per type.
			Set<String> treasures = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
			//Open the options of the treasure type whose display name was clicked
			for(String d : treasures) {
				String path = "treasure-types." + d + ".GUI-display.";
				String name = plugin.getConfig().getString(path + "name");
				String display = clickedItem.getItemMeta().getDisplayName();
				name = ChatColor.translateAlternateColorCodes('&', name);
				// The comparison is exact after & codes are translated, and the first matching
				// type in key order is opened; a name with no match does nothing.
				if(display.equals(name)) {
					gui.treasureOptions(player,d);
					return;
				}
				
			}
		}
	}
}
