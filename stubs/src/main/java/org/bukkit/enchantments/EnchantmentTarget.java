// Stand-in of the Bukkit API: the kinds of item an enchantment is meant for.
package org.bukkit.enchantments;

public enum EnchantmentTarget {
	ALL
}
