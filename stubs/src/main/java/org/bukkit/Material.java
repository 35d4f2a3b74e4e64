// Stand-in of the Bukkit API: the materials that are used here, with their legacy ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), CHEST(54), IRON_INGOT(265), STRING(287), LEATHER(334);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
