// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {
	private static final Map<String, Enchantment> byName = new HashMap<String, Enchantment>();
	static {
		String names = "ARROW_DAMAGE ARROW_FIRE ARROW_INFINITE ARROW_KNOCKBACK DAMAGE_ALL DAMAGE_ARTHROPODS DAMAGE_UNDEAD"
				+ " DEPTH_STRIDER DIG_SPEED DURABILITY FIRE_ASPECT KNOCKBACK LOOT_BONUS_BLOCKS LOOT_BONUS_MOBS LUCK LURE OXYGEN"
				+ " PROTECTION_ENVIRONMENTAL PROTECTION_EXPLOSIONS PROTECTION_FIRE PROTECTION_FALL PROTECTION_PROJECTILE"
				+ " SILK_TOUCH THORNS WATER_WORKER BINDING_CURSE FROST_WALKER MENDING SWEEPING_EDGE VANISHING_CURSE";
		for (final String name : names.split(" ")) {
			byName.put(name, new Enchantment() {
				public String getName() {
					return name;
				}
			});
		}
	}

	public abstract String getName();

	public static Enchantment getByName(String name) {
		return byName.get(name);
	}

	/**
	 * This gives only the name, as in {DAMAGE_ALL=5}, while Bukkit's version gives Enchantment[id,
	 * name].
	 */
	public String toString() {
		return getName();
	}
}
