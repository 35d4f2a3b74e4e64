/*
 * Opens one backpack of an owner for a viewer only when its save file exists, sized by the
 * config's "size" key; otherwise the viewer is told it is missing.
 */
package me.lanriria.backpack.commands;

import java.io.File;

import me.lanriria.backpack.Main;
import me.lanriria.backpack.utils.BackPackUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Command_See {

	public Command_See() {
		//empty constructor
	}
	public static void openPack(Player viewer, String owner, int id) {
		File file = BackPackUtils.getBackPackFile(id, owner);
		if (file.exists()){
			BackPackUtils.openPack(viewer, id, Main.config.getInt("size"), owner);
		}else{
			viewer.sendMessage(ChatColor.RED + "Seems like that backpack doesn't excist!");
		}
		
	}

}
