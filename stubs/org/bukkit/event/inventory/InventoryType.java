// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	ANVIL(3);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
