/*
 * Prints the /bp help menu in chat, with a version chosen by who asks. Players with
 * backpacks.admin get the full menu; players with backpacks.help get a shorter one listing only
 * help and list, and others get nothing. Other senders get a fixed menu without see, since that
 * command is refused for non-players. The right overload is picked by the static type CommandCore
 * passes: a cast Player or a plain CommandSender.
 */
package me.lanriria.backpack.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Help {
	
	/**
	 * Admin is tested first, and CommandCore only calls this for holders of backpacks.help, so the
	 * full menu shows when a player has both permissions.
	 */
	public static void help(Player player){
		if (player.hasPermission("backpacks.admin")){
			player.sendMessage(ChatColor.AQUA + "----------" + ChatColor.DARK_GREEN + "[BackPacks]"  + ChatColor.AQUA + "----------");
			player.sendMessage(ChatColor.GREEN + "/bp help" + ChatColor.GOLD + " - Displays the help menu.");
			player.sendMessage(ChatColor.GREEN + "/bp list" + ChatColor.GOLD + " - Displays the players who registered backpacks");
			player.sendMessage(ChatColor.GREEN + "/bp list <player>" + ChatColor.GOLD + " - Displays the ammount of backpacks registered for <player>");
			player.sendMessage(ChatColor.GREEN + "/bp see <player> <id>" + ChatColor.GOLD + " - Allows you to open backpack number <id> of <player>");
			player.sendMessage(ChatColor.GREEN + "/bp delete <player> <id>" + ChatColor.GOLD + " - Allows you to delete backpack number <id> of <player> (this will "
					+ "delete the backpack save file, not the acctual item)");
			player.sendMessage(ChatColor.AQUA + "------------------------------");
		}else if (player.hasPermission("backpacks.help")){
			player.sendMessage(ChatColor.AQUA + "----------" + ChatColor.DARK_GREEN + "[BackPacks]" + ChatColor.AQUA + "----------");
			player.sendMessage(ChatColor.GREEN + "/bp help" + ChatColor.GOLD + " - Displays the help menu.");
			player.sendMessage(ChatColor.GREEN + "/bp list" + ChatColor.GOLD + " - Displays the ammount of backpacks you registered.");
			player.sendMessage(ChatColor.AQUA + "------------------------------");
		}
	}
	/**
	 * Lists only commands the console can run; see is left out because CommandCore refuses it for
	 * non-players.
	 */
	public static void help(CommandSender sender){
		sender.sendMessage(ChatColor.AQUA + "----------" + ChatColor.DARK_GREEN + "[BackPacks]" + ChatColor.AQUA + "----------");
		sender.sendMessage(ChatColor.GOLD + "Below a list of available commands for you:");
		sender.sendMessage(ChatColor.GREEN + "/bp help" + ChatColor.GOLD + " - Displays the help menu.");
		sender.sendMessage(ChatColor.GREEN + "/bp list <player>" + ChatColor.GOLD + " - Displays the ammount of backpacks registered for <player>");
		sender.sendMessage(ChatColor.GREEN + "/bp delete <player> <id>" + ChatColor.GOLD + " - Allows you to delete backpack number <id> of <player> (this will "
				+ "delete the backpack save file, not the acctual item)");
		sender.sendMessage(ChatColor.AQUA + "------------------------------");
	}
}
