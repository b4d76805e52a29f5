/*
 * Removes a player from an arena game, restores what they had before joining, and settles the
 * arena afterwards. A player whose arena is absent from ingameArenas is leaving a lobby: they are
 * restored, dropped from the shared maps on the plugin, and the countdown is reset if the count
 * falls below the arena's Min. A player in a running game also loses potion effects and gets one
 * loss recorded; if that leaves exactly one player, that player wins, is restored, the arena's
 * runtime entries are cleared, spectators are sent out and WinCommands run from the console.
 * Spectators go to spectator.spectatorleave, and anyone else gets the NotInArena message.
 */
package me.TorriMex.main;

import MYSQL.SQLStats;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class leave {

	
	/**
	 * Set when the class is first initialised, which happens on the first call to leavemethode, so
	 * it holds the instance that onEnable stored in main.plugin.
	 */
	static main plugin = main.plugin;
	
	
	public static void leavemethode(Player p) {
		
		
		if(plugin.ingamePlayers.contains(p)) {
			
			// Read before any map is changed, because ArenaPlayers.remove further down deletes
			// this player-to-arena mapping.
			String arena = main.getArena(p);
			

			// An arena not in ingameArenas has not started yet, so this path records no loss and
			// runs no winner check.
			if(!plugin.ingameArenas.contains(arena)) {
			
			
			// With SaveInv true, methodes.restore brings back what was saved. Otherwise the
			// inventory and armour are wiped and the player is teleported to the position stored
			// under <uuid>.NoSave.
			if(plugin.getConfig().getBoolean("SaveInv") == true) {
				
			
				try {
					methodes.restore(p);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
			} else {
				
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);
				
				double x = configs.savefile.getDouble(p.getUniqueId().toString()+".NoSave.X");
				double y = configs.savefile.getDouble(p.getUniqueId().toString()+".NoSave.Y");
				double z = configs.savefile.getDouble(p.getUniqueId().toString()+".NoSave.Z");
				World w = Bukkit.getWorld(configs.savefile.getString(p.getUniqueId().toString()+".NoSave.World"));
				
				Location loc = new Location(w,x,y,z);
				
				p.teleport(loc);
				
				// Deletes the player's whole save section and writes the file, so a later leave
				// finds no old position.
				configs.savefile.set(p.getUniqueId().toString(), null);
				try {
					configs.savefile.save(configs.saves);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
				
				
				
			plugin.ingamePlayers.remove(p);
			plugin.ArenaPlayers.remove(p);
			// One fewer player in the per-arena count, e.g. a lobby of 4 becomes 3.
			plugin.ArenaPlayersInt.put(arena, plugin.ArenaPlayersInt.get(arena) - 1);
			p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
			
			// Runs after ArenaPlayers.remove, so the leaving player is not among the recipients.
			for(Player ing : main.getArenaPlayers(arena)) {
				String msg = messages.messagesfile.getString("LeaveMessage");
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				msg = msg.replace("%player%", p.getName());
				ing.sendMessage(main.prefix + msg);
			}
			

			// Falling below Min resets ArenaCD to the arena's CD value; with Min 2 and CD 30, a
			// lobby going from 2 to 1 player sets ArenaCD back to 30.
			if(plugin.ArenaPlayersInt.get(arena) < configs.arenasfile.getInt("Arenas."+arena+".Min")) {
				plugin.ArenaCD.put(arena, configs.arenasfile.getInt("Arenas."+arena+".CD"));
			}
			
			sign.updateSign(arena);
			scoreboard.scoreboardup(arena);
			
			
			// Ends the lobby path so the running-game steps below are skipped.
			return;
			}
			
			// Running-game path: potion effects are cleared before the inventory or position is
			// restored.
			methodes.removepotions(p);
			
			if(plugin.getConfig().getBoolean("SaveInv") == true) {
			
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
					
					
					Location loc = new Location(w, x,y,z);
					
					p.teleport(loc);
					
					configs.savefile.set(p.getUniqueId().toString(), null);
					
					try {
						configs.savefile.save(configs.saves);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					
				}
			
			// Records one loss, through SQLStats when EnableMySQL is true, otherwise in
			// <uuid>.LOSE in the local file; a missing key reads as 0, so the first loss stores 1.
			if(stats.statsfile.getBoolean("EnableMySQL") == true) {
				SQLStats.addLose(p.getUniqueId().toString(), 1);
			} else {
				
				stats.localstatsfile.set(p.getUniqueId().toString()+".LOSE", stats.localstatsfile.getInt(p.getUniqueId().toString()+".LOSE")+1);
				
				try {
					stats.localstatsfile.save(stats.localstats);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
			}
			
			plugin.ingamePlayers.remove(p);
			plugin.ArenaPlayers.remove(p);
			plugin.ArenaPlayersInt.put(arena, plugin.ArenaPlayersInt.get(arena) - 1);
			p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
			

			for(Player ing : main.getArenaPlayers(arena)) {
				String msg = messages.messagesfile.getString("LeaveMessage");
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				msg = msg.replace("%player%", p.getName());
				ing.sendMessage(main.prefix + msg);
			}
			
			
			
			sign.updateSign(arena);
			scoreboard.scoreboardup(arena);
			
			
			
			// A count of exactly 1 makes the remaining player the winner; e.g. with 3 players,
			// after two leave the count is 1 and the single entry from getArenaPlayers wins.
			if(plugin.ArenaPlayersInt.get(arena) == 1) {
				
				methodes.resetblocks(arena);
				
				Player win = main.getArenaPlayers(arena).get(0);
				
				methodes.removepotions(win);
				
				String winmsg = messages.messagesfile.getString("WinMessage");
				winmsg = ChatColor.translateAlternateColorCodes('&', winmsg);
				
				win.sendMessage(winmsg);
				
				
				if(plugin.getConfig().getBoolean("SaveInv") == true) {
				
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
						
						
						Location loc = new Location(w, x,y,z);
						
						win.teleport(loc);
						
						configs.savefile.set(win.getUniqueId().toString(), null);
						
						try {
							configs.savefile.save(configs.saves);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
					}
				
				
				
				// The arena leaves ingameArenas and its count entry is removed rather than set to
				// 0, so later lookups see it as not running.
				plugin.ingameArenas.remove(arena);
				plugin.ingamePlayers.remove(win);
				plugin.ArenaPlayers.remove(win);
				plugin.ArenaPlayersInt.remove(arena);
				plugin.started.remove(arena);
				
				win.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				
				
				// Called after the state is cleared, so the sign reflects the freed arena.
				sign.updateSign(arena);
				
				for(Player specs : main.getArenaSpecs(arena)) {
					spectator.spectatorleave(specs);
				}
				
				// Each WinCommands entry runs as the console with %player% replaced by the
				// winner's name, e.g. "give %player% diamond 1".
				for(String cmd : plugin.getConfig().getStringList("WinCommands")) {
					
					cmd = cmd.replace("%player%", win.getName());
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
					
				}
				
				
				
				
			}
			
			
			
			
		} else if(plugin.spectators.containsKey(p)) {
			
			spectator.spectatorleave(p);
			
		} else {
			
			String msg = messages.messagesfile.getString("NotInArena");
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			p.sendMessage(main.prefix+msg);
			
		}
		
		
		
		
	}
	
}
