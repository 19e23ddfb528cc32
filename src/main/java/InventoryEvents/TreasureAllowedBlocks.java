/*
 * Handles the allowed-blocks editor for one treasure type, where the player places blocks in the
 * first 27 slots. On save, their material names are written to that type's allowed-blocks list.
 * The open type is found by rebuilding each type's menu title from config and matching it against
 * the inventory title. Paper saves and stays open, a chest saves and returns to the options menu,
 * and the wooden door goes back to that type's options menu.
 */
package InventoryEvents;

import java.util.ArrayList;
import java.util.List;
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

public class TreasureAllowedBlocks implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	String guiPrefix = "" + ChatColor.RED + ChatColor.BOLD + "GUI > ";

	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		Set<String> treasures = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
		String invName = open.getName();
		// Marker value; if no title matches, it survives the loop and the click is ignored.
		String current = "kf8d78E";
		for(String d : treasures) {
			String path = "treasure-types." + d + ".GUI-display.";
			// The title is the configured name plus a suffix, with & colour codes translated after
			// joining, e.g. &6Gold becomes §6Gold Allowed Blocks; if several types share a title,
			// the last key checked wins.
			String name = plugin.getConfig().getString(path + "name") + " Allowed Blocks";
			name = ChatColor.translateAlternateColorCodes('&', name);
			if(invName.equals(name)) {
				current = d;
			}
			
		}
		if(current.equals("kf8d78E")) {
			return;
		}
		if(!open.getName().equals(invName) || open == null) {
			return;
		}else if(clickedItem == null || !clickedItem.hasItemMeta() || clickedItem.getItemMeta().getDisplayName() == null) {
			return;
		}else if(clickedItem.getItemMeta().getDisplayName().equals(" ")) {
			e.setCancelled(true);
			return;
		}else if(clickedItem.getType().equals(Material.WOOD_DOOR)){
			e.setCancelled(true);
			gui.treasureOptions(player, current);
			return;
		}else if(clickedItem.getType().equals(Material.PAPER)){
			//Save but remain on the current gui
			e.setCancelled(true);
			List<String> allowed = new ArrayList<String>();
			
			// Collects each distinct non-air material in slot order, so STONE in slots 0 and 5
			// plus DIRT in slot 2 saves [STONE, DIRT]; an empty grid saves an empty list.
			for(int x = 0; x < 27; x++) {
				ItemStack item = open.getItem(x);
				if(item != null) {
					Material itemMat = item.getType();
					if(itemMat != Material.AIR) {
						if(!allowed.contains(itemMat.toString())) {
							allowed.add(itemMat.toString());
						}
					}
				}
			}
			plugin.getConfig().set("treasure-types." + current + ".allowed-blocks", allowed);
			plugin.saveConfig();
			return;
		}else if(clickedItem.getType().equals(Material.CHEST)){
			//Save and leave to the options gui
			e.setCancelled(true);
			List<String> allowed = new ArrayList<String>();
			
			for(int x = 0; x < 27; x++) {
				ItemStack item = open.getItem(x);
				if(item != null) {
					Material itemMat = item.getType();
					if(itemMat != Material.AIR) {
						if(!allowed.contains(itemMat.toString())) {
							allowed.add(itemMat.toString());
						}
					}
				}
			}
			plugin.getConfig().set("treasure-types." + current + ".allowed-blocks", allowed);
			plugin.saveConfig();
			gui.optionsInventory(player);
			return;
		}
	}
}
