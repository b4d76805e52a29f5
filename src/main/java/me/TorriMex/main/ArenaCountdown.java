/*
 * Counts an arena's lobby countdown down once per second, starting from the arena's CD value, and
 * shows the seconds left on each player's level and XP bar. Each run checks whether the player
 * count has fallen below the arena's Min; if it has, the run clears cdstarted and stops. When the
 * count reaches zero with cdstarted still true, the arena is marked in game and everyone is
 * teleported to the Spawn point. Their inventories are cleared, a played game is added to each
 * player's stats, and control passes to BeforeGameCountdown.
 */
package me.TorriMex.main;

import MYSQL.SQLStats;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class ArenaCountdown extends BukkitRunnable {
	private final String arena;
	ArenaCountdown(String arena){
		this.arena = arena;
	}
	
	@Override
	public void run() {
		// Decrements before anything else, so the first run, which is scheduled with no delay,
		// already shows CD minus one.
		main.plugin.ArenaCD.put(arena, main.plugin.ArenaCD.get(arena)-1);
		if(main.plugin.ArenaPlayersInt.get(arena) == 0) {
			main.plugin.cdstarted.put(arena, false);
			// cancel() only stops future runs; cdstarted false keeps this run from starting the game.
			cancel();
		}
		scoreboard.scoreboardup(arena);
		for(Player ing : main.getArenaPlayers(arena)) {
			// Checked inside the player loop, so every player still present gets the CountdownStop
			// message.
			if(main.plugin.ArenaPlayersInt.get(arena) < configs.arenasfile.getInt("Arenas." + arena + ".Min")) {
				String msg = messages.messagesfile.getString("CountdownStop");
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				ing.sendMessage(msg);
				main.plugin.cdstarted.put(arena, false);
				cancel();
			}
			// Fraction of the bar left: with CD 30 and 20 seconds remaining, 1f/30*20 is about
			// 0.67. The 1f keeps the division in float.
			ing.setExp(1f / configs.arenasfile.getInt("Arenas." + arena + ".CD") * main.plugin.ArenaCD.get(arena));
			ing.setLevel(main.plugin.ArenaCD.get(arena));
			// Announces and plays CountdownSound only at multiples of ten above zero, for example
			// at 20 and 10 but not at 0.
			if(main.plugin.ArenaCD.get(arena) % 10 == 0) {
				if(main.plugin.ArenaCD.get(arena) > 0) {
					String msg = messages.messagesfile.getString("CountdownMessage");
					msg = ChatColor.translateAlternateColorCodes('&', msg);
					msg = msg.replace("%time%", String.valueOf(main.plugin.ArenaCD.get(arena)));
					ing.sendMessage(main.prefix + msg);
					ing.playSound(ing.getLocation(), Sound.valueOf(main.plugin.getConfig().getString("CountdownSound")), 30, 30);
				}
			}
		}
		if(main.plugin.ArenaCD.get(arena) == 0 && main.plugin.cdstarted.get(arena)) {
			cancel();
			main.plugin.ingameArenas.add(arena);
			//scoreboard up
			scoreboard.scoreboardup(arena);
			sign.updateSign(arena);
			// Removing the flag lets the next join.joinmethode recreate it as false for a new
			// round.
			main.plugin.cdstarted.remove(arena);
			//Spawn
			double x = configs.arenasfile.getDouble("Arenas." + arena + ".Spawn.X");
			double y = configs.arenasfile.getDouble("Arenas." + arena + ".Spawn.Y");
			double z = configs.arenasfile.getDouble("Arenas." + arena + ".Spawn.Z");
			float yaw = configs.arenasfile.getInt("Arenas." + arena + ".Spawn.Yaw");
			float pitch = configs.arenasfile.getInt("Arenas." + arena + ".Spawn.Pitch");
			World w = Bukkit.getWorld(configs.arenasfile.getString("Arenas." + arena + ".Spawn.World"));
			Location spawn = new Location(w, x, y, z, yaw, pitch);
			for(Player ing : main.getArenaPlayers(arena)) {
				ing.teleport(spawn);
				String msg = messages.messagesfile.getString("GameStartMessage");
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				ing.sendMessage(main.prefix + msg);
				ing.getInventory().clear();
				//Stats
				if(stats.statsfile.getBoolean("EnableMySQL")) {
					SQLStats.addPlayed(ing.getUniqueId().toString(), 1);
				} else {
					stats.localstatsfile.set(ing.getUniqueId().toString() + ".PLAYEDGAMES", stats.localstatsfile.getInt(ing.getUniqueId().toString() + ".PLAYEDGAMES") + 1);
					try {
						stats.localstatsfile.save(stats.localstats);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Starts the pre-game countdown at once, repeating every 20 ticks.
			new BeforeGameCountdown(arena).runTaskTimer(main.plugin, 0, 20);
		}
	}
}
