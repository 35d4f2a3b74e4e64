/*
 * Reads every .yml file in the plugin's recipe directory and registers each as a crafting recipe
 * whose result is a named, enchanted backpack item stamped with the id "0". While loading, it
 * stores each recipe name's size, and whether that name is player bound, in static collections.
 * The getters later look up those collections by the same name, so loadRecipes must run before
 * they return anything for a recipe.
 */
package me.lanriria.backpack.utils.recipeutils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.lanriria.backpack.Main;
import me.lanriria.backpack.utils.BPEnchantment;
import me.lanriria.backpack.utils.IdUtil;
import me.lanriria.backpack.utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class RecipeManager {

	/**
	 * Keyed by the plain configured name, without the "§r" prefix added to the item's display
	 * name.
	 */
	private static HashMap<String, Integer> bpsize;
	private static HashMap<String, Integer> max;
	private static ArrayList<String> playerbound;
	
	static {
		bpsize = new HashMap<String, Integer>();
		max = new HashMap<String, Integer>();
		playerbound = new ArrayList<String>();
	}
	
	public static void loadRecipes() {
		File dir = Main.recipedir;
		try {
			// If the directory cannot be listed, listFiles gives null and the exception is caught
			// below, so one warning is logged and nothing loads.
			for (File recipe : dir.listFiles()) {
				if (!recipe.isDirectory()) {
					if (recipe.getName().endsWith(".yml")) {
						load(recipe);
					}
				}
			}			
		} catch (Exception e) {
			Bukkit.getLogger().warning("Could not load the backpack recipes!");
		}
	}
	
	/**
	 * Any exception inside is printed and ends only this file, so files already loaded stay
	 * registered. The recipe is added before the size is stored, so a failure while parsing the
	 * grid leaves no size entry for that name.
	 */
	private static void load(File recipe) {
		FileConfiguration yml = YamlConfiguration.loadConfiguration(recipe);		
		try {
			String name = yml.getString("name");
			int size = yml.getInt("size");
			ItemStack item = new ItemStack(Material.getMaterial(yml.getInt("item")));
			boolean shaped = yml.getBoolean("shaped");
			
			ItemMeta meta = item.getItemMeta();
			// "§r" is the Minecraft code that resets formatting, so the name shows in plain style.
			meta.setDisplayName("§r" + name);
			item.setItemMeta(meta);
			
			item.addUnsafeEnchantment(BPEnchantment.BackPack, 1);
			IdUtil.setId(item, Integer.toString(0));
			
			// Each recipe line holds three material ids separated by '|'
			if (shaped) {
				ShapedRecipe backpack = new ShapedRecipe(item);
				// split takes a regex, so the pipe is escaped; "5|5|5" gives three parts, and
				// fewer than three throws an index error that is caught below.
				String[] base1 = yml.getString("recipe line 1").split("\\|");
				String[] base2 = yml.getString("recipe line 2").split("\\|");
				String[] base3 = yml.getString("recipe line 3").split("\\|");
				int cell1 = Integer.parseInt(base1[0]);
				int cell2 = Integer.parseInt(base1[1]);
				int cell3 = Integer.parseInt(base1[2]);
				int cell4 = Integer.parseInt(base2[0]);
				int cell5 = Integer.parseInt(base2[1]);
				int cell6 = Integer.parseInt(base2[2]);
				int cell7 = Integer.parseInt(base3[0]);
				int cell8 = Integer.parseInt(base3[1]);
				int cell9 = Integer.parseInt(base3[2]);	
				
				// Letters map row by row onto the grid, so cell1 is the top-left slot and cell9
				// the bottom-right.
				backpack.shape(new String[] { "abc", "def", "ghi" });
				backpack.setIngredient('a', Material.getMaterial(cell1));
				backpack.setIngredient('b', Material.getMaterial(cell2));
				backpack.setIngredient('c', Material.getMaterial(cell3));
				backpack.setIngredient('d', Material.getMaterial(cell4));
				backpack.setIngredient('e', Material.getMaterial(cell5));
				backpack.setIngredient('f', Material.getMaterial(cell6));
				backpack.setIngredient('g', Material.getMaterial(cell7));
				backpack.setIngredient('h', Material.getMaterial(cell8));
				backpack.setIngredient('i', Material.getMaterial(cell9));
				
				Bukkit.getServer().addRecipe(backpack);
				
			}else {
				// The same nine ids are used, but their order in the lines does not matter for a
				// shapeless recipe.
				ShapelessRecipe backpack = new ShapelessRecipe(item);
				String[] base1 = yml.getString("recipe line 1").split("\\|");
				String[] base2 = yml.getString("recipe line 2").split("\\|");
				String[] base3 = yml.getString("recipe line 3").split("\\|");
				int cell1 = Integer.parseInt(base1[0]);
				int cell2 = Integer.parseInt(base1[1]);
				int cell3 = Integer.parseInt(base1[2]);
				int cell4 = Integer.parseInt(base2[0]);
				int cell5 = Integer.parseInt(base2[1]);
				int cell6 = Integer.parseInt(base2[2]);
				int cell7 = Integer.parseInt(base3[0]);
				int cell8 = Integer.parseInt(base3[1]);
				int cell9 = Integer.parseInt(base3[2]);
				
				backpack.addIngredient(Material.getMaterial(cell1));
				backpack.addIngredient(Material.getMaterial(cell2));
				backpack.addIngredient(Material.getMaterial(cell3));
				backpack.addIngredient(Material.getMaterial(cell4));
				backpack.addIngredient(Material.getMaterial(cell5));
				backpack.addIngredient(Material.getMaterial(cell6));
				backpack.addIngredient(Material.getMaterial(cell7));
				backpack.addIngredient(Material.getMaterial(cell8));
				backpack.addIngredient(Material.getMaterial(cell9));
				
				Bukkit.getServer().addRecipe(backpack);
			}
			bpsize.put(name, size);
			// getBoolean returns false when the key is absent, so recipes without it are not
			// player bound.
			if (yml.getBoolean("playerbound")) {
				playerbound.add(name);
			}
			Main.plugin.getLogger().info("Found recipe: " + recipe.getName() + " that defines the recipe for: " + name);
			Util.registerMax(yml);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for a name that was never loaded; unboxing that result into an int would throw.
	 */
	public static Integer getSize(String type) {
		return bpsize.get(type);
	}
	
	public static boolean isPlayerBound(String type) {
		if (playerbound.contains(type))	{
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Returns null when the map has no entry for the type.
	 */
	public static Integer getMax(String type) {
		return max.get(type);
	}
}
