// Stand-in of the Bukkit API: a stack of items with its meta and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		setItemMeta(stack.meta);
		enchantments.putAll(stack.enchantments);
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public void addEnchantment(Enchantment ench, int level) {
		if (level < ench.getStartLevel() || level > ench.getMaxLevel() || !ench.canEnchantItem(this)) {
			throw new IllegalArgumentException("Cannot put " + ench.getName() + " " + level + " on " + type);
		}
		addUnsafeEnchantment(ench, level);
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		enchantments.put(ench, level);
	}

	public int removeEnchantment(Enchantment ench) {
		Integer level = enchantments.remove(ench);
		return level == null ? 0 : level;
	}

	public boolean containsEnchantment(Enchantment ench) {
		return enchantments.containsKey(ench);
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Always writes all five keys, nulls included; Bukkit omits an amount of 1 and keeps the
		// name and lore inside meta.
		map.put("type", type.name());
		map.put("amount", amount);
		map.put("name", meta.getDisplayName());
		map.put("lore", meta.getLore());
		Map<String, Integer> enchants = new LinkedHashMap<String, Integer>();
		for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
			enchants.put(entry.getKey().getName(), entry.getValue());
		}
		map.put("enchants", enchants);
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		// Needs the amount key; Bukkit takes 1 when it is missing.
		ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
		stack.meta.setDisplayName((String) map.get("name"));
		stack.meta.setLore((List<String>) map.get("lore"));
		for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) map.get("enchants")).entrySet()) {
			Enchantment ench = Enchantment.getByName(entry.getKey());
			if (ench != null) {
				stack.enchantments.put(ench, entry.getValue());
			}
		}
		return stack;
	}

	@Override
	public String toString() {
		// Returns the serialized map, which the tests match on; Bukkit's text starts with
		// ItemStack{ and the type.
		return serialize().toString();
	}
}
