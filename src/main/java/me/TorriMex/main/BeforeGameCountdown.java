/*
 * Counts BeforeGameCD down on each player's level once an arena is in game. At zero it sets
 * started to true and announces GameStartsNow, and it stops early if the arena leaves
 * ingameArenas.
 */
package me.TorriMex.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class BeforeGameCountdown extends BukkitRunnable {
	int ingamecd = main.plugin.getConfig().getInt("BeforeGameCD");
	private final String arena;
	BeforeGameCountdown(String arena){
		this.arena = arena;
	}
	
	@Override
	public void run() {
		if(main.plugin.ingameArenas.contains(arena)) {
			// Decrements before display: with BeforeGameCD 5, runs at ticks 0 to 80 show 4, 3, 2,
			// 1, 0.
			ingamecd--;
			for(Player ing : main.getArenaPlayers(arena)) {
				ing.setLevel(ingamecd);
			}
			if(ingamecd == 0) {
				cancel();
				main.plugin.started.put(arena, true);
				String msg = messages.messagesfile.getString("GameStartsNow");
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				for(Player ing : main.getArenaPlayers(arena)) {
					ing.sendMessage(main.prefix + msg);
				}
			}
		} else {
			cancel();
		}
	}
}
