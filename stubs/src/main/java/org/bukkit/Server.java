// Stand-in of the Bukkit API: the server as a plug-in sees it.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	CommandSender getConsoleSender();

	boolean addRecipe(Recipe recipe);

	Logger getLogger();
}
