// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// The code letter keeps its case here, while Bukkit's version turns it lower case.
		return text.replaceAll("(?i)" + java.util.regex.Pattern.quote("" + altColorChar) + "([0-9A-FK-OR])", "\u00A7$1");
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
	}
}
