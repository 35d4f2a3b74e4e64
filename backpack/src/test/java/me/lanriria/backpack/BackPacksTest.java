/*
 * Runs the plug-in through scripted player and console lines and checks what it prints and saves:
 * the defaults and recipe on enable, registering and reopening a backpack, and the help, list, see
 * and delete subcommands with their permission and argument checks. Each test enables first.
 * SAVED_PACK leaves alice with a saved backpack 1, and outside() places a file that an owner name
 * such as ../x must not reach.
 */
package me.lanriria.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class BackPacksTest extends ServerTest {
	/**
	 * Crafts the default recipe, registers the pack as id 1 on the first use and opens it on the
	 * second, puts five stone (id 1) in slot 0, and saves by closing.
	 */
	private static final String[] SAVED_PACK = { "join alice backpacks.list", "craft alice 334 334 334 334 54 334 334 334 334",
			"use alice", "use alice", "put alice 0 1 5", "close alice" };

	/** A save file that the owner ../x would lead to, outside the BackPacks folder */
	private File outside() throws Exception {
		data("x").mkdirs();
		File file = data("x/1.yml");
		file.createNewFile();
		return file;
	}

	@Test
	public void enableWritesTheDefaultsAndRegistersTheRecipe() throws Exception {
		assertFalse(enable().contains("does not equals"));
		FileConfiguration config = YamlConfiguration.loadConfiguration(data("config.yml"));
		assertEquals("1.0", config.getString("version"));
		// The default recipe is 334 around a 54 in the centre; the craft lines list the same nine
		// cells row by row.
		assertEquals(54, config.getInt("backpack-item"));
		assertEquals("334|334|334", config.getString("recipe line 1"));
		assertEquals("334|54|334", config.getString("recipe line 2"));
		assertEquals("334|334|334", config.getString("recipe line 3"));
		assertEquals(27, config.getInt("size"));
		// A fresh craft has the plain name and lore 0; a first use replaces both with the owner
		// and the id.
		assertTrue(play("join alice", "craft alice 334 334 334 334 54 334 334 334 334", "look alice")
				.contains("[alice] hand: {type=CHEST, amount=1, name=BackPack, lore=[0], enchants={BackPack=1}}"));

		config.set("version", "0.9");
		config.save(data("config.yml"));
		assertTrue(enable().contains("[BackPacks] Config.yml does not equals the current plugin version!"));
	}

	@Test
	public void backpackIsRegisteredThenOpensWithItsSavedItems() throws Exception {
		enable();
		play("join alice", "craft alice 334 334 334 334 54 334 334 334 334");
		// The first use only registers: it reports id 1, sets lore to 1, opens nothing, and moves
		// nextId in id.yml on to 2.
		String registered = play("use alice", "look alice");
		assertTrue(registered.contains("[alice] Registered backpack: 1"));
		assertTrue(registered.contains("name=alice's BackPack, lore=[1], enchants={BackPack=1}"));
		assertFalse(registered.contains("open:"));
		assertEquals(2, YamlConfiguration.loadConfiguration(data("BackPacks/alice/id.yml")).getInt("nextId"));

		// Slot 27 is past the default size of 27 slots, so that put fails; the close saves slots 0
		// and 26, which the third use shows again.
		String opened = play("use alice", "put alice 0 1 5", "put alice 26 265 3", "put alice 27 1", "close alice", "use alice", "look alice");
		assertTrue(opened.contains("Could not play 'put alice 27 1'"));
		assertTrue(data("BackPacks/alice/1.yml").exists());
		assertTrue(opened.contains("[alice] open: alice's BackPack 1\n[alice] slot 0: {type=STONE, amount=5"));
		assertTrue(opened.contains("[alice] slot 26: {type=IRON_INGOT, amount=3"));
	}

	@Test
	public void helpDependsOnPermissions() throws Exception {
		enable();
		// Lines without "as" run from the console; helper holds only backpacks.help, so its help
		// has no delete line, and a bare bp also gives the help.
		String help = play("join admin backpacks.help backpacks.admin", "join helper backpacks.help", "join nobody",
				"as admin bp help", "as helper bp", "bp help", "as nobody bp help");
		assertTrue(help.contains("[admin] /bp delete <player> <id>"));
		assertTrue(help.contains("[helper] /bp list - Displays the ammount of backpacks you registered."));
		assertFalse(help.contains("[helper] /bp delete"));
		assertTrue(help.contains("\nBelow a list of available commands for you:"));
		assertTrue(help.contains("[nobody] I'm sorry but you don't have permission to see the help menu!"));
	}

	@Test
	public void listShowsOwnersAndTheirSaveFiles() throws Exception {
		enable();
		play(SAVED_PACK);
		outside();
		assertTrue(play("bp list").contains("Found 1 player save directories: \nalice\n"));
		assertEquals("[alice] Found 1 save files\n[alice] 1.yml\n", play("as alice bp list"));
		assertEquals("[nobody] You don't have the permission to list backpacks!\n", play("join nobody", "as nobody bp list"));
		// An unknown owner and ../x get the same reply, so ../x is not listed as an owner even
		// though x/1.yml exists.
		assertEquals("This player does not own any backpacks\n", play("bp list bob"));
		assertEquals("This player does not own any backpacks\n", play("bp list ../x"));
	}

	@Test
	public void seeOpensAnotherPlayersPack() throws Exception {
		enable();
		play(SAVED_PACK);
		String seen = play("join admin backpacks.see", "as admin bp see alice 1", "look admin");
		assertTrue(seen.contains("[admin] open: alice's BackPack 1\n[admin] slot 0: {type=STONE, amount=5"));
		// admin closes the pack first; a missing id, a non-numeric id and the console are each
		// refused with their own message.
		assertEquals("[admin] Seems like that backpack doesn't excist!\n", play("close admin", "as admin bp see alice 2"));
		assertEquals("[admin] Wrong arguments! Correct usage: /bp see <player> <backpack id>\n", play("as admin bp see alice one"));
		assertEquals("Only for players!\n", play("bp see alice 1"));
	}

	@Test
	public void deleteRemovesTheSaveFileOfAnOwnerInsideTheFolder() throws Exception {
		enable();
		play(SAVED_PACK);
		File outside = outside();
		play("join admin backpacks.admin");
		// Only backpacks.admin may delete. The later lines check a second delete, a missing
		// permission, too few arguments and the ../x owner, whose file must survive.
		assertEquals("[admin] BackPack file deleted\n", play("as admin bp delete alice 1"));
		assertFalse(data("BackPacks/alice/1.yml").exists());
		assertEquals("[admin] File doesn't excist!\n", play("as admin bp delete alice 1"));
		assertEquals("[alice] You don't have the permission to delete backpacks!\n", play("as alice bp delete alice 1"));
		assertEquals("[admin] Not enough args! Correct usage: /bp delete <owner> <backpack id>\n", play("as admin bp delete alice"));
		assertEquals("[admin] Wrong arguments! Correct usage: /bp delete <owner> <backpack id>\n", play("as admin bp delete ../x 1"));
		assertTrue(outside.exists());
	}
}
