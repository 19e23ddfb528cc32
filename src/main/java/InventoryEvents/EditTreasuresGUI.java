/*
 * Handles the per-type treasure editor, whose title is built from a treasure type's configured
 * display name. The type key is found first by comparing titles. The two save buttons then turn
 * each item in slots 0 to 26 into a numbered config entry under treasure-types.<key>.treasures,
 * stored either as a command or as a full item description. Clicks on items that match no button
 * are not cancelled, so players can arrange treasure items in the menu. Save keeps the menu open;
 * Save and Quit runs the same serialization and then moves to treasureOptions.
 */
package InventoryEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class EditTreasuresGUI implements Listener
{
	
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	/**
	 * Reused across clicks and overwritten with each stored item's enchantment map.
	 */
	Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
	String guiPrefix = "" + ChatColor.RED + ChatColor.BOLD + "GUI > ";
	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e)
	{
		
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String invName = open.getName();
		// Sentinel meaning no treasure type matched; it is checked right after the loop.
		String current = "kf8d78E";
		// Requires a treasure-types section in the config; only its direct child keys are walked.
		Set<String> treasures = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
		for(String d : treasures)
		{
			String path = "treasure-types." + d + ".GUI-display.";
			String name = plugin.getConfig().getString(path + "name") + " Treasures";
			// Titles are compared after & codes become color codes, so a configured name of &6Gold
			// gives the title §6Gold Treasures. If two types produce the same title, the last one
			// iterated wins.
			name = ChatColor.translateAlternateColorCodes('&', name);
			
			if(invName.equals(name))
			{
				current = d;
			}
		}
		
		if(current.equals("kf8d78E"))
		{
			return;
		}
		
		if(clickedItem != null)
		{
			if(clickedItem.hasItemMeta())
			{
				if(clickedItem.getItemMeta().getDisplayName() != null)
				{
					String clickedName = clickedItem.getItemMeta().getDisplayName();
					if(clickedItem.getType().equals(Material.STAINED_GLASS_PANE) && clickedName.equals(" "))
					{
						e.setCancelled(true);
						return;
					}
					else if(clickedItem.getType().equals(Material.WOOD_DOOR) && clickedName.equals(ChatColor.DARK_RED + "Cancel/Go back"))
					{
						e.setCancelled(true);
						gui.treasureOptions(player, current);
						return;
					}
					else if(clickedItem.getType().equals(Material.PAPER) && clickedName.equals(ChatColor.GREEN + "Save"))
					{
						e.setCancelled(true);
						// Old entries are wiped first, so items taken out of the menu also
						// disappear from the config and numbering restarts.
						plugin.getConfig().set("treasure-types." + current + ".treasures", null);
						// Entries are numbered 1, 2, 3 in slot order over non-empty slots only.
						// Items in slots 0, 5 and 6 become keys 1, 2 and 3.
						int tracker = 0;
						for(int x = 0; x < 27; x++)
						{
							ItemStack item = open.getItem(x);
							if(item != null)
							{
								Material mat = item.getType();
								if(!mat.equals(Material.AIR))
								{
									tracker++;
									String path = "treasure-types." + current + ".treasures." + tracker + ".";
									// The constant is compared first, so an item with no display
									// name simply fails the test. A command paper keeps its
									// command in its first lore line, which is stored without
									// color codes, so it must have lore.
									if(mat.equals(Material.PAPER) && (ChatColor.DARK_GRAY + "Command:").equals(item.getItemMeta().getDisplayName()))
									{
										plugin.getConfig().set(path + "type", "command");
										ItemMeta itemMeta = item.getItemMeta();
										List<String> lore = itemMeta.getLore();
										String command = lore.get(0);
										command = ChatColor.stripColor(command);
										plugin.getConfig().set(path + "command", command);
									}
									else
									{
										plugin.getConfig().set(path + "type", "item");
										ItemMeta itemMeta = item.getItemMeta();
										String name = itemMeta.getDisplayName();
										if(name != null)
										{
											if(name.contains("§"))
											{
												// Section signs become &, so the saved name uses the
												// same code style that translateAlternateColorCodes
												// reads back.
												name = name.replace("§", "&");
											}
										}
										int amount = item.getAmount();
										int damage = item.getDurability();
										List<String> lore = itemMeta.getLore();
										enchants = item.getEnchantments();
										
										// The unbreakable key is written only when true; since the
										// section was wiped above, its absence means breakable.
										if(itemMeta.isUnbreakable())
										{
											plugin.getConfig().set(path + "unbreakable", true);
										}
										
										String matName = mat.name();
										plugin.getConfig().set(path + "item", matName);
										
										
										// Durability is stored as damage-value, next to the
										// material's enum name.
										plugin.getConfig().set(path + "damage-value", damage);
										if(Integer.toString(amount) != null)
										{
											plugin.getConfig().set(path + "amount", amount);
										}
										

										if(name != null)
										{
											plugin.getConfig().set(path + "name", name);
										}
										plugin.getConfig().set(path + "lore", lore);

										List<String> enchantList = new ArrayList<String>();
										for(Enchantment t : enchants.keySet())
										{
											if(enchants.get(t) != null)
											{
												// Each enchantment is saved as its name, a colon and
												// its level, such as DURABILITY:3. The enchants key
												// is left out when the item has none.
												String en = t.getName() + ":" + Integer.toString(enchants.get(t));
												enchantList.add(en);
											}
										}
										if(!(enchants.isEmpty()))
										{
											plugin.getConfig().set(path + "enchants", enchantList);
										}
									}	
									// The config is saved once per stored item, inside the loop.
									plugin.saveConfig();
								}
							}
							
							
							
						}
						player.sendMessage(guiPrefix + "" + ChatColor.GREEN + "Saved!");
						return;
					}
					else if(clickedItem.getType().equals(Material.CHEST) && clickedName.equals(ChatColor.GREEN + "Save and Quit"))
					{
						e.setCancelled(true);
						// From here to the end of the loop this repeats Save's serialization step
						// by step, so keep the two blocks in step when changing the stored layout.
						plugin.getConfig().set("treasure-types." + current + ".treasures", null);
						int tracker = 0;
						for(int x = 0; x < 27; x++)
						{
							ItemStack item = open.getItem(x);
							if(item != null)
							{
								Material mat = item.getType();
								if(!mat.equals(Material.AIR))
								{
									tracker++;
									String path = "treasure-types." + current + ".treasures." + tracker + ".";
									
									if(mat.equals(Material.PAPER) && (ChatColor.DARK_GRAY + "Command:").equals(item.getItemMeta().getDisplayName()))
									{
										plugin.getConfig().set(path + "type", "command");
										ItemMeta itemMeta = item.getItemMeta();
										List<String> lore = itemMeta.getLore();
										String command = lore.get(0);
										command = ChatColor.stripColor(command);
										plugin.getConfig().set(path + "command", command);
									}
									else
									{
										plugin.getConfig().set(path + "type", "item");
										ItemMeta itemMeta = item.getItemMeta();
										String name = itemMeta.getDisplayName();
										if(name != null)
										{
											if(name.contains("§"))
											{
												name = name.replace("§", "&");
											}
										}
										int amount = item.getAmount();
										int damage = item.getDurability();
										List<String> lore = itemMeta.getLore();
										enchants = item.getEnchantments();
										
										if(itemMeta.isUnbreakable())
										{
											plugin.getConfig().set(path + "unbreakable", true);
										}
										
										String matName = mat.name();
										plugin.getConfig().set(path + "item", matName);
										
										
										plugin.getConfig().set(path + "damage-value", damage);
										if(Integer.toString(amount) != null)
										{
											plugin.getConfig().set(path + "amount", amount);
										}
										

										if(name != null)
										{
											plugin.getConfig().set(path + "name", name);
										}
										plugin.getConfig().set(path + "lore", lore);

										List<String> enchantList = new ArrayList<String>();
										for(Enchantment t : enchants.keySet())
										{
											if(enchants.get(t) != null)
											{
												String en = t.getName() + ":" + Integer.toString(enchants.get(t));
												enchantList.add(en);
											}
										}
										if(!(enchants.isEmpty()))
										{
											plugin.getConfig().set(path + "enchants", enchantList);
										}
									}
									
									
									plugin.saveConfig();
								}
							}
						}
						// Unlike Save, this button leaves the editor for treasureOptions of the
						// same type.
						gui.treasureOptions(player, current);
						player.sendMessage(guiPrefix + "" + ChatColor.GREEN + "Saved and quit!");
						return;
					}
				}
			}
		}
		
	}
	
}
