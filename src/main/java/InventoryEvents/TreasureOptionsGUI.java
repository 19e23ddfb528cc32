/*
 * Handles clicks in a treasure type's options menu, finding which type is open by matching the
 * inventory title against each type's configured display name plus " Options". Buttons are
 * recognised by both display name and material. Broadcast and sound flip that type's enabled flags
 * and save, and the grass button opens the allowed-blocks editor. The remaining buttons open the
 * treasure editor or return to the treasure list. Every click past the title check is cancelled,
 * so menu items stay in place.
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

public class TreasureOptionsGUI implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	String guiPrefix = "" + ChatColor.RED + ChatColor.BOLD + "GUI > ";
	/**
	 * Server version text, read once when the listener is created and used to pick the toggle
	 * button material.
	 */
	String versionString = plugin.getServer().getVersion();

	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		Set<String> treasures = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
		String invName = open.getName();
		// Sentinel that stays unchanged when no type's title matches, making the handler ignore
		// the click.
		String current = "kf8d78E";
		for(String d : treasures) {
			String path = "treasure-types." + d + ".GUI-display.";
			// With no name set, getString yields null and the title becomes "null Options", which
			// is still compared like any other title.
			String name = plugin.getConfig().getString(path + "name") + " Options"; 
			name = ChatColor.translateAlternateColorCodes('&', name);
			if(invName.equals(name)) {
				current = d;
			}
			
		}
		if(current.equals("kf8d78E")) {
			return;
		}
		
		
		if(clickedItem == null || !clickedItem.hasItemMeta() || clickedItem.getItemMeta().getDisplayName() == null) {
			e.setCancelled(true);
			return;
		}
		String clickedName = clickedItem.getItemMeta().getDisplayName();
		Material clickedType = clickedItem.getType();
		//Toggle buttons are concrete on 1.12 and wool otherwise
		Material versionDef = Material.WOOL;
		// The check is a plain substring test on the full version text.
		if(versionString.contains("1.12")) {
			versionDef = Material.CONCRETE;
		}else {
			versionDef = Material.WOOL;
		}
		
		// This button only has its click cancelled; nothing else happens.
		if(clickedName.equals("" + ChatColor.GOLD + "Edit chance") && clickedType.equals(Material.DOUBLE_PLANT)) {
			e.setCancelled(true);
			return;
		}else if(clickedName.equals("" + ChatColor.GREEN + "Broadcast") && clickedType.equals(versionDef)){
			e.setCancelled(true);
			// Reading a missing flag gives false, so an unset broadcast option turns on with the
			// first click.
			if(plugin.getConfig().getBoolean("treasure-types." + current + ".broadcast.enabled")) {
				plugin.getConfig().set("treasure-types." + current + ".broadcast.enabled", false);
				plugin.saveConfig();
				player.sendMessage(this.guiPrefix + "" + ChatColor.RED + "Broadcast disabled for " + current + " treasures!");
				// Reopening rebuilds the menu for the same type after the save.
				gui.treasureOptions(player, current);
			}else {
				plugin.getConfig().set("treasure-types." + current + ".broadcast.enabled", true);
				plugin.saveConfig();
				player.sendMessage(this.guiPrefix + "" + ChatColor.GREEN + "Broadcast enabled for " + current + " treasures!");
				gui.treasureOptions(player, current);
			}
			
		}else if(clickedName.equals("" + ChatColor.GREEN + "Sound") && clickedType.equals(versionDef)){
			e.setCancelled(true);
			if(plugin.getConfig().getBoolean("treasure-types." + current + ".playsound.enabled")) {
				plugin.getConfig().set("treasure-types." + current + ".playsound.enabled", false);
				plugin.saveConfig();
				player.sendMessage(this.guiPrefix + "" + ChatColor.RED + "Playsound disabled for " + current + " treasures!");
				gui.treasureOptions(player, current);
			}else {
				plugin.getConfig().set("treasure-types." + current + ".playsound.enabled", true);
				plugin.saveConfig();
				player.sendMessage(this.guiPrefix + "" + ChatColor.GREEN + "Playsound enabled for " + current + " treasures!");
				gui.treasureOptions(player, current);
			}
		}else if(clickedName.equals("" + ChatColor.GOLD + "Edit allowed blocks") && clickedType.equals(Material.GRASS)) {
			e.setCancelled(true);
			gui.treasureAllowedBlocksGUI(player, current);
		}else if(clickedName.equals("" + ChatColor.YELLOW + "Edit Treasures")) {
			e.setCancelled(true);
			gui.editTreasuresGUI(player, current);
		}else if(clickedName.equals("" + ChatColor.DARK_RED + "Go Back")){
			e.setCancelled(true);
			gui.treasuresGui(player);
		}else {
			e.setCancelled(true);
		}
	}
}
