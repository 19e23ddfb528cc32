// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandInMeta;

/**
 * Has no equals or hashCode, so stacks match only by identity, unlike Bukkit, which compares type,
 * amount, durability and meta.
 */
public class ItemStack implements Cloneable {
	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return damage;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	// A copy, as Bukkit's: changes count once it is set back
	public ItemMeta getItemMeta() {
		return meta == null ? new StandInMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta.clone();
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return getItemMeta().getEnchants();
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		ItemMeta itemMeta = getItemMeta();
		itemMeta.addEnchant(ench, level, true);
		setItemMeta(itemMeta);
	}

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, damage);
		copy.meta = meta;
		return copy;
	}

	public String toString() {
		return type + " x" + amount + (meta == null ? "" : meta.toString());
	}
}
