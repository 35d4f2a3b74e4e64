// Stand-in of the Bukkit API: an enchantment, found by its name once it is created.
package org.bukkit.enchantments;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
	private static final List<Enchantment> known = new ArrayList<Enchantment>();

	/**
	 * Registers itself on creation, so getByName finds it; Bukkit needs registerEnchantment first.
	 */
	public Enchantment(int id) {
		known.add(this);
	}

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : known) {
			if (enchantment.getName().equals(name)) {
				return enchantment;
			}
		}
		return null;
	}

	public abstract String getName();

	public abstract int getMaxLevel();

	public abstract int getStartLevel();

	public abstract EnchantmentTarget getItemTarget();

	public abstract boolean isTreasure();

	public abstract boolean isCursed();

	public abstract boolean conflictsWith(Enchantment other);

	public abstract boolean canEnchantItem(ItemStack item);
}
