/*
 * Ends a player's round when they move to or below the arena's YLose height while the arena is in
 * ingameArenas. The loser gets their saved state back: through methodes.restore when SaveInv is
 * on, otherwise through an emptied inventory and a teleport to the NoSave location stored under
 * their UUID. A loss is then recorded in MySQL or the local stats file, and the player is removed
 * from the shared arena maps. When exactly one player remains, that player is restored the same
 * way and credited with a win. The arena's state entries are then cleared, WinCommands run and
 * spectators are sent out.
 */
package me.TorriMex.main;

import MYSQL.SQLStats;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class floorlose implements Listener{
	/**
	 * Static so the handler can reach the plugin instance; the constructor must run before any
	 * move event arrives.
	 */
	static main plugin;
	public floorlose(main plugin) {
		floorlose.plugin = plugin;
	}
	@EventHandler
	public void move(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(plugin.ingamePlayers.contains(p)) {
			String arena = main.getArena(p);
			if(plugin.ingameArenas.contains(arena)) {
			double ylose = configs.arenasfile.getDouble("Arenas." + arena + ".YLose");
			// Uses <=, so standing exactly at YLose already counts as falling.
			if(p.getLocation().getY() <= ylose) {
				methodes.removepotions(p);
				if(plugin.getConfig().getBoolean("SaveInv")) {
					try {
						methodes.restore(p);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				} else {
					p.getInventory().clear();
					p.getInventory().setArmorContents(null);
					double x = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.X");
					double y = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.Y");
					double z = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.Z");
					World w = Bukkit.getWorld(configs.savefile.getString(p.getUniqueId().toString() + ".NoSave.World"));
					Location loc = new Location(w, x, y, z);
					p.teleport(loc);
					// Deletes the player's whole savefile section once the location has been used,
					// then writes the file.
					configs.savefile.set(p.getUniqueId().toString(), null);
					try {
						configs.savefile.save(configs.saves);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				//Stats Loses + 1
				if(stats.statsfile.getBoolean("EnableMySQL")) {
					SQLStats.addLose(p.getUniqueId().toString(), 1);
				} else {
					// getInt yields 0 for a missing key, so a player's first loss writes 1.
					stats.localstatsfile.set(p.getUniqueId().toString() + ".LOSE", stats.localstatsfile.getInt(p.getUniqueId().toString() + ".LOSE") + 1);
					try {
						stats.localstatsfile.save(stats.localstats);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				//Game
				plugin.ingamePlayers.remove(p);
				plugin.ArenaPlayers.remove(p);
				plugin.ArenaPlayersInt.put(arena, plugin.ArenaPlayersInt.get(arena) - 1);
				scoreboard.scoreboardup(arena);
				String deathmsg = messages.messagesfile.getString("DeathMessagePlayer");
				deathmsg = ChatColor.translateAlternateColorCodes('&', deathmsg);
				p.sendMessage(main.prefix + deathmsg);
				for(Player ing : main.getArenaPlayers(arena)) {
					String msg = messages.messagesfile.getString("DeathMessageIngame");
					msg = ChatColor.translateAlternateColorCodes('&', msg);
					msg = msg.replace("%player%", p.getName());
					ing.sendMessage(main.prefix + msg);
				}
				p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				sign.updateSign(arena);
				scoreboard.scoreboardup(arena);
				// Exactly 1 remaining ends the round; a count of 2 or more lets play continue.
				if(plugin.ArenaPlayersInt.get(arena) == 1) {
					methodes.resetblocks(arena);
					Player win = main.getArenaPlayers(arena).get(0);
					String winmsg = messages.messagesfile.getString("WinMessage");
					winmsg = ChatColor.translateAlternateColorCodes('&', winmsg);
					win.sendMessage(winmsg);
					if(plugin.getConfig().getBoolean("SaveInv")) {
						try {
							methodes.restore(win);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} else {
						win.getInventory().clear();
						win.getInventory().setArmorContents(null);
						double x = configs.savefile.getDouble(win.getUniqueId().toString() + ".NoSave.X");
						double y = configs.savefile.getDouble(win.getUniqueId().toString() + ".NoSave.Y");
						double z = configs.savefile.getDouble(win.getUniqueId().toString() + ".NoSave.Z");
						World w = Bukkit.getWorld(configs.savefile.getString(win.getUniqueId().toString() + ".NoSave.World"));
						Location loc = new Location(w, x, y, z);
						win.teleport(loc);
						configs.savefile.set(win.getUniqueId().toString(), null);
						try {
							configs.savefile.save(configs.saves);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					//Stats
					if(stats.statsfile.getBoolean("EnableMySQL")) {
						SQLStats.addWins(win.getUniqueId().toString(), 1);
					} else {
						stats.localstatsfile.set(win.getUniqueId().toString() + ".WINS", stats.localstatsfile.getInt(win.getUniqueId().toString() + ".WINS") + 1);
						try {
							stats.localstatsfile.save(stats.localstats);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					// Leaving ingameArenas also makes a still-running BeforeGameCountdown cancel
					// itself. Removing ArenaPlayersInt makes the next joinfull start the count at
					// 0 again.
					plugin.ingameArenas.remove(arena);
					plugin.ingamePlayers.remove(win);
					plugin.ArenaPlayers.remove(win);
					plugin.ArenaPlayersInt.remove(arena);
					plugin.started.remove(arena);
					win.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					sign.updateSign(arena);
					// Each WinCommands entry runs as the console, with %player% replaced by the
					// winner's name.
					for(String cmd : plugin.getConfig().getStringList("WinCommands")) {
						cmd = cmd.replace("%player%", win.getName());
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
					}
					for(Player specs : main.getArenaSpecs(arena)) {
						spectator.spectatorleave(specs);
					}
					return;
				}
			}
			}
		}
	}
}
