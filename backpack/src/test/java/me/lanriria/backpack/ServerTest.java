package me.lanriria.backpack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.standin.StandinServer;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in on the stand-in server, as the start command does, in a folder of its own
 */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandinServer server;

	/** A file in the plug-in's data folder */
	protected File data(String path) {
		return new File(folder.getRoot(), "plugins/BackPacks/" + path);
	}

	/** Enables the plug-in on a new server and gives what it printed */
	protected String enable() throws Exception {
		output.reset();
		server = new StandinServer(new PrintStream(output, true, "UTF-8"));
		server.load(getClass().getClassLoader(), folder.getRoot());
		return output.toString("UTF-8");
	}

	/** Plays the lines as the start command reads them and gives what they printed */
	protected String play(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		return output.toString("UTF-8");
	}
}
