// Stand-in for the Bukkit 1.12.2 API (the Minecraft server is not rebuilt): only what StoneTreasures calls.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getVersion() {
		return server.getVersion();
	}
}
