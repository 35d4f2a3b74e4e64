/*
 * An enchantment named BackPack that crafted backpacks carry at level 1, as the tests show. It
 * fits every item, starts and ends at level 1, is neither treasure nor curse, and conflicts with
 * nothing.
 */
package me.lanriria.backpack.utils;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * The marker that makes an item a BackPack
 */
public class BPEnchantment extends Enchantment {
	/**
	 * Shared instance, built with id 120 when the class loads.
	 */
	public static BPEnchantment BackPack = new BPEnchantment(120);

	public BPEnchantment(int id) {
		super(id);
	}

	@Override
	public String getName() {
		return "BackPack";
	}

	@Override
	public int getMaxLevel() {
		return 1;
	}

	@Override
	public int getStartLevel() {
		return 1;
	}

	@Override
	public EnchantmentTarget getItemTarget() {
		return EnchantmentTarget.ALL;
	}

	@Override
	public boolean isTreasure() {
		return false;
	}

	@Override
	public boolean isCursed() {
		return false;
	}

	@Override
	public boolean conflictsWith(Enchantment other) {
		return false;
	}

	@Override
	public boolean canEnchantItem(ItemStack item) {
		return true;
	}
}
