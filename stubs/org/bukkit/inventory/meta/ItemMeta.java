// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta extends Cloneable {
	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLore();

	List<String> getLore();

	void setLore(List<String> lore);

	Map<Enchantment, Integer> getEnchants();

	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	boolean removeEnchant(Enchantment ench);

	boolean isUnbreakable();

	void setUnbreakable(boolean unbreakable);

	ItemMeta clone();
}
