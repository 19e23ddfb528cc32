/*
 * Handles the Select Item menu, where the player drops an item into slot 4 before editing it. The
 * arrow panes do nothing. Go Back returns whatever sits in slot 4 to the player and opens
 * treasuresGui, and Continue sends the slot-4 item to editItemGUI. Clicks on unnamed items are not
 * cancelled, which lets a player place their own item into slot 4.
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

public class GeneralAttributesGUI implements Listener
{
	
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	String guiPrefix = ChatColor.RED + "" + ChatColor.BOLD + "GUI > ";

	@EventHandler
	public void inventoryClick(InventoryClickEvent e)
	{
		
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String invName = ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Select Item";
		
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
					// Slot 4 is the input slot; it is null when empty.
					ItemStack item = open.getItem(4);
					// Each decorative arrow is matched by material and exact bold red text, and
					// clicking it only cancels the click.
					if(clickedItem.getType().equals(Material.STAINED_GLASS_PANE) && clickedName.equals(ChatColor.RED + "" + ChatColor.BOLD +"<<<"))
					{
						e.setCancelled(true);
						return;
					}
					else if(clickedItem.getType().equals(Material.STAINED_GLASS) && clickedName.equals(ChatColor.RED + "" + ChatColor.BOLD +">>>"))
					{
						e.setCancelled(true);
						return;
					}
					else if(clickedItem.getType().equals(Material.STAINED_GLASS_PANE) && clickedName.equals(ChatColor.RED + "" + ChatColor.BOLD +"^^"))
					{
						e.setCancelled(true);
						return;
					}
					else if(clickedItem.getType().equals(Material.WOOD_DOOR) && clickedName.equals(ChatColor.DARK_RED + "Go Back"))
					{
						e.setCancelled(true);
						// When the input slot is empty, nothing is handed back.
						if(item != null)
						{
							player.getInventory().addItem(item);
						}
						gui.treasuresGui(player);
						return;
					}
					else if(clickedItem.getType().equals(Material.EYE_OF_ENDER) && clickedName.equals(ChatColor.GREEN + "Continue"))
					{
						// Continue
						e.setCancelled(true);
						// Continue needs an item: an empty slot only sends a message, and a paper
						// in the slot is refused without a message.
						if(open.getItem(4) == null)
						{
							player.sendMessage(guiPrefix + "" + ChatColor.RED + "You have"
									+ " to place an item to edit!");
							return;
						}
						else if(open.getItem(4).getType().equals(Material.PAPER))
						{
							return;
						}
						else
						{
							// Slot 4 is read again here and that stack is passed to editItemGUI.
							gui.editItemGUI(player, open.getItem(4));
						    return;
						}
					}
				}
			}
		}
	}

}
