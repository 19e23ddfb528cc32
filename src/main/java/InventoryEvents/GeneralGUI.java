/*
 * Handles the main StoneTreasures menu. Each click on this menu is cancelled, and three named
 * buttons close the view or open the options or treasure-editing menus through GUICreator.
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

public class GeneralGUI implements Listener
{

	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e)
	{
		
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String generalInvName = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + 
				"StoneTreasures";
		// The menu is matched by its exact title, including the dark gray and bold codes.
		if(!(open.getName().equals(generalInvName)))
		{
			return;
		}

		if(clickedItem != null)
		{
			if(clickedItem.hasItemMeta())
			{
				if(clickedItem.getItemMeta().getDisplayName() != null)
				{
					// The click is cancelled before the name checks, so any named item stays in
					// place even when no branch matches.
					e.setCancelled(true);
					String clickedName = clickedItem.getItemMeta().getDisplayName();
					if(clickedName.equals(ChatColor.DARK_RED + "Close GUI"))
					{
						e.setCancelled(true);
						player.closeInventory();
						return;
					}
					else if(clickedName.equals(ChatColor.RED + "Options"))
					{
						e.setCancelled(true);
						gui.optionsInventory(player);
						return;
					}
					else if(clickedName.equals(ChatColor.GOLD + "Edit treasures"))
					{
						e.setCancelled(true);
						gui.treasuresGui(player);
						return;
					}
					else
					{
						e.setCancelled(true);
						return;
					}
					
				}
			}
		}
		
		// Clicks on empty slots or unnamed items end here and are blocked too.
		e.setCancelled(true);
		return;
	}
}
