package me.TorriMex.main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The leaking floor. In a started arena, the lime stained clay under a player's feet is put into
 * arenablocks, turns yellow, orange and red, one step every FLOORTICK ticks, and then is gone;
 * methodes.resetblocks puts it back at the game's end.
 */
public class floor implements Listener {
	static main plugin;
	public floor(main plugin) {
		floor.plugin = plugin;
	}
	@EventHandler
	public void leak(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// started is true from the end of BeforeGameCountdown; spectators are not ingamePlayers.
		if(plugin.ingamePlayers.contains(p) && plugin.started.get(main.getArena(p))) {
			String arena = main.getArena(p);
			Block block = p.getLocation().subtract(0, 1, 0).getBlock();
			// 159 is stained clay, data 5 is lime; a block already leaking is not started again.
			if(block.getType() == Material.STAINED_CLAY && block.getData() == 5 && !plugin.arenablocks.containsKey(block)) {
				plugin.arenablocks.put(block, arena);
				int floortick = configs.arenasfile.getInt("Arenas." + arena + ".FLOORTICK");
				new BukkitRunnable() {
					// yellow, orange, red
					byte[] colours = {4, 1, 14};
					int step = 0;
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						// A block that resetblocks has put back is no longer tracked and stays lime.
						if(!plugin.arenablocks.containsKey(block)) {
							cancel();
						} else if(step < colours.length) {
							block.setTypeIdAndData(159, colours[step], true);
							step++;
						} else {
							block.setTypeIdAndData(0, (byte) 0, true);
							cancel();
						}
					}
				}.runTaskTimer(plugin, floortick, floortick);
			}
		}
	}
}
