// Stand-in of the plug-in statistics client: its statistics server cannot be reached, so it sends nothing.
package me.lanriria.backpack.pluginutils;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public void start() {
		plugin.getLogger().info("Metrics stand-in: no statistics are sent");
	}
}
