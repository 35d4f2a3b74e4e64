/*
 * Keeps a backpack's numeric id in an item's lore: setId writes the id (and optionally the owner
 * as a second line) and re-adds the BackPack enchantment, while getId parses it back.
 */
package me.lanriria.backpack.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class IdUtil {

	/**
	 * Get the ID
	 */
	public static int getId(ItemStack item, int line){
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.getLore();
		return Integer.parseInt(lore.get(line - 1));
	}
	
	/**
	 * Set's the ID
	 */
	public static void setId(ItemStack item, String id){
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<String>();
		lore.add(id);
		// Replaces the whole lore rather than appending.
		meta.setLore(lore);
		item.setItemMeta(meta);
		item.addUnsafeEnchantment(BPEnchantment.BackPack, 1);
		lore.clear();
	}

	/**
	 * Set's both ID and owner
	 */
	public static void setId(ItemStack item, String id, String owner){
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<String>();
		lore.add(id);
		lore.add(owner);
		meta.setLore(lore);
		item.setItemMeta(meta);
		item.addUnsafeEnchantment(BPEnchantment.BackPack, 1);
		lore.clear();
	}
}
