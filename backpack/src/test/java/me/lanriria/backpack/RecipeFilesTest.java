/*
 * Writes recipe files before enabling and checks what RecipeManager reports for each type: a
 * shaped one, a shapeless one, and one without a size that is skipped and logged. The helper
 * always writes item 54 and copies the size and max lines as given, so an empty size string leaves
 * the size key out.
 */
package me.lanriria.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import me.lanriria.backpack.utils.recipeutils.RecipeManager;

import org.junit.Test;

public class RecipeFilesTest extends ServerTest {

	/** Writes a recipe file into the recipe folder before the plug-in is enabled */
	private void recipe(String file, String name, String size, String shaped, String line1, String line2, String line3,
			String nesting, String max, String playerbound) throws Exception {
		data("recipes").mkdirs();
		Files.write(data("recipes/" + file).toPath(), Arrays.asList("name: " + name, size, "item: 54", "shaped: " + shaped,
				"recipe line 1: " + line1, "recipe line 2: " + line2, "recipe line 3: " + line3, "allowNesting: " + nesting,
				"max:", max, "playerbound: " + playerbound), StandardCharsets.UTF_8);
	}

	@Test
	public void shapedTypeIsCraftedWithItsEmptyCellAndAnswersItsSettings() throws Exception {
		// Iron BackPack has size 54, a max of 3 that is enabled, player binding and no nesting;
		// the 0 in the bottom middle is an empty cell of the shape.
		recipe("iron.yml", "Iron BackPack", "size: 54", "true", "265|265|265", "265|54|265", "265|0|265", "false",
				"  enabled: true\n  max: 3", "true");
		assertTrue(enable().contains("INFO: [BackPacks] BackPack type Iron BackPack has a max of 3"));
		assertTrue(play("join bob", "craft bob 265 265 265 265 54 265 265 0 265", "look bob")
				.contains("[bob] hand: {type=CHEST, amount=1, name=Iron BackPack, lore=[0], enchants={BackPack=1}}"));
		// Putting 265 in the empty cell breaks the shape, so no recipe matches.
		assertEquals("[bob] No recipe matches this grid\n", play("craft bob 265 265 265 265 54 265 265 265 265"));
		assertEquals(Integer.valueOf(54), RecipeManager.getSize("Iron BackPack"));
		assertTrue(RecipeManager.isPlayerBound("Iron BackPack"));
		assertFalse(RecipeManager.allowNesting("Iron BackPack"));
		assertTrue(RecipeManager.hasMax("Iron BackPack"));
		assertEquals(3, RecipeManager.getMax("Iron BackPack"));
	}

	@Test
	public void shapelessTypeIsCraftedWithItsIngredientsAnywhere() throws Exception {
		// The type is shapeless, so the chest and two strings still match in other cells; with max
		// disabled, getMax gives 0.
		recipe("pouch.yml", "String Pouch", "size: 9", "false", "287|287|0", "0|54|0", "0|0|0", "true", "  enabled: false", "false");
		enable();
		assertTrue(play("join bob", "craft bob 0 0 54 0 0 0 287 287 0", "look bob").contains("[bob] hand: {type=CHEST, amount=1, name=String Pouch"));
		assertFalse(RecipeManager.isPlayerBound("String Pouch"));
		assertEquals(0, RecipeManager.getMax("String Pouch"));
	}

	@Test
	public void fileWithoutSizeIsSkippedAndLogged() throws Exception {
		// The empty size line leaves the key out; the type then counts as not enabled, and
		// exceptions.log names the file and the reason.
		recipe("broken.yml", "Broken BackPack", "", "true", "1|1|1", "1|54|1", "1|1|1", "false", "  enabled: false", "false");
		assertTrue(enable().contains("WARNING: [BackPacks] Recipe: broken.yml could not be loaded! Size not defined!"));
		assertFalse(RecipeManager.isEnabled("Broken BackPack"));
		String log = new String(Files.readAllBytes(data("exceptions.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("broken.yml") && log.contains("There was no size defined!"));
	}
}
