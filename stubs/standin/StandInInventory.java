// Stand-in for the Bukkit server (the Minecraft server is not rebuilt): what the plug-in needs to run here.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// A chest menu, an anvil or a player's own inventory
public class StandInInventory implements PlayerInventory {
	private final String title;
	private final ItemStack[] slots;

	public StandInInventory(int size, String title) {
		this.title = title;
		this.slots = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	// Each item goes to the first empty slot; what finds none is given back by its index. A null item is refused, as Bukkit's
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		if (Arrays.asList(items).contains(null)) {
			throw new IllegalArgumentException("Item cannot be null");
		}
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			// Unlike Bukkit, which first tops up similar stacks, each item takes a whole empty
			// slot.
			int free = Arrays.asList(slots).indexOf(null);
			if (free < 0) {
				left.put(i, items[i]);
			} else {
				slots[free] = items[i];
			}
		}
		return left;
	}

	public String toString() {
		StringBuilder text = new StringBuilder("== " + ChatColor.stripColor(title));
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				text.append("\n  ").append(i).append(": ").append(slots[i]);
			}
		}
		return text.toString();
	}
}
