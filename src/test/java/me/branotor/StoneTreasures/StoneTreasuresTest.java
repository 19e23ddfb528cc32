/*
 * Runs the StoneTreasures plug-in end to end through StandInServer. Each test starts a server for
 * one Minecraft version in a fresh folder, feeds it console lines such as "Steve click 11" or
 * "Steve break STONE", and checks the printed text. A menu prints as "== title" followed by one
 * "slot: item" line per filled slot. Clicks passed to run() act on whatever menu the previous line
 * left open, so the order of lines within a test is the path through the menus.
 */
package me.branotor.StoneTreasures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// The menus and treasure finding through the stand-in server's console lines, with the plug-in loaded from plugin.yml
class StoneTreasuresTest {
	/**
	 * JUnit gives each test its own empty folder, so a config.yml written at start never carries
	 * over to another test.
	 */
	@TempDir
	File folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;

	void start(String version) throws Exception {
		// This must run first in every test, because run, admin and config all need the server and
		// the plug-in it loads.
		server = new StandInServer(version, folder, new PrintStream(out, true, "UTF-8"));
	}

	// What the server prints for these lines
	String run(String... lines) throws Exception {
		// Without the reset, startup lines and earlier menus would leak into the result and break
		// exact checks such as the empty string in nothingFoundOutsideTheRules.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	/**
	 * The op and the command are sent again on every call, so each call's clicks start from a
	 * fresh main menu whatever was open before.
	 */
	String admin(String... clicks) throws Exception {
		run("Steve op", "Steve /stonetreasures");
		return run(clicks);
	}

	FileConfiguration config() {
		return MainTreasures.getPlugin(MainTreasures.class).getConfig();
	}

	// Only this type can be found
	void chance(String type, double percent) {
		// For example, chance("rare", 100) sets rare to 100.0 and every other type to 0.0, so any
		// break that passes the other rules finds a rare treasure.
		for (String d : config().getConfigurationSection("treasure-types").getKeys(false)) {
			config().set("treasure-types." + d + ".percent-chance", d.equals(type) ? percent : 0.0);
		}
	}

	int count(String text, String part) {
		// Quoting stops "[drop]" from being read as a regex character class. The limit of -1 keeps
		// trailing empty parts, so "a[drop]b[drop]" splits into three parts and counts 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void enablesOn112WithDefaults() throws Exception {
		start("1.12.2");
		// This reads the startup log written by start() itself, which is why out is not reset
		// first.
		assertTrue(out.toString().contains("[console] StoneTreasures v1.0 running on Minecraft 1.12"));
		String saved = new String(Files.readAllBytes(new File(folder, "plugins/StoneTreasures/config.yml").toPath()), "UTF-8");
		assertTrue(saved.contains("sound: BLOCK_END_PORTAL_FRAME_FILL") && saved.contains("allowed-worlds"));
	}

	@Test
	void enablesOn18WithItsSoundNames() throws Exception {
		start("1.8.8");
		assertTrue(out.toString().contains("running on Minecraft 1.8"));
		String saved = new String(Files.readAllBytes(new File(folder, "plugins/StoneTreasures/config.yml").toPath()), "UTF-8");
		// The second argument names the sound that is missing when the check fails.
		for (String sound : Arrays.asList("ENDERMAN_TELEPORT", "BLAZE_DEATH", "ANVIL_LAND", "ARROW_HIT", "LAVA_POP")) {
			assertTrue(saved.contains("sound: " + sound), sound);
		}
	}

	@Test
	void commandOpensMainMenuForAdmins() throws Exception {
		start("1.12.2");
		// An op gets the main menu with Options in slot 11. The console is refused because it is
		// not a player, and a non-op gets no "==" heading, so no menu was opened.
		assertTrue(run("Steve op", "Steve /stonetreasures").contains("== StoneTreasures\n  11: ANVIL x1 \"Options\""));
		assertTrue(run("/stonetreasures").contains("[console] StoneTreasures > Only players can open the StoneTreasures GUI!"));
		String refused = run("Alex /stonetreasures");
		assertTrue(refused.contains("[Alex] StoneTreasures > You don't have permission") && !refused.contains("=="));
	}

	@Test
	void mainMenuButtons() throws Exception {
		start("1.12.2");
		// Slot 11 opens Options and 13 opens Treasure Types. Slot 15 closes the menu, which is why
		// the follow-up click finds no inventory open.
		assertTrue(admin("Steve click 11").contains("== Options"));
		assertTrue(admin("Steve click 13").contains("== Treasure Types"));
		assertTrue(admin("Steve click 15", "Steve click 11").contains("Steve has no inventory open"));
	}

	@Test
	void optionsToggleReloadAndNavigate() throws Exception {
		start("1.12.2");
		assertTrue(admin("Steve click 11", "Steve click 12").contains("[Steve] GUI > Disabled Survival Only!"));
		assertTrue(run("Steve click 14").contains("Enabled Drop to Inventory!"));
		// The asserts after the reload show that both toggles still hold in the reloaded
		// configuration.
		assertTrue(run("Steve click 16").contains("Reloaded config"));
		assertFalse(config().getBoolean("options.survival-only"));
		assertTrue(config().getBoolean("options.drop-to-inventory"));
		assertTrue(run("Steve click 10").contains("== Allowed Worlds"));
		assertTrue(run("Steve click 27").contains("== Options"));
		assertTrue(run("Steve click 18").contains("== StoneTreasures"));
	}

	@Test
	void allowedWorldsAddAndSaveWithoutOneTakenOut() throws Exception {
		start("1.12.2");
		admin("Steve click 11", "Steve click 10");
		// Steve starts in the world named world, which the default list already holds, so adding
		// it again is refused.
		assertTrue(run("Steve click 31").contains("This world is already added!"));
		assertTrue(run("Steve world mine", "Steve click 31").contains("Added world mine"));
		assertEquals(Arrays.asList("world", "mine"), config().getStringList("options.allowed-worlds"));
		// Slot 0 takes world out of the menu, and 35 saves only the worlds that remain.
		assertTrue(run("Steve click 0", "Steve click 35").contains("Saved current list of worlds!"));
		assertEquals(Arrays.asList("mine"), config().getStringList("options.allowed-worlds"));
		// This takes mine out too and saves, so the add below succeeds instead of being refused as
		// a duplicate.
		run("Steve click 1", "Steve click 35");
		assertTrue(run("Steve click 31").contains("Added world mine"));
		assertEquals(Arrays.asList("mine"), config().getStringList("options.allowed-worlds"));
		assertTrue(run("Steve click 27").contains("== Options"));
	}

	@Test
	void treasureTypesMenu() throws Exception {
		start("1.12.2");
		assertTrue(admin("Steve click 13", "Steve click 0").contains("== Common Options"));
		assertTrue(admin("Steve click 13", "Steve click 26").contains("== Select Item"));
		assertTrue(admin("Steve click 13", "Steve click 18").contains("== StoneTreasures"));
		assertFalse(admin("Steve click 13", "Steve put 10 DIRT").contains("10: DIRT"));
	}

	@Test
	void treasureOptionsToggleAndNavigate() throws Exception {
		start("1.12.2");
		assertTrue(admin("Steve click 13", "Steve click 0", "Steve click 11").contains("Broadcast enabled for common treasures!"));
		assertTrue(run("Steve click 12").contains("Playsound disabled for common treasures!"));
		assertTrue(config().getBoolean("treasure-types.common.broadcast.enabled"));
		assertFalse(config().getBoolean("treasure-types.common.playsound.enabled"));
		assertTrue(run("Steve click 14").contains("== Common Allowed Blocks\n  0: STONE x1\n  1: COBBLESTONE x1"));
		assertTrue(run("Steve click 27", "Steve click 16").contains("== Common Treasures\n  0: COAL x8"));
		assertTrue(run("Steve click 27", "Steve click 18").contains("== Treasure Types"));
	}

	@Test
	void allowedBlocksSaveAndLeave() throws Exception {
		start("1.12.2");
		admin("Steve click 13", "Steve click 0", "Steve click 14");
		// Slot 31 saves and keeps the menu open, since the output ends on its Save and Leave line.
		// The blocks are stored in slot order: STONE is gone, COBBLESTONE stays and DIRT is added.
		assertTrue(run("Steve click 0", "Steve put 5 DIRT", "Steve click 31").endsWith("35: CHEST x1 \"Save and Leave\"\n"));
		assertEquals(Arrays.asList("COBBLESTONE", "DIRT"), config().getStringList("treasure-types.common.allowed-blocks"));
		assertTrue(run("Steve put 6 SAND", "Steve click 35").contains("== Options"));
		assertTrue(config().getStringList("treasure-types.common.allowed-blocks").contains("SAND"));
	}

	@Test
	void editTreasuresSavesItemsAndCommands() throws Exception {
		start("1.12.2");
		admin("Steve click 13", "Steve click 3", "Steve click 16");
		// Saving with 31 leaves the existing treasure 1 as it was and stores the sword, with its
		// amount and enchant, as treasure 2.
		assertTrue(run("Steve put 5 DIAMOND_SWORD 3 DAMAGE_ALL:5", "Steve click 31").contains("Saved!"));
		String epic = "treasure-types.epic.treasures.";
		assertEquals("&5Epic Pickaxe", config().getString(epic + "1.name"));
		assertEquals(Arrays.asList("Found in the stone"), config().getStringList(epic + "1.lore"));
		assertEquals(Arrays.asList("DIG_SPEED:5", "DURABILITY:3"), config().getStringList(epic + "1.enchants"));
		assertTrue(config().getBoolean(epic + "1.unbreakable"));
		assertEquals("DIAMOND_SWORD", config().getString(epic + "2.item"));
		assertEquals(3, config().getInt(epic + "2.amount"));
		assertEquals(Arrays.asList("DAMAGE_ALL:5"), config().getStringList(epic + "2.enchants"));
		// Leaving with 27 does not save, so the dirt in slot 6 adds no third treasure.
		assertTrue(run("Steve put 6 DIRT", "Steve click 27").contains("== Epic Options"));
		assertEquals(2, config().getConfigurationSection("treasure-types.epic.treasures").getKeys(false).size());

		String quit = admin("Steve click 13", "Steve click 4", "Steve click 16", "Steve click 35");
		assertTrue(quit.contains("Saved and quit!") && quit.contains("== Legendary Options"));
		assertEquals("command", config().getString("treasure-types.legendary.treasures.1.type"));
		assertEquals("give %player% diamond 1", config().getString("treasure-types.legendary.treasures.1.command"));
	}

	@Test
	void itemEditorRenamesEnchantsAndGivesItBack() throws Exception {
		start("1.12.2");
		assertTrue(admin("Steve click 13", "Steve click 26", "Steve click 18").contains("== Treasure Types"));
		assertTrue(run("Steve click 26", "Steve put 4 DIRT", "Steve click 26", "Steve click 40", "Steve click 27").contains("== Treasure Types"));
		assertTrue(admin("Steve click 13", "Steve click 26", "Steve click 26").contains("You have to place an item to edit!"));
		assertTrue(run("Steve put 4 DIAMOND_SWORD", "Steve click 26").contains("== Edit Item"));
		// The editor path is as follows. Slot 11 opens an anvil, and its slot 2 takes the renamed
		// item back to the editor. Slot 15 opens Enchants, where 35 applies the book's enchant. A
		// second 35 leaves the editor and hands the item to Steve.
		assertTrue(run("Steve click 11").contains("== Rename Item\n  0: DIAMOND_SWORD x1\n"));
		assertTrue(run("Steve rename &bShiny", "Steve click 2").contains("40: DIAMOND_SWORD x1 \"Shiny\"\n"));
		assertTrue(run("Steve click 15").contains("== Enchants"));
		assertTrue(run("Steve put 0 ENCHANTED_BOOK DAMAGE_ALL:5", "Steve click 35").contains("40: DIAMOND_SWORD x1 \"Shiny\" {DAMAGE_ALL=5}"));
		assertTrue(run("Steve click 35").contains("== Treasure Types"));
		assertTrue(run("Steve inv").contains("1: DIAMOND_SWORD x1 \"Shiny\" {DAMAGE_ALL=5}"));
	}

	@Test
	void findsTreasuresOn112() throws Exception {
		start("1.12.2");
		chance("rare", 100);
		String found = run("Steve break STONE");
		// Counting exactly one drop also catches a treasure that is dropped twice.
		assertEquals(1, count(found, "[drop] GOLD_INGOT x3 \"Miner's Gold\" in world"));
		assertTrue(found.contains("[broadcast] Steve found a rare treasure!") && found.contains("[sound] BLOCK_ANVIL_LAND for Steve"));
		// This is set in memory only, yet the very next break puts the treasure into Steve's
		// inventory instead of the world.
		config().set("options.drop-to-inventory", true);
		String toInventory = run("Steve break STONE", "Steve inv");
		assertTrue(toInventory.contains("0: GOLD_INGOT x3") && !toInventory.contains("[drop]"));
		chance("legendary", 100);
		assertTrue(run("Steve break STONE").contains("[command] give Steve diamond 1"));
	}

	@Test
	void findsTreasuresOn18() throws Exception {
		start("1.8.8");
		chance("common", 100);
		String found = run("Steve break COBBLESTONE");
		assertTrue(found.contains("[drop] COAL x8 in world") && found.contains("[sound] LAVA_POP for Steve"));
	}

	@Test
	void nothingFoundOutsideTheRules() throws Exception {
		start("1.12.2");
		chance("rare", 100);
		// Each break misses one rule in turn: a block that is not allowed, a world outside the
		// list, then creative mode while survival-only is on.
		String none = run("Steve break DIRT", "Steve world nether", "Steve break STONE", "Steve world world",
				"Steve gamemode CREATIVE", "Steve break STONE");
		chance("rare", 0);
		none += run("Steve gamemode SURVIVAL", "Steve break STONE");
		assertEquals("", none);
	}

	@Test
	void multiplierPermissionRaisesTheChance() throws Exception {
		start("1.12.2");
		chance("rare", 50);
		// Without the multiplier, 20 finds out of 20 breaks at 50% has odds of 0.5^20, about one
		// in a million, so every break dropping shows the chance was raised.
		run("Steve perm stonetreasures.multiplier.double");
		String[] breaks = new String[20];
		Arrays.fill(breaks, "Steve break STONE");
		assertEquals(20, count(run(breaks), "[drop]"));
	}

	@Test
	void soulBoundTreasureIsPickedUpByItsFinderOnly() throws Exception {
		start("1.12.2");
		chance("rare", 100);
		run("Steve break STONE");
		// The rare find dropped for Steve. Alex's pickup prints no pickup line, while Steve's
		// does.
		assertFalse(run("Alex pickup").contains("[pickup]"));
		assertTrue(run("Steve pickup").contains("[pickup] Steve picks up GOLD_INGOT x3"));
	}
}
