/*
 * Builds the chest and anvil menus of the StoneTreasures admin GUI and the items shown in them,
 * reading options and treasure types from the plugin config. Each menu method makes a fresh
 * inventory, sets buttons at fixed slots and opens it for the player. Listeners such as
 * AnvilNameGUI tell menus apart by title and slot, so those must change together. treasureItem
 * turns a treasure's config entry into an ItemStack for both the editor and TreasureEvents, and
 * the remaining public helpers build named, toggle and filler items.
 */
package me.branotor.StoneTreasures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class GUICreator {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	
	/**
	 * 27 slots are three rows of nine, and the buttons sit mid-row at 11, 13 and 15.
	 */
	public void generalInventory(Player player) {
		Inventory inv = Bukkit.getServer().createInventory(null, 27, ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "StoneTreasures");
		inv.setItem(11, createItem(Material.ANVIL, ChatColor.RED + "Options"));
		inv.setItem(13, createItem(Material.CHEST, ChatColor.GOLD + "Edit treasures"));
		inv.setItem(15, createItem(Material.BARRIER, ChatColor.DARK_RED + "Close GUI"));
		player.openInventory(inv);
	}
	
	public void optionsInventory(Player player) {
		Inventory inv = Bukkit.getServer().createInventory(null, 27, ChatColor.RED + "Options");
		inv.setItem(10, createItem(Material.GRASS, ChatColor.GRAY + "Allowed Worlds"));
		inv.setItem(12, toggleItem(ChatColor.GRAY + "Survival Only", plugin.getConfig().getBoolean("options.survival-only")));
		inv.setItem(14, toggleItem(ChatColor.GRAY + "Drop items to inventory", plugin.getConfig().getBoolean("options.drop-to-inventory")));
		inv.setItem(16, createItem(Material.PAPER, ChatColor.GRAY + "Reload"));
		inv.setItem(18, createItem(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go back"));
		player.openInventory(inv);
	}
	
	public void allowedWorldsGui(Player player) {
		Inventory inv = Bukkit.getServer().createInventory(null, 36, ChatColor.BLUE + "" + ChatColor.BOLD + "Allowed Worlds");
		List<String> allowed = plugin.getConfig().getStringList("options.allowed-worlds");
		// Slots 0 to 26 take one grass block per allowed world, named by it. From a 28th world on,
		// entries land in the bottom row, where slots 27, 31 and 35 are then overwritten by the
		// buttons.
		for(int x = 0; x < allowed.size(); x++) {
			inv.setItem(x, createItem(Material.GRASS, allowed.get(x)));
		}
		inv.setItem(27, createItem(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go back"));
		inv.setItem(31, createItem(Material.COMMAND_CHAIN, ChatColor.GREEN + "Add current world"));
		inv.setItem(35, createItem(Material.CHEST, ChatColor.GREEN + "Save"));
		fillPanes(inv, 27);
		player.openInventory(inv);
	}
	
	public void treasuresGui(Player player) {
		Inventory inv = Bukkit.getServer().createInventory(null, 27, ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Treasure Types");
		// Types take slots 0 upward in key order. A config with no treasure-types section makes
		// getKeys throw NullPointerException.
		Set<String> treasures = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
		int slot = 0;
		for(String d : treasures) {
			String path = "treasure-types." + d + ".GUI-display.";
			// The item must be an exact Material constant name, or valueOf throws
			// IllegalArgumentException. The same holds for each valueOf in this class.
			Material item = Material.valueOf(plugin.getConfig().getString(path + "item"));
			inv.setItem(slot, createItem(item, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(path + "name"))));
			slot++;
		}
		inv.setItem(18, createItem(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go back"));
		inv.setItem(26, createItem(Material.ENCHANTED_BOOK, ChatColor.LIGHT_PURPLE + "Edit an item"));
		player.openInventory(inv);
	}
	
	public void treasureOptions(Player player, String type) {
		String path = "treasure-types." + type + ".";
		Inventory inv = Bukkit.getServer().createInventory(null, 27, typeTitle(type, " Options"));
		// The chance shows as the stored double plus %, so 2.5 gives 2.5%, and no value or default
		// gives 0.0%.
		inv.setItem(10, createItem(Material.DOUBLE_PLANT, ChatColor.GOLD + "Edit chance", ChatColor.GRAY + "" + plugin.getConfig().getDouble(path + "percent-chance") + "%"));
		inv.setItem(11, toggleItem(ChatColor.GREEN + "Broadcast", plugin.getConfig().getBoolean(path + "broadcast.enabled")));
		inv.setItem(12, toggleItem(ChatColor.GREEN + "Sound", plugin.getConfig().getBoolean(path + "playsound.enabled")));
		inv.setItem(14, createItem(Material.GRASS, ChatColor.GOLD + "Edit allowed blocks"));
		inv.setItem(16, createItem(Material.CHEST, ChatColor.YELLOW + "Edit Treasures"));
		inv.setItem(18, createItem(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go Back"));
		player.openInventory(inv);
	}
	
	public void treasureAllowedBlocksGUI(Player player, String type) {
		Inventory inv = Bukkit.getServer().createInventory(null, 36, typeTitle(type, " Allowed Blocks"));
		List<String> allowed = plugin.getConfig().getStringList("treasure-types." + type + ".allowed-blocks");
		for(int x = 0; x < allowed.size(); x++) {
			inv.setItem(x, new ItemStack(Material.valueOf(allowed.get(x))));
		}
		inv.setItem(27, createItem(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go back"));
		inv.setItem(31, createItem(Material.PAPER, ChatColor.GREEN + "Save"));
		inv.setItem(35, createItem(Material.CHEST, ChatColor.GREEN + "Save and Leave"));
		fillPanes(inv, 27);
		player.openInventory(inv);
	}
	
	public void editTreasuresGUI(Player player, String type) {
		String path = "treasure-types." + type + ".treasures";
		Inventory inv = Bukkit.getServer().createInventory(null, 36, typeTitle(type, " Treasures"));
		ConfigurationSection treasures = plugin.getConfig().getConfigurationSection(path);
		int slot = 0;
		if(treasures != null) {
			// Slots 0 to 26 list the type's treasures in key order. A command treasure shows as
			// paper named Command: with the command as lore, and any other as treasureItem builds
			// it. With no treasures section those rows stay empty.
			for(String d : treasures.getKeys(false)) {
				String treasure = path + "." + d + ".";
				if(plugin.getConfig().getString(treasure + "type").equalsIgnoreCase("command")) {
					inv.setItem(slot, createItem(Material.PAPER, ChatColor.DARK_GRAY + "Command:", plugin.getConfig().getString(treasure + "command")));
				}else {
					inv.setItem(slot, treasureItem(treasure));
				}
				slot++;
			}
		}
		inv.setItem(27, createItem(Material.WOOD_DOOR, ChatColor.DARK_RED + "Cancel/Go back"));
		inv.setItem(31, createItem(Material.PAPER, ChatColor.GREEN + "Save"));
		inv.setItem(35, createItem(Material.CHEST, ChatColor.GREEN + "Save and Quit"));
		fillPanes(inv, 27);
		player.openInventory(inv);
	}
	
	//The first step of the item editor: the item goes in slot 4
	public void selectItemGUI(Player player) {
		Inventory inv = Bukkit.getServer().createInventory(null, 27, ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Select Item");
		// Slots 0 to 3 and 5 to 8 frame slot 4 with arrows, and 13 points up at it, so 4 is the
		// only empty slot of the top row.
		for(int x = 0; x < 4; x++) {
			inv.setItem(x, createItem(Material.STAINED_GLASS, ChatColor.RED + "" + ChatColor.BOLD + ">>>"));
			inv.setItem(x + 5, createItem(Material.STAINED_GLASS_PANE, ChatColor.RED + "" + ChatColor.BOLD + "<<<"));
		}
		inv.setItem(13, createItem(Material.STAINED_GLASS_PANE, ChatColor.RED + "" + ChatColor.BOLD + "^^"));
		inv.setItem(18, createItem(Material.WOOD_DOOR, ChatColor.DARK_RED + "Go Back"));
		inv.setItem(26, createItem(Material.EYE_OF_ENDER, ChatColor.GREEN + "Continue"));
		player.openInventory(inv);
	}
	
	//The item being edited is kept in slot 40
	public void editItemGUI(Player player, ItemStack item) {
		Inventory inv = Bukkit.getServer().createInventory(null, 45, ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Edit Item");
		inv.setItem(11, createItem(Material.NAME_TAG, ChatColor.YELLOW + "Name"));
		inv.setItem(15, createItem(Material.ENCHANTED_BOOK, ChatColor.DARK_PURPLE + "Enchantments"));
		inv.setItem(27, createItem(Material.WOOD_DOOR, ChatColor.RED + "" + ChatColor.BOLD + "Go back"));
		inv.setItem(35, createItem(Material.CHEST, ChatColor.GREEN + "Save and Leave"));
		// fillPanes runs after this and fills only empty slots, so the edited item at 40 is kept.
		// A null item leaves 40 empty, and it becomes a pane.
		inv.setItem(40, item);
		fillPanes(inv, 27);
		player.openInventory(inv);
	}
	
	//The name typed in the anvil is given to the item in slot 0 by AnvilNameGUI
	public void nameEdit(Player player, ItemStack item) {
		Inventory inv = Bukkit.getServer().createInventory(null, InventoryType.ANVIL, ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Rename Item");
		// An anvil's slots are 0 and 1 for inputs and 2 for the result, which AnvilNameGUI reads
		// for the new name.
		inv.setItem(0, item);
		player.openInventory(inv);
	}
	
	//One book per enchant of the item; the books left in 0-26 are its enchants when saved
	public void displayEnchant(Player player, ItemStack item) {
		Inventory inv = Bukkit.getServer().createInventory(null, 45, ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Enchants");
		Map<Enchantment, Integer> enchants = item.getEnchantments();
		int slot = 0;
		// Each enchant becomes one book storing it at the same level, from slot 0 up. An item with
		// two enchants at levels 5 and 3 gives books in slots 0 and 1 with those levels.
		for(Enchantment en : enchants.keySet()) {
			ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
			EnchantmentStorageMeta bookMeta = (EnchantmentStorageMeta) book.getItemMeta();
			bookMeta.addStoredEnchant(en, enchants.get(en), true);
			book.setItemMeta(bookMeta);
			inv.setItem(slot, book);
			slot++;
		}
		inv.setItem(27, createItem(Material.WOOD_DOOR, ChatColor.RED + "" + ChatColor.BOLD + "Cancel"));
		inv.setItem(35, createItem(Material.CHEST, ChatColor.GREEN + "Save and Leave"));
		inv.setItem(40, item);
		fillPanes(inv, 27);
		player.openInventory(inv);
	}
	
	//Builds a treasure's item from its config entry, the way EditTreasuresGUI saves it
	public ItemStack treasureItem(String path) {
		// path must end with a dot, as callers build it, for example
		// treasure-types.<type>.treasures.<key>. Amount and damage-value read as 0 when absent
		// with no default.
		Material mat = Material.valueOf(plugin.getConfig().getString(path + "item"));
		ItemStack item = new ItemStack(mat, plugin.getConfig().getInt(path + "amount"), (short) plugin.getConfig().getInt(path + "damage-value"));
		ItemMeta itemMeta = item.getItemMeta();
		String name = plugin.getConfig().getString(path + "name");
		if(name != null) {
			itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		}
		List<String> lore = new ArrayList<String>();
		for(String line : plugin.getConfig().getStringList(path + "lore")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', line));
		}
		itemMeta.setLore(lore);
		for(String en : plugin.getConfig().getStringList(path + "enchants")) {
			// Each entry is NAME:LEVEL, so DURABILITY:3 adds the enchant getByName finds for
			// DURABILITY at level 3. An entry without a colon throws
			// ArrayIndexOutOfBoundsException, and a non-numeric level makes parseInt throw
			// NumberFormatException.
			itemMeta.addEnchant(Enchantment.getByName(en.split(":")[0]), Integer.parseInt(en.split(":")[1]), true);
		}
		itemMeta.setUnbreakable(plugin.getConfig().getBoolean(path + "unbreakable"));
		item.setItemMeta(itemMeta);
		return item;
	}
	
	public ItemStack createItem(Material material, String name, String... lore) {
		return nameItem(new ItemStack(material), name, lore);
	}
	
	/**
	 * Changes the stack passed in and returns that same stack. The meta is set back because
	 * getItemMeta gives a copy.
	 */
	public ItemStack nameItem(ItemStack item, String name, String... lore) {
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		// With no lore given, any lore the stack already has is kept, so a rename does not clear
		// it.
		if(lore.length > 0) {
			itemMeta.setLore(Arrays.asList(lore));
		}
		item.setItemMeta(itemMeta);
		return item;
	}
	
	//Toggle buttons are concrete on 1.12 and wool otherwise, lime when enabled and red when disabled
	public ItemStack toggleItem(String name, boolean enabled) {
		Material versionDef = Material.WOOL;
		// A substring test on the server's version text, so any version string containing 1.12
		// picks concrete.
		if(plugin.getServer().getVersion().contains("1.12")) {
			versionDef = Material.CONCRETE;
		}
		if(enabled) {
			return nameItem(new ItemStack(versionDef, 1, (short) 5), name, ChatColor.GREEN + "Enabled");
		}
		return nameItem(new ItemStack(versionDef, 1, (short) 14), name, ChatColor.RED + "Disabled");
	}
	
	//A treasure type's menus are titled by its GUI-display name
	public String typeTitle(String type, String menu) {
		// With GUI-display name &6Gold and menu " Options", the title is Gold Options in gold. A
		// missing name puts the text null before the menu words, as Java concatenates null that
		// way.
		String name = plugin.getConfig().getString("treasure-types." + type + ".GUI-display.name");
		return ChatColor.translateAlternateColorCodes('&', name + menu);
	}
	
	/**
	 * Fills only empty slots from the given index to the end, so it must run after the buttons are
	 * set. fillPanes(inv, 27) on 36 slots fills 27 to 35 except slots already holding buttons, and
	 * each pane is named a single space.
	 */
	public void fillPanes(Inventory inv, int from) {
		for(int x = from; x < inv.getSize(); x++) {
			if(inv.getItem(x) == null) {
				inv.setItem(x, createItem(Material.STAINED_GLASS_PANE, " "));
			}
		}
	}
}
