/*
 * Lets a player enter an arena. joinfull first checks that the arena exists, that the player is
 * not already in a game and that the arena is not running. It then admits the player through
 * joinmethode, or, when the arena is at Max, lets a player with the join-full permission take the
 * slot of someone without it. joinmethode saves the player's state, teleports them to the lobby
 * and registers them in main.plugin's shared maps. It starts ArenaCountdown once the count reaches
 * the arena's Min.
 */
package me.TorriMex.main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class join {
	/**
	 * Read once when the class loads, so main.plugin must be set before join is first used.
	 */
	static main plugin = main.plugin;
	public static void joinfull(Player p, String arena) {
		if(configs.arenasfile.get("Arenas." + arena) != null) {
			if(!plugin.ingamePlayers.contains(p)) {
				if(!plugin.ingameArenas.contains(arena)) {
					// The first join to an arena creates its player count at 0.
					if(!plugin.ArenaPlayersInt.containsKey(arena)) {
						plugin.ArenaPlayersInt.put(arena, 0);
					}
					int max = configs.arenasfile.getInt("Arenas." + arena + ".Max");
					int ingame = plugin.ArenaPlayersInt.get(arena);
						if(ingame < max) {
							joinmethode(p, arena);
						} else {
							if(p.hasPermission("LeakyFloor.joinfull")) {
								// Snapshots the current players so the tick timer below walks a
								// fixed list.
								List<Player> players = new ArrayList<>();
								for(Player ing : main.getArenaPlayers(arena)) {
									players.add(ing);
								}
								// checkint holds, for each joining player, the index of the next
								// player to check; one player is checked per tick.
								plugin.checkint.put(p, 0);
								new BukkitRunnable() {
									@Override
									public void run() {
										// Trace with three players where the second lacks the
										// permission: tick 0 checks index 0, which passes, and the
										// index becomes 1. Tick 1 kicks index 1 with lkf leave,
										// clears checkint and admits the joiner. If all three have
										// the permission, the index reaches 3 after three ticks
										// and ArenaFull is sent.
										Player check = players.get(plugin.checkint.get(p));
										if(!check.hasPermission("LeakyFloor.JoinFull")) {
											check.performCommand("lkf leave");
											String msg = messages.messagesfile.getString("KickMessage");
											msg = ChatColor.translateAlternateColorCodes('&', msg);
											check.sendMessage(msg);
											plugin.checkint.remove(p);
											joinmethode(p, arena);
											cancel();
										}
										// After a kick, checkint is removed, so these steps are
										// skipped and no index advances.
										if(plugin.checkint.containsKey(p)) {
											plugin.checkint.put(p, plugin.checkint.get(p)+1);
										}
										if(plugin.checkint.containsKey(p)) {
											if(plugin.checkint.get(p) == players.size()) {
												String msg = messages.messagesfile.getString("ArenaFull");
												msg = ChatColor.translateAlternateColorCodes('&', msg);
												p.sendMessage(msg);
												plugin.checkint.remove(p);
												cancel();
											}
										}
									}
								}.runTaskTimer(plugin, 0, 1);
							} else {
								String msg = messages.messagesfile.getString("ArenaFull");
								msg = ChatColor.translateAlternateColorCodes('&', msg);
								p.sendMessage(msg);
							}
						}
				} else {
					String msg = messages.messagesfile.getString("ArenaAlreadyIngame");
					msg = ChatColor.translateAlternateColorCodes('&', msg);
					p.sendMessage(msg);
				}
			} else {
				String msg = messages.messagesfile.getString("AlreadyIngame");
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				p.sendMessage(msg);
			}
		} else {
			p.sendMessage("\u00a7cThere is no arena with this name!");
		}
	}
	public static void joinmethode(Player p, String arena) {
		//Save inv
		if(plugin.getConfig().getBoolean("SaveInv")) {
			try {
				methodes.savestats(p);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			methodes.saveloc(p);
		}
		//Teleport to lobby
		double xl = configs.arenasfile.getDouble("Arenas." + arena + ".Lobby.X");
		double yl = configs.arenasfile.getDouble("Arenas." + arena + ".Lobby.Y");
		double zl = configs.arenasfile.getDouble("Arenas." + arena + ".Lobby.Z");
		float yawl = configs.arenasfile.getInt("Arenas." + arena + ".Lobby.Yaw");
		float pitchl = configs.arenasfile.getInt("Arenas." + arena + ".Lobby.Pitch");
		World wl = Bukkit.getWorld(configs.arenasfile.getString("Arenas." + arena + ".Lobby.World"));
		Location lobby = new Location(wl, xl, yl, zl, yawl, pitchl);
		p.teleport(lobby);
		//Reset player and give lobby items
		new BukkitRunnable() {
			@Override
			public void run() {
				// A player who left within these 5 ticks keeps what leaving gave back.
				if(!plugin.ingamePlayers.contains(p)) {
					return;
				}
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);
				p.setHealth(20.00);
				p.setFoodLevel(20);
				p.setFireTicks(0);
				p.setGameMode(GameMode.SURVIVAL);
				p.setLevel(0);
				p.setExp(0);
				p.setAllowFlight(false);
				methodes.removepotions(p);
				//Setup Items
				ItemStack leave = new ItemStack(Material.SLIME_BALL);
				ItemStack start = new ItemStack(Material.DIAMOND);
				ItemMeta leavem = leave.getItemMeta();
				ItemMeta startm = start.getItemMeta();
				String leavestring = messages.messagesfile.getString("LeaveItem");
				String startstring = messages.messagesfile.getString("StartItem");
				leavestring = ChatColor.translateAlternateColorCodes('&', leavestring);
				startstring = ChatColor.translateAlternateColorCodes('&', startstring);
				leavem.setDisplayName(leavestring);
				startm.setDisplayName(startstring);
				leave.setItemMeta(leavem);
				start.setItemMeta(startm);
				p.getInventory().setItem(8, leave);
				if(p.hasPermission("leakyfloor.start")) {
					p.getInventory().setItem(4, start);
				}
			}	
		}.runTaskLater(plugin, 5);
		//Set started false
		if(!plugin.started.containsKey(arena)) {
			plugin.started.put(arena, false);
		}
		//Join Message
		for(Player ing : main.getArenaPlayers(arena)) {
			String msg = messages.messagesfile.getString("JoinMessage");
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			msg = msg.replace("%player%", p.getName());
			ing.sendMessage(main.prefix + msg);
		}
		//Register player
		plugin.ingamePlayers.add(p);
		plugin.ArenaPlayers.put(p, arena);
		plugin.ArenaPlayersInt.put(arena, plugin.ArenaPlayersInt.get(arena)+1);
		//Scoreboard
		new BukkitRunnable() {
			@Override
			public void run() {
				scoreboard.scoreboardup(arena);
			}
		}.runTaskLater(plugin, 5);
		//set sign
		sign.updateSign(arena);
		//Start countdown
		if(!plugin.cdstarted.containsKey(arena)) {
			plugin.cdstarted.put(arena, false);
		}
		// Uses ==, so only the join that brings the count to Min starts a countdown. With Min 2,
		// the second join starts it, and a third finds a count of 3 with cdstarted true. If
		// ArenaCountdown stops because the count fell below Min, cdstarted is false again and the
		// next join reaching Min restarts it.
		if(plugin.ArenaPlayersInt.get(arena) == configs.arenasfile.getInt("Arenas." + arena + ".Min")) {
			if(!plugin.cdstarted.get(arena)) {
				// Resets the remaining seconds to the arena's CD; the timer's first run then
				// decrements it.
				plugin.ArenaCD.put(arena, configs.arenasfile.getInt("Arenas." + arena + ".CD"));
				plugin.cdstarted.put(arena, true);
				new ArenaCountdown(arena).runTaskTimer(plugin, 0, 20);
			}
		}
	}
}
