// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.command;

public abstract class Command {
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
