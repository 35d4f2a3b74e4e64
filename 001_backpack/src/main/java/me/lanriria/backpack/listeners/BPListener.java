package me.lanriria.backpack.listeners;

import me.lanriria.backpack.utils.BackPackUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BPListener implements Listener {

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
		//openPack titles the inventory "<owner>'s BackPack <id>"
		String title = event.getInventory().getTitle();
		if (title.matches(".+'s BackPack \\d+")){
			int split = title.lastIndexOf("'s BackPack ");
			int id = Integer.parseInt(title.substring(split + "'s BackPack ".length()));
			BackPackUtils.saveBackPack(id, event.getInventory(), title.substring(0, split));
		}
	}
}
