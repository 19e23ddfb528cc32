/*
 * Handles clicks in the item-editing menu titled Edit Item, where slot 40 holds the item being
 * edited. Buttons match on both material and exact colored name, and every click in this menu ends
 * up cancelled, so nothing can be moved here. Go back and Save and Leave both put the slot-40 item
 * into the player's inventory and open treasuresGui. The name and enchantment buttons pass that
 * same item to GUICreator.
 */
package InventoryEvents;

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

public class EditAttributesGUI implements Listener
{

	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	String guiPrefix = "" + ChatColor.RED + ChatColor.BOLD + "GUI > ";
	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e)
	{
		
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String invName = ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Edit Item";
		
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
					String clickedName = clickedItem.getItemMeta().getDisplayName();
					// Read before the branches so every button works on the same stack from slot
					// 40.
					ItemStack item = open.getItem(40);
					if(clickedItem.getType().equals(Material.STAINED_GLASS_PANE) && clickedName.equals(" "))
					{
						e.setCancelled(true);
						return;
					}
					else if(clickedItem.getType().equals(Material.WOOD_DOOR) && clickedName.equals(ChatColor.RED + "" + ChatColor.BOLD + "Go back"))
					{
						e.setCancelled(true);
						// The item is added to the player's inventory before the view switches to
						// treasuresGui.
						player.getInventory().addItem(item);
						gui.treasuresGui(player);
						return;
					}
					else if(clickedItem.getType().equals(Material.CHEST) && clickedName.equals(ChatColor.GREEN + "Save and Leave"))
					{
						e.setCancelled(true);
						player.getInventory().addItem(item); // Save option
						gui.treasuresGui(player);
						return;
					}
					else if(clickedItem.getType().equals(Material.NAME_TAG) && clickedName.equals(ChatColor.YELLOW + "Name"))
					{
						e.setCancelled(true);
						// nameEdit receives the stack taken from slot 40, not a copy made here.
						gui.nameEdit(player, item);
						return;
					}
					else if(clickedItem.getType().equals(Material.STAINED_GLASS_PANE) && clickedName.equals(" "))
					{
						e.setCancelled(true);
						return;
					}
					else if(clickedItem.getType().equals(Material.ENCHANTED_BOOK) && 
							clickedName.equals(ChatColor.DARK_PURPLE + "Enchantments"))
					{
						gui.displayEnchant(player, item);
						e.setCancelled(true);
						return;
					}
					else
					{
						// Named items that match no button are cancelled as well, keeping the
						// edited item and the buttons in place.
						e.setCancelled(true);
						return;
					}
				}
			}
		}
		
		// Reached for empty slots and for items without meta or a display name, so those clicks
		// are blocked too.
		e.setCancelled(true);
	}
}
