/*
 * Handles clicks in the Rename Item anvil that GUICreator.nameEdit opens with the edited item in
 * slot 0. Once the title matches, every click is cancelled. A click on a filled result slot puts
 * the typed name, with & codes turned to colours, onto that slot-0 item and reopens the Edit Item
 * menu with it.
 */
package InventoryEvents;

import me.branotor.StoneTreasures.GUICreator;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AnvilNameGUI implements Listener
{
	
	GUICreator gui = new GUICreator();
	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e)
	{
		
		Inventory open = e.getInventory();
		Player player = (Player) e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String invName = ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Rename Item";
		
		if(!(open.getName().equals(invName)))
		{
			return;
		}
		
		e.setCancelled(true);
		//Slot 2 holds the renamed result, slot 0 the item being edited
		if(e.getRawSlot() == 2 && clickedItem != null)
		{
			String name = ChatColor.translateAlternateColorCodes('&', clickedItem.getItemMeta().getDisplayName());
			gui.editItemGUI(player, gui.nameItem(open.getItem(0), name));
		}
	}
	
}
