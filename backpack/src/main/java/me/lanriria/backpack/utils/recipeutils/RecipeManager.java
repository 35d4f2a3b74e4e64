/*
 * Reads each .yml file in the plugin's recipe directory, checks that every required key is
 * present, builds a named and enchanted backpack item, and registers it with the server as a
 * shaped or shapeless 3x3 crafting recipe. Settings for each backpack (size, nesting, max limit,
 * player binding, enabled) are stored in static maps and lists keyed by the file's "name" value,
 * and the static getters only read those collections. loadRecipes must run before any getter,
 * since until then every collection is empty.
 */
package me.lanriria.backpack.utils.recipeutils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.lanriria.backpack.Main;
import me.lanriria.backpack.pluginutils.exceptions.Logger;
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
	    * Backpack size per recipe name, taken from the "size" key; a later file with the same name
	    * overwrites the earlier entry.
	    */
	   private static HashMap<String, Integer> bpsize = new HashMap<String, Integer>();
	   private static HashMap<String, Boolean> maxenabled = new HashMap<String, Boolean>();
	   private static HashMap<String, Integer> max = new HashMap<String, Integer>();
	   private static HashMap<String, Boolean> nesting = new HashMap<String, Boolean>();
	   /**
	    * Names whose "playerbound" key was true; being a list, loading the same name twice stores
	    * it twice.
	    */
	   private static ArrayList<String> playerbound = new ArrayList<String>();
	   /**
	    * Names whose file passed every check and whose recipe was registered without an exception.
	    */
	   private static ArrayList<String> enabled = new ArrayList<String>();
	   
	   /**
	    * A single try wraps the whole loop, so if listFiles returns null the resulting exception
	    * only produces the warning; each load call catches its own errors, so one broken file does
	    * not stop the files after it.
	    */
	   public static void loadRecipes() {
	       File dir = Main.recipedir;
	       try {
	       for (File recipe : dir.listFiles()) {
	    	   if (!recipe.isDirectory() && recipe.getName().endsWith(".yml")) {
	    		   load(recipe);
	    	   }
	       }
	       } catch (Exception e) {
	    	   Bukkit.getLogger().warning("Could not load the backpack recipes!");
	       }
	   }
	   
	   /**
	    * The key checks run in a fixed order and return at the first missing key, logging both to
	    * the console and through Logger.logRecipeException, so a file with several missing keys
	    * reports only the first.
	    */
	   private static void load(File recipe) {
		   FileConfiguration yml = YamlConfiguration.loadConfiguration(recipe);
		   try {
			   // Load Name
			   if (!yml.contains("name")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! There was no name defined!");
				   Logger.logRecipeException(recipe.getName(), "There was no name defined!");
				   return;
			   }
			   // Load Size
			   if (!yml.contains("size")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! Size not defined!");
				   Logger.logRecipeException(recipe.getName(), "There was no size defined!");
				   return;
			   }
			   // Load recipe 1st line
			   if (!yml.contains("recipe line 1")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! The recipe does not include the first line of the recipe!");
				   Logger.logRecipeException(recipe.getName(), "Recipe line 1 is missing!");
				   return;
			   }
			   // Load recipe 2nd line
			   if (!yml.contains("recipe line 2")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! The recipe does not include the second line of the recipe!");
				   Logger.logRecipeException(recipe.getName(), "Recipe line 2 is missing!");
				   return;
			   }
			   // Load recipe 3rd line
			   if (!yml.contains("recipe line 3")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! The recipe does not include the third line of the recipe!");
				   Logger.logRecipeException(recipe.getName(), "Recipe line 3 is missing!");
				   return;
			   }
			   // Load Item
			   if (!yml.contains("item")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! There is no item defined!");
				   Logger.logRecipeException(recipe.getName(), "The item was not defined!");
				   return;
			   }
			   // Load if shaped or not
			   if (!yml.contains("shaped")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! There was not defined if the backpacks is shaped or not!");
				   Logger.logRecipeException(recipe.getName(), "There was not defined if the recipe is shaped or not!");
				   return;
			   }
			   // Load if nesting is allowed
			   if (!yml.contains("allowNesting")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! There is not defined if the backpack allows nesting or not!");
				   Logger.logRecipeException(recipe.getName(), "There is not defined if the backpack allows nesting or not!");
				   return;
			   }
			   // Check if max is defined
			   if (!yml.contains("max")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! The max has not been defined!");
				   Logger.logRecipeException(recipe.getName(), "The max is statement/s are not defined!");
				   return;
			   }
			   // Check if max is enabled
			   if (!yml.contains("max.enabled")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! There was not found if the backpack has max enabled or not!");
				   Logger.logRecipeException(recipe.getName(), "There is not defined if max is enabled or not!");
				   return;
			   }
			   // Check if the max ammount is defined if loading when max is enabled!
			   if (yml.getBoolean("max.enabled") && !yml.contains("max.max")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! The max ammount of backpack has not been defined!");
				   Logger.logRecipeException(recipe.getName(), "The max ammount is not defined!");
				   return;
			   }
			   // Check if playerbound is defined
			   if (!yml.contains("playerbound")) {
				   Main.plugin.getLogger().warning("Recipe: " + recipe.getName() + " could not be loaded! There was not defined if the backpack is playerbound!");
				   Logger.logRecipeException(recipe.getName(), "There was not defined if the backpack is playerbound or not!");
				   return;
			   }
			   
			   String name = yml.getString("name");
			   int size = yml.getInt("size");
			   // The item is looked up by a numeric material id rather than a material name.
			   ItemStack item = new ItemStack(Material.getMaterial(yml.getInt("item")));
			   boolean shaped = yml.getBoolean("shaped");
			   ItemMeta meta = item.getItemMeta();
			   // The §r prefix resets text formatting so the display name shows in plain style.
			   meta.setDisplayName("§r" + name);
			   item.setItemMeta(meta);
			   item.addEnchantment(Main.ench, 1);
			   IdUtil.setId(item, Integer.toString(0));
			   if (shaped) {
				   ShapedRecipe backpack = new ShapedRecipe(item);
				   // Loading the item ID's....
				   String[] base1 = yml.getString("recipe line 1").split("\\|");
				   String[] base2 = yml.getString("recipe line 2").split("\\|");
				   String[] base3 = yml.getString("recipe line 3").split("\\|");
				   int topLeft = Integer.parseInt(base1[0]);
				   int topMiddle = Integer.parseInt(base1[1]);
				   int topRight = Integer.parseInt(base1[2]);
				   int midLeft = Integer.parseInt(base2[0]);
				   int midMiddle = Integer.parseInt(base2[1]);
				   int midRight = Integer.parseInt(base2[2]);
				   int bottomLeft = Integer.parseInt(base3[0]);
				   int bottomMiddle = Integer.parseInt(base3[1]);
				   int bottomRight = Integer.parseInt(base3[2]);
				   
				   int[][] ids = {
						   {topLeft, topMiddle, topRight},
						   {midLeft, midMiddle, midRight},
						   {bottomLeft, bottomMiddle, bottomRight}
				   };
				   char[][] recipechars = {
						   {'a','b','c'},
						   {'d','e','f'},
						   {'g','h','i'}
				   };
				   Material[][] materials = new Material[3][3];  
				   // Maps each material to a single recipe letter, so every cell holding the same
				   // material shares one letter in the shape.
				   HashMap<Material, Character> chars = new HashMap<Material, Character>();
				   
				   String[] shape = new String[3];
				   
				   for (int i = 0; i < 3; ++i) {
					   for (int j = 0; j < 3; ++j) {
						   Material material = Material.getMaterial(ids[i][j]);
						   materials[i][j] = material;
						   // put overwrites in row-major order, so a material keeps the letter of
						   // its last cell: for a row of ids 5, 4, 5 the id-5 material ends on 'c'
						   // and the id-4 material on 'b'.
						   chars.put(material, recipechars[i][j]);
					   }
				   }
				   
				   // Runs only after the mapping loop has finished, so each cell uses its
				   // material's final letter; the row above becomes "cbc".
				   for (int i = 0; i < 3; ++i) {
					   shape[i] = "";
					   for (int j = 0; j < 3; ++j) {
						   Material material = materials[i][j];
						   shape[i] += chars.get(material).toString();
					   }
				   }
				   
				   backpack.shape(shape);
				   
				   for (int i = 0; i < 3; ++i) {
					   for (int j = 0; j < 3; ++j) {
						   Material material = materials[i][j];
						   // Air cells keep their letter in the shape but are given no ingredient,
						   // so those slots stay empty in the recipe.
						   if (material != Material.AIR) {
							   backpack.setIngredient(chars.get(material), material);
						   }
					   }
				   }
				   
				   Bukkit.getServer().addRecipe(backpack);
				   
			   } else {
				   // Shapeless recipes ignore positions; the three lines only supply the list of
				   // ingredients.
				   ShapelessRecipe backpack = new ShapelessRecipe(item);
				   // Loading the item ID's....
				   String[] base1 = yml.getString("recipe line 1").split("\\|");
				   String[] base2 = yml.getString("recipe line 2").split("\\|");
				   String[] base3 = yml.getString("recipe line 3").split("\\|");
				   int topLeft = Integer.parseInt(base1[0]);
				   int topMiddle = Integer.parseInt(base1[1]);
				   int topRight = Integer.parseInt(base1[2]);
				   int midLeft = Integer.parseInt(base2[0]);
				   int midMiddle = Integer.parseInt(base2[1]);
				   int midRight = Integer.parseInt(base2[2]);
				   int bottomLeft = Integer.parseInt(base3[0]);
				   int bottomMiddle = Integer.parseInt(base3[1]);
				   int bottomRight = Integer.parseInt(base3[2]);
				   
				   int[][] ids = {
						   {topLeft, topMiddle, topRight},
						   {midLeft, midMiddle, midRight},
						   {bottomLeft, bottomMiddle, bottomRight}
				   };
				   
				   for (int i = 0; i < 3; ++i) {
					   for (int j = 0; j < 3; ++j) {
						   Material material = Material.getMaterial(ids[i][j]);
						   // Each non-air cell adds one ingredient, so two cells with the same id
						   // require two of that item.
						   if (material != Material.AIR) {
						   backpack.addIngredient(material);
						   }
					   }
				   }
				   
				   Bukkit.getServer().addRecipe(backpack);
			   }
			   // We are done and can now store the backpack in the HashMaps!
			   bpsize.put(name, size);
			   nesting.put(name, yml.getBoolean("allowNesting"));
			   maxenabled.put(name, yml.getBoolean("max.enabled"));
			   max.put(name, yml.getInt("max.max"));
			   if (yml.getBoolean("playerbound")) {
				   playerbound.add(name);
			   }
			   enabled.add(name);
			   Main.plugin.getLogger().info("Found recipe: " + recipe.getName() + " that defines the recipe for: " + name);
			   Util.registerMax(yml);
		   } catch (Exception e) {
			   e.printStackTrace();
		   }
	   }
	   
	   /**
	    * Returns null for a name that was never loaded.
	    */
	   public static Integer getSize(String type) {
		   return bpsize.get(type);
	   }
	   
	   /**
	    * True only if some loaded file with this name had playerbound set to true.
	    */
	   public static boolean isPlayerBound(String type) {
		   if (playerbound.contains(type)) {
			return true;
		   }
		   return false;
	   }
	   
	   /**
	    * The stored Boolean is unboxed, so a name that was never loaded throws
	    * NullPointerException instead of returning false.
	    */
	   public static boolean allowNesting(String type) {
		   return nesting.get(type);
	   }
	   
	   /**
	    * Same unboxing as allowNesting: an unknown name throws rather than returning false.
	    */
	   public static boolean hasMax(String type) {
	       return maxenabled.get(type);
	   }
	   
	   /**
	    * Returns 0 whenever max is disabled, whatever max.max holds; because hasMax runs first, an
	    * unknown name throws before the max map is read.
	    */
	   public static int getMax(String type) {
	       if (hasMax(type)) {
	           return max.get(type);
	       }
		return 0;
	   }
	  
	   /**
	    * True only for names whose load reached the point where they were stored.
	    */
	   public static boolean isEnabled(String name) {
		   if (enabled.contains(name)) {
			   return true;
		   }
		   
		   return false;
	   } 
}
