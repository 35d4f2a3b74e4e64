// Stand-in of the Bukkit API: a titled chest inventory.
package org.bukkit.inventory;

/**
 * Unlike this class, Bukkit's Inventory is an interface, made via Bukkit.createInventory.
 */
public class Inventory {
	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}
}
