/*
 * Handles clicks in the global options menu, which is recognised by its exact title, and maps each
 * button's display name to an action. The survival-only and drop-to-inventory buttons flip their
 * config flags, other buttons open the allowed-worlds or general menu or reload the config. Each
 * toggle saves the config file at once and then reopens the options menu. Every click past the
 * title check is cancelled, so menu items cannot be taken.
 */
package InventoryEvents;

import me.branotor.StoneTreasures.GUICreator;
import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class OptionsGUI implements Listener {
	/**
	 * Gets the running plugin instance, whose config every button here reads and writes.
	 */
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	String guiPrefix = "" + ChatColor.RED + ChatColor.BOLD + "GUI > ";

	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
            String optionsName = ChatColor.RED + "Options";
		// The title must match exactly, colour code included, so any change to this menu's title
		// where it is built must be copied here.
		if(!open.getName().equals(optionsName)) {
			return;
		}
		if(clickedItem == null || !clickedItem.hasItemMeta() || clickedItem.getItemMeta().getDisplayName() == null) {
			e.setCancelled(true);
			return;
		}
		String clickedName = clickedItem.getItemMeta().getDisplayName();
		if(clickedName.equals("" + ChatColor.GRAY + "Allowed Worlds")) {
			gui.allowedWorldsGui(player);
			e.setCancelled(true);
		}else if(clickedName.equals("" + ChatColor.GRAY + "Survival Only")) {
			e.setCancelled(true);
			// A missing key reads as false, so the first click on an unset flag enables it.
			if(plugin.getConfig().getBoolean("options.survival-only") == true) {
				plugin.getConfig().set("options.survival-only",false);
				plugin.saveConfig();
				player.sendMessage(this.guiPrefix + ChatColor.RED + "Disabled Survival Only!");
			}else {
				plugin.getConfig().set("options.survival-only",true);
				plugin.saveConfig();
				player.sendMessage(this.guiPrefix + ChatColor.GREEN + "Enabled Survival Only!");
			}
			gui.optionsInventory(player);
		}else if(clickedName.equals("" + ChatColor.GRAY + "Drop items to inventory")) {
			e.setCancelled(true);
			if(plugin.getConfig().getBoolean("options.drop-to-inventory") == true) {
				plugin.getConfig().set("options.drop-to-inventory",false);
				plugin.saveConfig();
				player.sendMessage(this.guiPrefix + ChatColor.RED + "Disabled Drop to Inventory!");
			}else {
				plugin.getConfig().set("options.drop-to-inventory",true);
				plugin.saveConfig();
				player.sendMessage(this.guiPrefix + ChatColor.GREEN + "Enabled Drop to Inventory!");
			}
			gui.optionsInventory(player);
		}else if(clickedName.equals("" + ChatColor.DARK_RED + "Go back")){
			e.setCancelled(true);
			gui.generalInventory(player);
		}else if(clickedName.equals("" + ChatColor.GRAY + "Reload")) {
			e.setCancelled(true);
			// Re-reads the config file from disk before saving, so edits made to the file outside
			// the game replace the in-memory values.
			plugin.reloadConfig();
			plugin.saveConfig();
			player.sendMessage(this.guiPrefix + ChatColor.GREEN + "Reloaded config");
		}else {
			e.setCancelled(true);
		}
	}

}
