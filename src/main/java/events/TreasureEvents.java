/*
 * Block-break and item-pickup events are forwarded to an OnedotEightEvents that is made on first
 * use. Treasures picks one treasure at random from a type's config section. A command treasure
 * runs from the console, and an item treasure goes to the inventory or drops at the block and
 * enters the static soulBound map. The type's broadcast and sound settings then apply to either
 * kind.
 */
package events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.branotor.StoneTreasures.GUICreator;
import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class TreasureEvents implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	
	//Dropped treasures and who found them, shared with the TreasureEvents that OnedotEightEvents makes
	static HashMap<ItemStack, Player> soulBound = new HashMap<ItemStack, Player>();
	//Made on the first event, as OnedotEightEvents makes a TreasureEvents too
	OnedotEightEvents eightEvents;
	
	/**
	 * Returns the static map itself, not a copy, so changes made through it are seen by every
	 * instance.
	 */
	public HashMap<ItemStack, Player> getSoulBound() {
		return soulBound;
	}
	
	//1.9+ uses the same roll and pickup check as 1.8
	@EventHandler
	public void onStoneBreak(BlockBreakEvent e) {
		getEightEvents().onStoneBreak(e);
	}
	
	@EventHandler
	public void onSoulBoundPickup(PlayerPickupItemEvent e) {
		getEightEvents().onSoulBoundPickup(e);
	}
	
	OnedotEightEvents getEightEvents() {
		if(eightEvents == null) {
			eightEvents = new OnedotEightEvents();
		}
		return eightEvents;
	}
	
	//Gives one random treasure of the type, then broadcasts and plays its sound
	public void Treasures(Player player, Random ran, World world, Block block, String type) {
		String path = "treasure-types." + type + ".";
		ConfigurationSection section = plugin.getConfig().getConfigurationSection(path + "treasures");
		// A type with no treasures section gives nothing at all: no reward, broadcast or sound.
		if(section == null) {
			return;
		}
		List<String> treasures = new ArrayList<String>(section.getKeys(false));
		// With keys a, b and c in config order, nextInt(3) returning 1 picks
		// treasure-types.<type>.treasures.b. with its trailing dot. An empty section reaches
		// nextInt(0), which throws IllegalArgumentException.
		String treasure = path + "treasures." + treasures.get(ran.nextInt(treasures.size())) + ".";
		if(plugin.getConfig().getString(treasure + "type").equalsIgnoreCase("command")) {
			String command = plugin.getConfig().getString(treasure + "command").replace("%player%", player.getName());
			Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), command);
		}else {
			ItemStack item = gui.treasureItem(treasure);
			if(plugin.getConfig().getBoolean("options.drop-to-inventory")) {
				//What doesn't fit drops at the block
				for(ItemStack left : player.getInventory().addItem(item).values()) {
					world.dropItemNaturally(block.getLocation(), left);
				}
			}else {
				world.dropItemNaturally(block.getLocation(), item);
				soulBound.put(item, player);
			}
		}
		if(plugin.getConfig().getBoolean(path + "broadcast.enabled")) {
			String message = plugin.getConfig().getString(path + "broadcast.message").replace("%player%", player.getName());
			Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		if(plugin.getConfig().getBoolean(path + "playsound.enabled")) {
			// The sound string must be an exact Sound constant name, or valueOf throws. Volume and
			// pitch are fixed at 1.
			player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString(path + "playsound.sound")), 1, 1);
		}
	}
}
