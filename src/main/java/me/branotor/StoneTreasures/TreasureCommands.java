/*
 * Handles the plugin's command and ignores its arguments. A non-player sender gets an error, a
 * player lacking stonetreasures.admin gets a denial, and others get the main menu. Returning true
 * every time keeps Bukkit from printing the usage message.
 */
package me.branotor.StoneTreasures;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TreasureCommands implements CommandExecutor {
	GUICreator gui = new GUICreator();
	String prefix = "" + ChatColor.RED + ChatColor.BOLD + "StoneTreasures > ";
	
	//Opens the main GUI for admins
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + ChatColor.RED + "Only players can open the StoneTreasures GUI!");
			return true;
		}
		Player player = (Player) sender;
		if(!player.hasPermission("stonetreasures.admin")) {
			player.sendMessage(prefix + ChatColor.RED + "You don't have permission to do that!");
			return true;
		}
		gui.generalInventory(player);
		return true;
	}
}
