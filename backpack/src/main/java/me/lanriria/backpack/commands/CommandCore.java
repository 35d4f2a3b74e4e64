/*
 * Routes /bp subcommands by the first argument and the argument count, checks permissions and
 * hands the work to the help, list, see and delete classes. Players are checked against
 * backpacks.* permissions. Other senders, such as the console, skip those checks for help, list
 * and delete, while see is refused for them because it opens an inventory for a player. Incomplete
 * see or delete calls only get a usage line, and a bad id is caught and answered the same way. An
 * argument combination that matches no branch gets no reply at all.
 */
package me.lanriria.backpack.commands;

import me.lanriria.backpack.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCore {

	/**
	 * The plugin instance is accepted but not kept; routing only makes static calls.
	 */
	public CommandCore(Main main) {
		
	}

	public void PreProccessCommand(CommandSender sender, Command cmd, String label, String[] args){
		//Routes every command to the right class
		
		//Displays the help menu
		if (args.length == 0 || args[0].equals("help")){
			// Players need backpacks.help; other senders get the console version of the menu.
			if (sender instanceof Player){
				if (sender.hasPermission("backpacks.help")){
					Player player = (Player) sender;
					// The cast makes the Player overload of help run, which picks the menu by
					// permission.
					Command_Help.help(player);
				}else{
					sender.sendMessage(ChatColor.RED + "I'm sorry but you don't have permission to see the help menu!");
				}
			}else{
				Command_Help.help(sender);
			}
		//Shows registered players
		}else if (args.length == 1 && args[0].equals("list")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				// Admin is tested before backpacks.list, so a player with both sees every owner
				// folder instead of only their own saves.
				if (player.hasPermission("backpacks.admin")){
					Command_List.listAll(sender);
				}else if (player.hasPermission("backpacks.list")){
					Command_List.listPlayer(player.getName(), sender);
				}else{
					player.sendMessage(ChatColor.RED + "You don't have the permission to list backpacks!");
				}
			}else{
				Command_List.listAll(sender);
			}
		//Shows registered backpacks from a player
		}else if (args.length == 2 && args[0].equals("list")){
			if (sender instanceof Player){
				if (sender.hasPermission("backpacks.admin")){
					String target = args[1];
					Command_List.listPlayer(target, sender);
				}else{
					sender.sendMessage(ChatColor.RED + "You don't have the permission to list the backpacks!");
				}
			}else{
				String target = args[1];
				Command_List.listPlayer(target, sender);
			}
		//See a backpack
		}else if (args.length == 1 && args[0].equals("see")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				if (player.hasPermission("backpacks.see")){
					player.sendMessage(ChatColor.RED + "Not enough arguments! Correct usage: /bp see <player> <backpack id>");
				}else{
					player.sendMessage(ChatColor.RED + "You don't have the permission to see other backpacks!");
				}
			}else{
				sender.sendMessage(ChatColor.RED + "Only for players!");
			}
		}else if (args.length == 2 && args[0].equals("see")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				if (player.hasPermission("backpacks.see")){
					player.sendMessage(ChatColor.RED + "Not enough arguments! Correct usage: /bp see <player> <backpack id>");
				}else{
					player.sendMessage(ChatColor.RED + "You don't have the permission to see other backpacks!");
				}
			}else{
				sender.sendMessage(ChatColor.RED + "Only for players!");
			}
		}else if (args.length == 3 && args[0].equals("see")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				if (player.hasPermission("backpacks.see")){
					// Any failure in parsing or opening, for example "abc" as id, lands in the
					// catch and is answered with the usage line.
					try{
					String owner = args[1];
					int id = Integer.parseInt(args[2]);
					Command_See.openPack(player, owner, id);
					}catch (Exception e){
						player.sendMessage(ChatColor.RED + "Wrong arguments! Correct usage: /bp see <player> <backpack id>");
					}
				}else{
					player.sendMessage(ChatColor.RED + "You don't have the permission to see other backpacks!");
				}
			}else{
				sender.sendMessage(ChatColor.RED + "Only for players!");
			}
		}else if (args.length == 1 && args[0].equals("delete")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				if (player.hasPermission("backpacks.admin")){
					sender.sendMessage(ChatColor.RED + "Not enough args! Correct usage: /bp delete <owner> <backpack id>");
				}else{
					player.sendMessage(ChatColor.RED + "You don't have the permission to delete backpacks!");
				}
			}else{
				sender.sendMessage(ChatColor.RED + "Not enough args! Correct usage: /bp delete <owner> <backpack id>");
			}
		}else if (args.length == 2 && args[0].equals("delete")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				if (player.hasPermission("backpacks.admin")){
					sender.sendMessage(ChatColor.RED + "Not enough args! Correct usage: /bp delete <owner> <backpack id>");
				}else{
					player.sendMessage(ChatColor.RED + "You don't have the permission to delete backpacks!");
				}
			}else{
				sender.sendMessage(ChatColor.RED + "Not enough args! Correct usage: /bp delete <owner> <backpack id>");
			}
		}else if (args.length == 3 && args[0].equals("delete")){
			if (sender instanceof Player){
				Player player = (Player) sender;
				if (player.hasPermission("backpacks.admin")){
					try{
					String owner = args[1];
					int id = Integer.parseInt(args[2]);
					Command_Delete.deleteBackPack(owner, id, sender);
					}catch (Exception e){
						player.sendMessage(ChatColor.RED + "Wrong arguments! Correct usage: /bp delete <owner> <backpack id>");
					}
				}else{
					player.sendMessage(ChatColor.RED + "You don't have the permission to delete backpacks!");
				}
			}else{
				// The console path does the same parsing and deletion without any permission
				// check.
				try{
				String owner = args[1];
				int id = Integer.parseInt(args[2]);
				Command_Delete.deleteBackPack(owner, id, sender);
				}catch (Exception e){
					sender.sendMessage(ChatColor.RED + "Wrong arguments! Correct usage: /bp delete <owner> <backpack id>");
				}
			}
		}
	}
	
	
}
