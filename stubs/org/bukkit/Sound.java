// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit;

// The sounds of config.yml: 1.9 to 1.12 names, and the 1.8 names that versionChecker gives them on a 1.8 start
public enum Sound {
	BLOCK_NOTE_PLING, BLOCK_REDSTONE_TORCH_BURNOUT, BLOCK_ANVIL_LAND, ENTITY_BLAZE_DEATH, BLOCK_END_PORTAL_FRAME_FILL,
	LAVA_POP, ARROW_HIT, ANVIL_LAND, BLAZE_DEATH, ENDERMAN_TELEPORT
}
