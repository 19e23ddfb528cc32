/*
 * Boots the plugin by writing config defaults to disk, attaching the stonetreasures command
 * executor, detecting the server's Minecraft version and registering the inventory GUI listeners.
 * Version detection registers exactly one block-break listener. On 1.8 it first swaps the default
 * treasure sounds for their 1.8 sound names and registers OnedotEightEvents, and otherwise it
 * registers TreasureEvents.
 */
package me.branotor.StoneTreasures;

import InventoryEvents.AllowedGUI;
import InventoryEvents.AnvilNameGUI;
import InventoryEvents.EditAttributesGUI;
import InventoryEvents.EditTreasuresGUI;
import InventoryEvents.GeneralAttributesGUI;
import InventoryEvents.GeneralGUI;
import InventoryEvents.OptionsGUI;
import InventoryEvents.TreasureAllowedBlocks;
import InventoryEvents.TreasureOptionsGUI;
import InventoryEvents.TreasuresGUI;
import InventoryEvents.displayEnchantGUI;

import events.OnedotEightEvents;
import events.TreasureEvents;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MainTreasures extends JavaPlugin implements Listener{
	
	int version;
	public void onEnable() {
		// loadConfig must run first, because versionChecker reads and rewrites sound keys and the
		// listeners read the config when they are constructed.
		loadConfig();
		Commands();
		versionChecker();
		events();
	}
	public void loadConfig() {
		
		// copyDefaults adds any keys missing from the default config, and saveConfig writes the
		// merged result so the file on disk holds every default key.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}
	public void Commands() {
		getCommand("stonetreasures").setExecutor(new TreasureCommands());
	}
	public void events() {
		getServer().getPluginManager().registerEvents(new GeneralGUI(), this);
		getServer().getPluginManager().registerEvents(new OptionsGUI(), this);
		getServer().getPluginManager().registerEvents(new AllowedGUI(), this);
		getServer().getPluginManager().registerEvents(new TreasuresGUI(), this);
		getServer().getPluginManager().registerEvents(new EditTreasuresGUI(), this);
		getServer().getPluginManager().registerEvents(new GeneralAttributesGUI(), this);
		getServer().getPluginManager().registerEvents(new EditAttributesGUI(), this);
		getServer().getPluginManager().registerEvents(new TreasureOptionsGUI(), this);
		getServer().getPluginManager().registerEvents(new TreasureAllowedBlocks(), this);
		getServer().getPluginManager().registerEvents(new displayEnchantGUI(), this);
		getServer().getPluginManager().registerEvents(new AnvilNameGUI(), this);
	}
	public void versionChecker() {
		String versionString = Bukkit.getVersion();
		// Starts at 7, so a version string matching none of the checks falls to the else branch
		// below and gets the 1.8 listener.
		int version = 7;
		if(versionString.contains("1.8")) {
			// Each sound is replaced only while it still holds the default name, so a sound chosen
			// by the user is left as it is.
			if(getConfig().getString("treasure-types.legendary.playsound.sound").equalsIgnoreCase("BLOCK_END_PORTAL_FRAME_FILL")) {
				getConfig().set("treasure-types.legendary.playsound.sound", "ENDERMAN_TELEPORT");
				saveConfig();
			}
			if(getConfig().getString("treasure-types.epic.playsound.sound").equalsIgnoreCase("ENTITY_BLAZE_DEATH")) {
				getConfig().set("treasure-types.epic.playsound.sound", "BLAZE_DEATH");
				saveConfig();
			}
			if(getConfig().getString("treasure-types.rare.playsound.sound").equalsIgnoreCase("BLOCK_ANVIL_LAND")) {
				getConfig().set("treasure-types.rare.playsound.sound", "ANVIL_LAND");
				saveConfig();
			}
			if(getConfig().getString("treasure-types.uncommon.playsound.sound").equalsIgnoreCase("BLOCK_REDSTONE_TORCH_BURNOUT")) {
				getConfig().set("treasure-types.uncommon.playsound.sound", "ARROW_HIT");
				saveConfig();
			}
			if(getConfig().getString("treasure-types.common.playsound.sound").equalsIgnoreCase("BLOCK_NOTE_PLING")) {
				getConfig().set("treasure-types.common.playsound.sound", "LAVA_POP");
				saveConfig();
			}
			saveConfig();
			version = 8;
		} else if(versionString.contains("1.9")) {
			version = 9;
		} else if(versionString.contains("1.10")) {
			version = 10;
		} else if(versionString.contains("1.11")) {
			version = 11;
		} else if(versionString.contains("1.12")) {
			version = 12;
		}
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "StoneTreasures v" + this.getDescription().getVersion() + " running on Minecraft 1." + version);
		// Versions 9 through 12 get TreasureEvents, while 8 and the default 7 get
		// OnedotEightEvents, so only one break handler is ever active.
		if(version > 8) {
			Bukkit.getServer().getPluginManager().registerEvents(new TreasureEvents(), this);
		} else {
			Bukkit.getServer().getPluginManager().registerEvents(new OnedotEightEvents(), this);
		}
	}
}
