/*
 * Opens a backpack's inventory when its item is right-clicked and saves the inventory when it
 * closes. onInteract strips the name suffix to get the owner for BackPackUtils.openPack. onClose
 * recognises a backpack inventory only by its title and passes the id and owner parsed from it to
 * saveBackPack.
 */
package me.lanriria.backpack.listeners;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.lanriria.backpack.utils.BackPackUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BPListener implements Listener {
	//openPack titles the inventory "<owner>'s BackPack <id>"
	private static final Pattern TITLE = Pattern.compile("(.+)'s BackPack (\\d+)");

	@EventHandler
	public void onInteract(PlayerInteractEvent event){
		ItemStack item = event.getItem();
		if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) && BackPackUtils.isBackPack(item)){
			//Cancelled, so the backpack item is not placed
			event.setCancelled(true);
			//newBackPackId names the item "<owner>'s BackPack"
			String owner = item.getItemMeta().getDisplayName().replace("'s BackPack", "");
			BackPackUtils.openPack(event.getPlayer(), item, owner);
		}
	}

	@EventHandler
	public void onClose(InventoryCloseEvent event){
		Matcher title = TITLE.matcher(event.getInventory().getTitle());
		if (title.matches()){
			// For the title "alice's BackPack 1" this saves id 1 for owner alice; a title that
			// does not match the whole pattern is ignored.
			BackPackUtils.saveBackPack(Integer.parseInt(title.group(2)), event.getInventory(), title.group(1));
		}
	}
}
