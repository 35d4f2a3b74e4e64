// Stand-in of the Bukkit API: the static entry to the server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Overwrites any server already set; Bukkit throws once one is set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Logger getLogger() {
		return server.getLogger();
	}

	public static Inventory createInventory(Player owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("The size of an inventory must be a multiple of 9, not " + size);
		}
		return new Inventory(size, title);
	}
}
