/*
 * Starts the plugin and shares its state through static fields that the command classes read. On
 * enable it writes default settings when no config.yml exists and creates a recipes folder. It
 * warns on the console when the stored version differs from the plugin's, then registers the
 * listener. It builds the backpack item from the configured numeric material id and registers a
 * 3x3 shaped recipe read from three config lines. Last it loads further recipes and starts
 * metrics. Every /bp command is handed to a fresh CommandCore, and the static helpers read config,
 * so they only work after onEnable has run.
 */
package me.lanriria.backpack;

import java.io.File;
import java.io.IOException;

import me.lanriria.backpack.commands.CommandCore;
import me.lanriria.backpack.listeners.BPListener;
import me.lanriria.backpack.pluginutils.Metrics;
import me.lanriria.backpack.utils.BPEnchantment;
import me.lanriria.backpack.utils.IdUtil;
import me.lanriria.backpack.utils.recipeutils.RecipeManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Read directly by other classes, for example the "size" key; it is null until onEnable
	 * assigns it.
	 */
	public static FileConfiguration config;
	public static Main plugin;
	public static File recipedir;
	public static BPEnchantment ench = BPEnchantment.BackPack;

	@Override
	public void onEnable() {
		plugin = this;
		PluginDescriptionFile pdf = this.getDescription();
		config = this.getConfig();
		
		try{
			File configFile = new File(this.getDataFolder(), "config.yml");
			// Defaults are only added and saved when the file is missing, so an existing file
			// keeps its own values and version, which the check below then compares.
			if(!configFile.exists()){
				configFile.getParentFile().mkdirs();
				
				config.addDefault("version", pdf.getVersion());
				config.addDefault("backpack-item", 54);
				config.addDefault("recipe line 1", "334|334|334");
				config.addDefault("recipe line 2", "334|54|334");
				config.addDefault("recipe line 3", "334|334|334");
				config.addDefault("size", 27);
				// copyDefaults makes saveConfig write the defaults into the file instead of
				// keeping them only in memory.
				config.options().copyDefaults(true);
				saveConfig();
				
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		
		recipedir = new File(this.getDataFolder(), "recipes");
		if (!recipedir.exists()){
			recipedir.mkdirs();
		}
		
		// A config from another version only causes a console warning; loading goes on with its
		// values.
		if (!config.get("version").equals(pdf.getVersion())){
			Bukkit.getServer().getConsoleSender().sendMessage("[" + pdf.getName() + "] " + ChatColor.RED + "Config.yml does not equals the current plugin version! please delete the whole BackPacks folder and restart/reload your server!");
		}
		
		getLogger().info("enabled");
		PluginManager manager = this.getServer().getPluginManager();
		manager.registerEvents(new BPListener(), this);
		
		// The config holds a numeric material id, 54 by default, which getMaterial turns back into
		// a Material.
		ItemStack output = new ItemStack(Material.getMaterial(config.getInt("backpack-item")));
		ItemMeta meta = output.getItemMeta();
		meta.setDisplayName("\u00a7rBackPack");
		
		output.setItemMeta(meta);
		// The enchantment at level 1 and the id "0" are set on the template, so every crafted
		// backpack starts with the same id.
		output.addUnsafeEnchantment(BPEnchantment.BackPack, 1);
		IdUtil.setId(output, Integer.toString(0));
		
		// The recipe receives a copy of the finished item, so later changes to output do not reach
		// it.
		ShapedRecipe backpack = new ShapedRecipe(new ItemStack(output));
		// Each line holds three numeric ids joined by "|", escaped because split takes a regex.
		// "334|54|334" gives 334, 54 and 334 for the middle row. Fewer than three parts or a
		// non-number throws out of onEnable.
		String[] base1 = config.get("recipe line 1").toString().split("\\|");
		String[] base2 = config.get("recipe line 2").toString().split("\\|");
		String[] base3 = config.get("recipe line 3").toString().split("\\|");
		int topLeft = Integer.parseInt(base1[0]);
		int topMiddle = Integer.parseInt(base1[1]);
		int topRight = Integer.parseInt(base1[2]);
		int midLeft = Integer.parseInt(base2[0]);
		int midMiddle = Integer.parseInt(base2[1]);
		int midRight = Integer.parseInt(base2[2]);
		int bottomLeft = Integer.parseInt(base3[0]);
		int bottomMiddle = Integer.parseInt(base3[1]);
		int bottomRight = Integer.parseInt(base3[2]);
		
		backpack.shape(new String[] {"abc", "def", "ghi" });
		backpack.setIngredient('a', Material.getMaterial(topLeft));
		backpack.setIngredient('b', Material.getMaterial(topMiddle));
		backpack.setIngredient('c', Material.getMaterial(topRight));
		backpack.setIngredient('d', Material.getMaterial(midLeft));
		backpack.setIngredient('e' ,Material.getMaterial(midMiddle));
		backpack.setIngredient('f', Material.getMaterial(midRight));
		backpack.setIngredient('g', Material.getMaterial(bottomLeft));
		backpack.setIngredient('h', Material.getMaterial(bottomMiddle));
		backpack.setIngredient('i', Material.getMaterial(bottomRight));
		
		/*
		 * This is the default recipe:
		 * X X X
		 * X Y X
		 * X X X
		 * 
		 * Craft the backpacks item icon in the middle, surrounded by (default) 8 items of id 334
		 */
		
		this.getServer().addRecipe(backpack);
		RecipeManager.loadRecipes();
		// A metrics failure is only logged; the plugin stays enabled.
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException ioe) {
		    // Failed to submit the stats :-(
			getLogger().info("Failed to send metrics");
		}
	}

	@Override
	public void onDisable() {

	}
	
	/**
	 * Returns a plain item of the configured material, without the name, enchantment or id that
	 * the recipe output carries.
	 */
	public static ItemStack getBackPackItem(){
		return new ItemStack(Material.getMaterial(config.getInt("backpack-item")));
	}
	
	/**
	 * Slot count from the "size" key, 27 in the defaults.
	 */
	public static int getSize(){
		return config.getInt("size");
	}

	/**
	 * Always returns true, so Bukkit never prints the command's usage text; CommandCore sends its
	 * own replies.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandCore cc = new CommandCore(this);
		cc.PreProccessCommand(sender, cmd, label, args);
		return true;
	}

}
