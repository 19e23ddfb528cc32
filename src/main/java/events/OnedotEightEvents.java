/*
 * Decides on each qualifying block break whether a configured treasure type is awarded, and stops
 * other players from picking up soul-bound items. A break must pass world, permission and optional
 * survival-mode checks. Then a per-player multiplier scales every treasure's percent chance, the
 * chances are expanded into a weighted list padded with "null" entries, and one entry is drawn at
 * random. A drawn type whose allowed-blocks list contains the broken block's type is handed to
 * TreasureEvents.Treasures. The item-to-player map checked on pickup is the one returned by that
 * same TreasureEvents instance.
 */
package events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class OnedotEightEvents implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	TreasureEvents TE = new TreasureEvents();
	/**
	 * Looked up on pickup to find which player, if any, an item is bound to.
	 */
	HashMap<ItemStack, Player> soulBound = TE.getSoulBound();
	/**
	 * Read once when the listener is constructed, so a later change to options.debug is not seen
	 * by this instance.
	 */
	Boolean debug = plugin.getConfig().getBoolean("options.debug");
	
	String dprefix = "§2§lDebug > §r";
	
	//1.8 lists
	List<String> Chance = new ArrayList<String>();
	List<String> commonBlocks;
	List<String> uncommonBlocks;
	List<String> rareBlocks;
	List<String> epicBlocks;
	List<String> legendaryBlocks;

	@EventHandler
	public void onStoneBreak(BlockBreakEvent e) {
		if(e.isCancelled()) {
			return;
		}
		Block block = e.getBlock();
		Player player = e.getPlayer();
		String blocktype = block.getType().toString();
		World world = player.getWorld();
		List<String> allowedWorlds = plugin.getConfig().getStringList("options.allowed-worlds");
		if(!allowedWorlds.contains(world.getName())) {
			return;
		}
		if(!player.hasPermission("stonetreasures.use")) {
			return;
		}
		if(plugin.getConfig().getBoolean("options.survival-only")) {
			if(player.getGameMode() != GameMode.SURVIVAL) {
				return;
			}
		}
		//Gets all treasures
		Set<String> treasures = plugin.getConfig().getConfigurationSection("treasure-types").getKeys(false);
		double multiplier = 1.0;
		
		//Loop for multiplier permissions 
		int size = plugin.getConfig().getConfigurationSection("multiplier-permissions").getKeys(false).size();
		if(size != 0) {
			for(int y = 0; y < size; y++) {
				int tracker = y + 1;
				String permission = plugin.getConfig().getString("multiplier-permissions." + tracker +".permission");
				// Each matching permission overwrites the multiplier, so the last match in key
				// order wins, and operators keep 1.0.
				if(player.hasPermission(permission)) {
					if(!player.isOp()) {
						multiplier = plugin.getConfig().getDouble("multiplier-permissions." + tracker + ".multiplier");
					}
				}
			}
		}
		
		if(debug) {
			player.sendMessage(dprefix + "§aMultiplier: " + multiplier);
		}
		//Loops through treasures and adds each one to the arraylist once per 0.001% of its chance to weight it
		Double total = 0.0;
		for(String d : treasures) {
			Double chance = plugin.getConfig().getDouble("treasure-types." + d + ".percent-chance");
			chance = chance * multiplier; //multiplies the chance with the applicable multiplier
			// One entry is added per 0.001 of percent chance, so a chance of 2.5 becomes about
			// 2,500 copies of that treasure's key.
			for(double x = 0; x < chance; x+=0.001) {
				Chance.add(d);
			}
			if(debug) {
				player.sendMessage(dprefix + d + ", "+ chance);
			}
			total = total + chance;
		}

		//Works out the total possibility and if its lower then 100% then adds in nulls proportionate to the difference
		Double remaining = 100-total;
		if(debug) {
			player.sendMessage(dprefix + " Combined: " + total + " Remaining: " +remaining);
		}
		if(!(remaining < 0)) {
		for(double x= 0; x < remaining; x+=0.001) {
			Chance.add("null");
			}
		}
		
		Random ran = new Random();
		int Index = ran.nextInt(Chance.size());
		String current = Chance.get(Index);
		
		// Cleared before any early return so the next break starts from an empty pool.
		Chance.clear();
		if(current.equals("null")) {
			if(debug) {
				player.sendMessage(dprefix + "§cNo treasures");
			}
			return;
		} else {
			if(debug) {
				player.sendMessage(dprefix + "§a Treasure: " + current);
			}
		}
		// The block check runs after the draw, so a drawn treasure that is not allowed for this
		// block gives nothing rather than a redraw.
		List<String> allowedBlocks = plugin.getConfig().getStringList("treasure-types." + current + ".allowed-blocks");
		if(!allowedBlocks.contains(blocktype)) {
			if(debug) {
				player.sendMessage(dprefix + "§cNot allowed block for " + current);
			}
			return;
		} else {
			if(debug) {
				player.sendMessage(dprefix + "§aAllowed block for " + current);
			}
		}
		TE.Treasures(player, ran, world, block, current);
	}
	
	@EventHandler
	public void onSoulBoundPickup(PlayerPickupItemEvent e) {
		Player player = e.getPlayer();
		ItemStack itemStack = e.getItem().getItemStack();
		Player allowed = soulBound.get(itemStack);
		// Items missing from the map are not soul-bound and are picked up normally.
		if(allowed == null) {
			return;
		}
		if(player != allowed) {
			e.setCancelled(true);
			return;
		}
		// Once the bound player picks the item up, its binding is dropped and the map no longer
		// tracks it.
		soulBound.remove(itemStack);
	}
}
