/*
 * Lists backpack save data under the plugin's BackPacks folder: listAll names each owner directory
 * and listPlayer names each save file in one owner's directory. Both fill static lists, print them
 * and clear them again, so the lists only hold data during one call. listPlayer first resolves the
 * target path and refuses names that lead outside BackPacks. A missing folder makes listFiles
 * return null, and the exception from looping over it is answered with a no-backpacks message.
 */
package me.lanriria.backpack.commands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.lanriria.backpack.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Command_List {
	/**
	 * Counters and name buffers shared by all calls; each listing resets them after printing.
	 */
	public static int ammount = 0;
	public static ArrayList<String> files = new ArrayList<String>();
	public static int idammount = 0;
	public static ArrayList<String> idfiles = new ArrayList<String>();

	public static void listAll(CommandSender sender){
		File folder = new File(Main.plugin.getDataFolder(), File.separator + "BackPacks");
		try{
			for (final File fileEntry : folder.listFiles()){
				if (fileEntry.isDirectory()){
					// A directory named BackPack is skipped, so it is not counted as an owner.
					if (!fileEntry.getName().equals("BackPack")){
						files.add(fileEntry.getName());
						ammount = files.size();
					}
				}
			}
			// An empty folder gets this message and then still the "Found 0" line below.
			if (files.isEmpty()){
				sender.sendMessage("There were not found any registered backpacks");
			}
			sendList(sender, ammount, files, files);
			ammount = 0;
			files.clear();
		}catch (Exception e){
			sender.sendMessage("There were not found any registered backpacks");
		}
		
	}
	private static void sendList(CommandSender sender,int ammount, ArrayList<String> files, ArrayList<String> idfiles){
		sender.sendMessage(ChatColor.GREEN + "Found " + ChatColor.GOLD + ammount + ChatColor.GREEN + " player save directories: ");
		for (int i = 0; files.size() > i; i++){
			String file = files.get(i);
			sender.sendMessage(ChatColor.GREEN + "" + ChatColor.GOLD + file);
		}
	}
	public static void listPlayer(String target, CommandSender sender){
		File base = new File(Main.plugin.getDataFolder(), File.separator + "BackPacks");
		File folder = new File(Main.plugin.getDataFolder(), File.separator + "BackPacks" + File.separator + target);
		try{
			// Canonical paths resolve "..", so a target such as "../recipes" ends outside
			// BackPacks and is answered as owning no backpacks.
			if (!isInside(base, folder)){
				sender.sendMessage(ChatColor.RED+ "This player does not own any backpacks");
				return;
			}
			for (final File fileEntry : folder.listFiles()){
				// id.yml is skipped, so only save files are counted and listed.
				if (!fileEntry.getName().equals("id.yml")){
					idfiles.add(fileEntry.getName());
					idammount = idfiles.size();
				}
			}
			sendSaveList(sender, ammount, files, files);
			idammount = 0;
			idfiles.clear();
		}catch (Exception e){
			sender.sendMessage(ChatColor.RED+ "This player does not own any backpacks");
		}
	}
	private static boolean isInside(File base, File file) throws IOException {
		// The trailing separator stops a sibling such as BackPacksOld from passing the prefix
		// test, and makes an empty target, which resolves to BackPacks itself, fail.
		String basePath = base.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}
	private static void sendSaveList(CommandSender sender, int ammount, ArrayList<String> listFiles, ArrayList<String> saveFiles) {
		sender.sendMessage(ChatColor.GREEN + "Found " + ChatColor.GOLD + idammount + ChatColor.GREEN + " save files");
		for (int i = 0; idfiles.size() > i; i++){
			String file = idfiles.get(i);
			sender.sendMessage(ChatColor.GREEN + "" + ChatColor.GOLD + file);
		}
	}

}
