package InventoryEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.branotor.StoneTreasures.GUICreator;
import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Handles the "Enchants" menu. On "Save and Leave", enchanted books in slots 0-26 set the
 * enchantments of the item held in slot 40.
 */
public class displayEnchantGUI implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	Map<Enchantment, Integer> BookEnchants = new HashMap<>();
	/**
	 * Enchantment names checked on each book, filled by addEnchants when saving.
	 */
	List<String> enchantList = new ArrayList<>();
	String versionString = plugin.getServer().getBukkitVersion();
	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		
		String invName = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Enchants";
		if(!open.getName().equals(invName)) {
			return;
		}
		
		// Clicks on items without a display name are left uncancelled.
		if(clickedItem == null || !clickedItem.hasItemMeta() || clickedItem.getItemMeta().getDisplayName() == null) {
			return;
		}
		String clickedName = clickedItem.getItemMeta().getDisplayName();
		//Slot 40 holds the item being edited
		ItemStack item = open.getItem(40);
		if(clickedItem.getType().equals(Material.STAINED_GLASS_PANE) && clickedName.equals(" ")) {
			//Cancel the click event if they click on a pane
			e.setCancelled(true);
			return;
		}else if(clickedItem.getType().equals(Material.WOOD_DOOR) && clickedName.equals("" + ChatColor.RED + ChatColor.BOLD + "Cancel")) {
			//Go back to the item GUI menu on cancellation
			//Cancel the click event
			e.setCancelled(true);
			gui.editItemGUI(player, item);
			return;
		}else if(clickedItem.getType().equals(Material.ENCHANTED_BOOK)) {
			//An enchanted book was clicked. They are allowed to use these
			return;
		}else if(clickedItem.getType().equals(Material.CHEST) && clickedName.equals(ChatColor.GREEN + "Save and Leave")) {
			//They clicked on Save and Leave so get the item and assign it enchants based on the books they put in there
			e.setCancelled(true);
			List<String> enchants = new ArrayList<>();
			
			addEnchants();
			
			 // Existing enchantments are stripped first, so the result carries only what the books
			 // give. An empty grid leaves the item unenchanted.
			 ItemMeta itemMeta = item.getItemMeta();
			 for(Enchantment ench : itemMeta.getEnchants().keySet()) {
				 itemMeta.removeEnchant(ench);
			 }
			 item.setItemMeta(itemMeta);
			 
			 for(int x = 0; x < 27; x++) {
				 ItemStack Book = open.getItem(x);
				 if(Book != null) {
					 if(!Book.getType().equals(Material.AIR)) {
						 if(Book.getType().equals(Material.ENCHANTED_BOOK)) {
							 //An enchanted book was found with the meta below
							 ItemMeta BookMeta = Book.getItemMeta();
							 // A book without lore applies its stored enchantments at their stored
							 // level. addUnsafeEnchantment skips the usual level and item-type
							 // limits.
							 if(!BookMeta.hasLore()) {
								 EnchantmentStorageMeta BookEnchMeta = (EnchantmentStorageMeta) BookMeta;
								 //get what enchants it has
								 BookEnchants = BookEnchMeta.getStoredEnchants();
								 //Go through each enchant in plugin enchant list and check if it has one
								 for(String s : enchantList) {
									 // Only names in enchantList are applied, and other stored
									 // enchantments are ignored. If two books carry the same
									 // enchantment, the later slot's level replaces the earlier
									 // one.
									 Enchantment en = Enchantment.getByName(s);
									 if(BookEnchants.containsKey(en)) {
										 int level = BookEnchants.get(en);
										 // The level of each applied enchantment is echoed to the
										 // player only in debug mode.
										 if(plugin.getConfig().getBoolean("options.debug")) 
											 player.sendMessage(s + ": " + Integer.toString(level));
										 item.addUnsafeEnchantment(en, level);
									 }
								 }
							 }else {
								 //The book has lore
								 //Check if the lore is random
								 
								 if(BookMeta.getLore().contains("Random")) {
									 enchants.add("Random");
									 
								 }else if(BookMeta.getLore().contains("<random>")) {
										
								 }else if(BookMeta.getLore().contains("<Random>")) {
										
								 }
							 }
						 }
					 }
				 }
			 }
			gui.editItemGUI(player, item);
		}else if(clickedItem.equals(open.getItem(40))) {
			e.setCancelled(true);
			return;
		}
		
	}
	
	/**
	 * Fills enchantList with the Bukkit enchantment names checked when saving.
	 */
	public void addEnchants() {
		enchantList.add("ARROW_DAMAGE");
		enchantList.add("ARROW_FIRE");
		enchantList.add("ARROW_INFINITE");
		enchantList.add("ARROW_KNOCKBACK");
		enchantList.add("DAMAGE_ALL");
		enchantList.add("DAMAGE_ARTHROPODS");
		enchantList.add("DAMAGE_UNDEAD");
		enchantList.add("DEPTH_STRIDER");
		enchantList.add("DIG_SPEED");
		enchantList.add("DURABILITY");
		enchantList.add("FIRE_ASPECT");
		enchantList.add("KNOCKBACK");
		enchantList.add("LOOT_BONUS_BLOCKS");
		enchantList.add("LOOT_BONUS_MOBS");
		enchantList.add("LUCK");
		enchantList.add("LURE");
		enchantList.add("OXYGEN");
		enchantList.add("PROTECTION_ENVIRONMENTAL");
		enchantList.add("PROTECTION_EXPLOSIONS");
		enchantList.add("PROTECTION_FIRE");
		enchantList.add("PROTECTION_FALL");
		enchantList.add("PROTECTION_PROJECTILE");
		enchantList.add("SILK_TOUCH");
		enchantList.add("THORNS");
		enchantList.add("WATER_WORKER");
		// These five names are added only when the Bukkit version text does not contain "1.8".
		if(!versionString.contains("1.8")) {
			enchantList.add("BINDING_CURSE");
			enchantList.add("FROST_WALKER");
			enchantList.add("MENDING");
			enchantList.add("SWEEPING_EDGE");
			enchantList.add("VANISHING_CURSE");
		}
	}
}
