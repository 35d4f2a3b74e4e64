package me.lanriria.backpack.utils;

import me.lanriria.backpack.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Util {

	/**
	 * Logs the max of a backpack type, if its recipe file enables one
	 * @param yml the loaded recipe file
	 */
	public static void registerMax(FileConfiguration yml){
		if (yml.getBoolean("max.enabled")){
			Main.plugin.getLogger().info("BackPack type " + yml.getString("name") + " has a max of " + yml.getInt("max.max"));
		}
	}
}
