package me.lanriria.backpack.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.lanriria.backpack.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BackPackUtils {

	/**
	 * Open an existing BackPack
	 * @param ply the Player to open it for
	 * @param id the ID of the BackPack
	 * @param size the BackPack size
	 * @param owner the owner of the pack
	 */
	public static void openPack(Player ply, int id, int size, String owner){
		// The title carries the owner and id, so two packs of one owner open with different
		// titles.
		Inventory inv = Bukkit.createInventory(ply, size, owner + "'s BackPack " + id);
		loadBackPack(id, owner, inv);
		ply.openInventory(inv);
	}
	
	/**
	 * Open an existing BackPack, or register a new one if the item has no id yet
	 * 
	 * @param ply the Player to open it for
	 * @param item the BackPack item that was used
	 * @param owner the owner of the pack
	 */
	@SuppressWarnings("deprecation")
	public static void openPack(Player ply, ItemStack item, String owner){
		int id = getBackPackId(item);
		// An id of 0 marks an item not yet registered. Registering only tags the item and does not
		// open it, so the next use opens the pack.
		if (id == 0){
			id = newBackPackId(ply.getName(), item);
			// The enchantment is removed here and added back by IdUtil.setId, so the item ends up
			// marked exactly once at level 1.
			item.removeEnchantment(BPEnchantment.BackPack);
			IdUtil.setId(item, Integer.toString(id));
			ply.sendMessage("Registered backpack: " + id);
			return;
		}
		int size = Main.getSize();
		openPack(ply, id, size, owner);
	}
	
	/**
	 * Test if the passed ItemStack is a BackPackItem.<br>
	 * Note: if this returns false,
	 * it should not be considered an error, unless you already know it is a bag.
	 *
	 * @param item the ItemStack to check
	 * @return whether this item is a BackPack
	 */
	public static boolean isBackPack(ItemStack item){
		if (item != null 
		&& item.getType() == Main.getBackPackItem().getType()
		&& item.containsEnchantment(BPEnchantment.BackPack))
		{			
			return true;
		}
		return false;
	}
	
	/**
	 * Grab the id of a BackPack from an ItemStack. Any null check should
	 * be performed before calling this method.
	 *
	 * @param item the BackPack ItemStack
	 * @return an integer of the BackPack's id
	 */
	public static int getBackPackId(ItemStack item){
		// The id is the first lore line. A missing lore or a non-numeric first line makes this
		// throw instead of returning 0.
		return IdUtil.getId(item, 1);
	}
	
	/** 
	 * Get a new BackPack ID and put the info in the config
	 * Note: 0 (or less) is to be used for invalid BackPack IDs.
	 * 
	 * @param owner the owner of the new bag
	 * @param item the backpack item stack to update
	 * @return a new integer id for use with openBackPack
	 */
	public static int newBackPackId(String owner, ItemStack item){
		// Each owner has their own id.yml counter, so ids are unique per owner, not across the
		// server.
		File save = resolveInFolder(new File(Main.plugin.getDataFolder() + "/BackPacks"), File.separator + owner + File.separator + "id.yml");
		FileConfiguration savefile = YamlConfiguration.loadConfiguration(save);

		// A new owner starts at 1, so a registered pack never gets the invalid id 0.
		int next = savefile.getInt("nextId",1);
		
		// The marker enchantment is removed before the name change and re-added afterwards at
		// level 1. addUnsafeEnchantment accepts it whatever the item type.
		item.removeEnchantment(BPEnchantment.BackPack);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§r" + owner + "'s BackPack");
		item.setItemMeta(meta);
		item.addUnsafeEnchantment(BPEnchantment.BackPack, 1);

		// The counter is advanced before saving. If the save fails it is only logged, and the id
		// is still returned.
		savefile.set("nextId", next + 1);

		try {
			savefile.save(save);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return next;
	}
	
	/**
	 * Save a BackPack in case of shutdown/crash and to allow shared bags.
	 * 
	 * @param id the id of the BackPack
	 * @param inventory the inventory to save
	 * @param owner the owner of the bag
	 */
	public static void saveBackPack(int id, final Inventory inventory, String owner){
		final File backpackFile = getBackPackFile(id, owner);
		
		FileConfiguration packConfig = YamlConfiguration.loadConfiguration(backpackFile);
		
		// getContents keeps empty slots as nulls, so slot positions survive a reload.
		packConfig.set("inventory", inventory.getContents());
		
		try {
			packConfig.save(backpackFile);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Get the File object for a BackPack
	 * @param id the ID of the BackPack
	 * @param owner the owner of the bag
	 * @return a File object for the BackPack
	 */
	public static File getBackPackFile(int id, String owner){
		// This strips the reset code that newBackPackId puts in the display name, so a
		// name-derived owner maps to the same folder.
		if (owner.contains("§r")){
			owner = owner.replaceAll("§r", "");
		}
		return resolveInFolder(new File(Main.plugin.getDataFolder() + File.separator  + "BackPacks"), File.separator + owner + File.separator + id + ".yml");
	}
	
	/**
	 * Resolve a child path inside a folder, refusing paths that lead outside of it
	 * @param base the folder the file has to be in
	 * @param child the path relative to the folder
	 * @return a File object inside the folder
	 */
	private static File resolveInFolder(File base, String child){
		File file = new File(base, child);
		try {
			// The trailing separator keeps a sibling such as "BackPacksOld" from passing the
			// prefix test.
			String basePath = base.getCanonicalPath() + File.separator;
			if (!file.getCanonicalPath().startsWith(basePath)){
				// This rejects owners containing ".." or similar, which would resolve outside the
				// BackPacks folder.
				throw new IllegalArgumentException("BackPack path is outside of the BackPacks folder: " + child);
			}
		} catch (IOException e){
			throw new IllegalArgumentException("Could not resolve BackPack path: " + child, e);
		}
		return file;
	}
	
	/**
	 * Load the BackPack into an inventory
	 * 
	 * @param id the id of the pack to load
	 * @param inventory inventory to add the contents to
	 * @param owner the owner the pack
	 */
	public static void loadBackPack(int id, String owner, Inventory inventory){
		File packFile = getBackPackFile(id, owner);
		
		FileConfiguration packConfig = YamlConfiguration.loadConfiguration(packFile);
		
		List<?> list = packConfig.getList("inventory");
		
		if (list != null){
			// Only the overlap is copied. For example, 54 saved slots loaded into a 27-slot
			// inventory keep the first 27.
			for (int i = 0; i < Math.min(list.size(), inventory.getSize()); i++){
				// A null entry empties that slot.
				inventory.setItem(i, (ItemStack) list.get(i));
			}
		}
	}
}
