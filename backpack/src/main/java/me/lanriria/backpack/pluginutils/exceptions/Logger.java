package me.lanriria.backpack.pluginutils.exceptions;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import me.lanriria.backpack.Main;

public class Logger {

	/**
	 * Adds a recipe file that could not be loaded to exceptions.log in the data folder
	 * @param recipe the name of the recipe file
	 * @param reason why it was not loaded
	 */
	public static void logRecipeException(String recipe, String reason){
		try {
			FileWriter writer = new FileWriter(new File(Main.plugin.getDataFolder(), "exceptions.log"), true);
			writer.write("Recipe " + recipe + " was not loaded: " + reason + System.getProperty("line.separator"));
			writer.close();
		} catch (IOException e){
			e.printStackTrace();
		}
	}
}
