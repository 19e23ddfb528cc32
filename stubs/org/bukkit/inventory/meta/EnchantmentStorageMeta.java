// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public interface EnchantmentStorageMeta extends ItemMeta {
	Map<Enchantment, Integer> getStoredEnchants();

	boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
