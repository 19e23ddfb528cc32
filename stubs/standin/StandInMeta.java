// Stand-in for the Bukkit server (the Minecraft server is not rebuilt): what the plug-in needs to run here.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

// An item's name, lore, enchants and unbreakable flag; an enchanted book's stored enchants too
public class StandInMeta implements EnchantmentStorageMeta {
	private String name;
	private List<String> lore;
	private boolean unbreakable;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	private Map<Enchantment, Integer> stored = new LinkedHashMap<Enchantment, Integer>();

	public String getDisplayName() {
		return name;
	}

	public void setDisplayName(String name) {
		this.name = name;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<String>(lore);
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<Enchantment, Integer>(enchants);
	}

	/**
	 * Keeps any level and ignores ignoreLevelRestriction, whereas Bukkit refuses an out-of-range
	 * level unless that flag is set.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return enchants.put(ench, level) == null;
	}

	public boolean removeEnchant(Enchantment ench) {
		return enchants.remove(ench) != null;
	}

	public Map<Enchantment, Integer> getStoredEnchants() {
		return new LinkedHashMap<Enchantment, Integer>(stored);
	}

	/**
	 * Every item gets this class, so any meta casts to EnchantmentStorageMeta here, while in
	 * Bukkit only an enchanted book's does.
	 */
	public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return stored.put(ench, level) == null;
	}

	public boolean isUnbreakable() {
		return unbreakable;
	}

	public void setUnbreakable(boolean unbreakable) {
		this.unbreakable = unbreakable;
	}

	public StandInMeta clone() {
		StandInMeta copy = new StandInMeta();
		copy.name = name;
		copy.lore = lore;
		copy.unbreakable = unbreakable;
		copy.enchants = getEnchants();
		copy.stored = getStoredEnchants();
		return copy;
	}

	// How the console shows it: "name" [lore] {enchants}
	public String toString() {
		return (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\"") + (lore == null ? "" : " " + ChatColor.stripColor(lore.toString()))
				+ (enchants.isEmpty() ? "" : " " + enchants) + (stored.isEmpty() ? "" : " " + stored) + (unbreakable ? " unbreakable" : "");
	}
}
