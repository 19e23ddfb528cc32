// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit;

// The materials that the plug-in, its config.yml and the console lines use
public enum Material {
	AIR, STONE, COBBLESTONE, GRASS, DIRT, SAND, GRAVEL, NETHERRACK, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE,
	COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, NETHER_STAR, DIAMOND_SWORD, DIAMOND_PICKAXE, BOOK, PAPER, CHEST,
	ANVIL, BARRIER, GRASS_PATH, WOOD_DOOR, COMMAND_CHAIN, ENCHANTED_BOOK, WOOL, CONCRETE, DOUBLE_PLANT, STAINED_GLASS,
	STAINED_GLASS_PANE, EYE_OF_ENDER, NAME_TAG
}
