// Stand-in for the Bukkit server (the Minecraft server is not rebuilt): what the plug-in needs to run here.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

// A world by name, and the items lying in it
public class StandInWorld implements World {
	private final String name;
	private final StandInServer server;
	final List<Item> items = new ArrayList<Item>();

	StandInWorld(String name, StandInServer server) {
		this.name = name;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public Item dropItemNaturally(Location location, final ItemStack item) {
		Item dropped = new Item() {
			public ItemStack getItemStack() {
				return item;
			}
		};
		items.add(dropped);
		server.out.println("[drop] " + item + " in " + name);
		return dropped;
	}
}
