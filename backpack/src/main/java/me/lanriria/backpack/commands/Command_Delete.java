/*
 * Removes the save file of one backpack, found by owner and id, and tells the sender whether a
 * file was there to delete.
 */
package me.lanriria.backpack.commands;

import java.io.File;

import me.lanriria.backpack.utils.BackPackUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Command_Delete {

	public Command_Delete() {
		//empty constructor
	}
	public static void deleteBackPack(String owner, int id, CommandSender sender){
		File file = BackPackUtils.getBackPackFile(id, owner);
		if (file.exists()){
			file.delete();
			sender.sendMessage(ChatColor.GREEN+ "BackPack file deleted");
		}else{
			sender.sendMessage(ChatColor.RED + "File doesn't excist!");
		}
	}
}
