// Stand-in for the Bukkit server (the Minecraft server is not rebuilt): what the plug-in needs to run here.
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
	private final String name;
	private final StandInServer server;
	final StandInInventory inventory = new StandInInventory(36, "inventory");
	final Set<String> permissions = new HashSet<String>();
	StandInWorld world;
	GameMode gameMode = GameMode.SURVIVAL;
	boolean op;
	StandInInventory open;

	StandInPlayer(String name, StandInServer server) {
		this.name = name;
		this.server = server;
		this.world = server.world("world");
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	// Granted, given to everyone by plugin.yml, or op
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission) || server.defaultPermissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Always 0, 64, 0 in the player's world, whereas Bukkit gives the real position.
	 */
	public Location getLocation() {
		return new Location(world, 0, 64, 0);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Returns null instead of Bukkit's opened InventoryView, and throws ClassCastException unless
	 * given a StandInInventory.
	 */
	public InventoryView openInventory(Inventory inventory) {
		open = (StandInInventory) inventory;
		return null;
	}

	public void closeInventory() {
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.out.println("[sound] " + sound + " for " + name);
	}
}
