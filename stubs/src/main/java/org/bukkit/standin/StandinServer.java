// Stand-in of the server: loads a plug-in as a server does and plays the lines read from standard input.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs one plug-in without a world: main loads the jar named by the first argument, then plays
 * each standard-input line (join, a command, craft, use, put, close or look) until stop or end of
 * input.
 */
public class StandinServer implements Server {
	private static final List<String> ACTIONS = Arrays.asList("as", "craft", "use", "put", "close", "look");
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console;
	private JavaPlugin plugin;

	public StandinServer(final PrintStream out) {
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println(record.getLevel() + ": " + ChatColor.stripColor(record.getMessage()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				out.println(ChatColor.stripColor(message));
			}

			@Override
			public boolean hasPermission(String permission) {
				return true;
			}
		};
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandinServer server = new StandinServer(System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }), new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.run(line)) {
		}
		server.stop();
	}

	/** Reads the plug-in's plugin.yml, creates its main class with the data folder plugins/<name> and enables it. */
	public void load(ClassLoader loader, File folder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description, new File(new File(folder, "plugins"), description.getName()));
		plugin.onEnable();
	}

	/** Plays one line; false once the line is stop. */
	public boolean run(String line) {
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		try {
			if (words[0].equals("stop")) {
				return false;
			} else if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length), out));
			} else if (player == null || !ACTIONS.contains(words[0])) {
				command(console, words, 0);
			} else if (words[0].equals("as")) {
				command(player, words, 2);
			} else if (words[0].equals("craft")) {
				craft(player, words);
			} else if (words[0].equals("use")) {
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand()));
			} else if (words[0].equals("put")) {
				ItemStack item = new ItemStack(Material.getMaterial(Integer.parseInt(words[3])), words.length > 4 ? Integer.parseInt(words[4]) : 1);
				player.getOpenInventory().setItem(Integer.parseInt(words[2]), item);
			} else if (words[0].equals("close")) {
				player.closeInventory();
			} else {
				look(player);
			}
		} catch (RuntimeException e) {
			out.println("Could not play '" + line + "': " + e);
		}
		return true;
	}

	/** Closes the open inventories and disables the plug-in. */
	public void stop() {
		for (Player player : players.values()) {
			player.closeInventory();
		}
		plugin.onDisable();
	}

	private void command(CommandSender sender, String[] words, int at) {
		if (plugin.getDescription().getCommands().containsKey(words[at])) {
			plugin.onCommand(sender, new Command(words[at]), words[at], Arrays.copyOfRange(words, at + 1, words.length));
		} else {
			sender.sendMessage("Unknown command: " + words[at]);
		}
	}

	private void craft(Player player, String[] words) {
		Material[] grid = new Material[9];
		for (int i = 0; i < 9; i++) {
			grid[i] = Material.getMaterial(Integer.parseInt(words[i + 2]));
		}
		for (Recipe recipe : recipes) {
			if (matches(recipe, grid)) {
				player.setItemInHand(recipe.getResult());
				return;
			}
		}
		player.sendMessage("No recipe matches this grid");
	}

	private static boolean matches(Recipe recipe, Material[] grid) {
		if (recipe instanceof ShapelessRecipe) {
			List<Material> left = ((ShapelessRecipe) recipe).getIngredientList();
			for (Material material : grid) {
				if (material != Material.AIR && !left.remove(material)) {
					return false;
				}
			}
			return left.isEmpty();
		}
		ShapedRecipe shaped = (ShapedRecipe) recipe;
		String[] shape = shaped.getShape();
		Map<Character, Material> ingredients = shaped.getIngredientMap();
		// A shaped recipe matches only when its shape starts at the grid's top-left slot and
		// compares materials alone; Minecraft's grid also accepts the shape shifted or mirrored.
		for (int i = 0; i < 9; i++) {
			Material wanted = null;
			if (i / 3 < shape.length && i % 3 < shape[i / 3].length()) {
				wanted = ingredients.get(shape[i / 3].charAt(i % 3));
			}
			if (grid[i] != (wanted == null ? Material.AIR : wanted)) {
				return false;
			}
		}
		return true;
	}

	private void look(Player player) {
		player.sendMessage("hand: " + player.getItemInHand());
		Inventory open = player.getOpenInventory();
		if (open != null) {
			player.sendMessage("open: " + open.getTitle());
			ItemStack[] contents = open.getContents();
			for (int i = 0; i < contents.length; i++) {
				if (contents[i] != null) {
					player.sendMessage("slot " + i + ": " + contents[i]);
				}
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CommandSender getConsoleSender() {
		return console;
	}

	@Override
	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	@Override
	public Logger getLogger() {
		return logger;
	}
}
