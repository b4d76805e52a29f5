/*
 * Bukkit event handlers that restrict players listed in plugin.ingamePlayers. Block breaking and
 * placing, hunger changes, damage and inventory clicks are cancelled, and commands missing from
 * the CmdWhitelist config list are blocked unless the player has the bypass permission. Every quit
 * goes through leave.leavemethode, which itself sorts out players, spectators and others.
 * Right-clicks with a held diamond or slime ball act as start and leave controls inside an arena,
 * working on the shared ArenaCD and ArenaPlayersInt maps.
 */
package me.TorriMex.main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class listeners implements Listener{

	
	/**
	 * Static and assigned by the constructor; main.onEnable creates and registers one instance.
	 */
	static main plugin;
	
	public listeners(main instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void blockbreak(BlockBreakEvent e) {
		
		if(plugin.ingamePlayers.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void blockplace(BlockPlaceEvent e) {
		
		if(plugin.ingamePlayers.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void food(FoodLevelChangeEvent e) {
		
		Player p = (Player) e.getEntity();
		
		if(plugin.ingamePlayers.contains(p)) {
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void damage(EntityDamageEvent e) {
		
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if(plugin.ingamePlayers.contains(p)) {
				e.setCancelled(true);
			}
		}
	
	}
	
	@EventHandler
	public void cmdwhitelist(PlayerCommandPreprocessEvent e) {
		
		Player p = e.getPlayer();
		
		if(plugin.ingamePlayers.contains(p)) {
			if(!p.hasPermission("LeakyFloor.bypasscmd")) {
			
				String message = e.getMessage();
				
				// Compared against the whole message, including the slash and any arguments, so an
				// entry "/msg" does not let "/msg a b" through.
				if(!plugin.getConfig().getStringList("CmdWhitelist").contains(message)) {
					
					e.setCancelled(true);
					
					String msg = messages.messagesfile.getString("CMDBlocker");
					msg = ChatColor.translateAlternateColorCodes('&', msg);
					
					p.sendMessage(main.prefix + msg);		
				}
			}		
		}	
	}
	
	@EventHandler
	public void quit(PlayerQuitEvent e) {
		
		Player p = e.getPlayer();
		
		// Called for every quitting player; leavemethode decides between arena player, spectator
		// or neither.
		leave.leavemethode(p);
		
	}
	
	@EventHandler
	public void invclick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		String invname = e.getInventory().getName();
		
		// Any inventory whose title equals an arena name is locked for every player, whether in a
		// game or not.
		if(configs.arenasfile.contains("Arenas")) {
			for(String check : configs.arenasfile.getConfigurationSection("Arenas").getKeys(false)) {
				if(check.equals(invname)) {
					e.setCancelled(true);
				}
			}
		}
	
		if(plugin.ingamePlayers.contains(p)) {
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void startleave(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		
		if(plugin.ingamePlayers.contains(p)) {
		
			String arena = main.getArena(p);

			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				// Any exception, such as getItem returning null on an empty-handed click, is
				// caught and ignored, so the click does nothing.
				try {
					if(e.getItem().getType() == Material.DIAMOND) {
					
						// Missing entries are created first: ArenaCD as 11 and the player count as
						// 0.
						if(!plugin.ArenaCD.containsKey(arena)) {
							plugin.ArenaCD.put(arena, 11);
						}

						if(!plugin.ArenaPlayersInt.containsKey(arena)) {
							plugin.ArenaPlayersInt.put(arena, 0);
						}

						// Above 10 the start request is accepted: with the count at or over Min,
						// ArenaCD is set to 11, e.g. 30 drops to 11; at 10 or below the
						// AlreadyStarting message is sent.
						if(plugin.ArenaCD.get(arena) > 10) {
							if(plugin.ArenaPlayersInt.get(arena) >= configs.arenasfile.getInt("Arenas."+arena+".Min")) {
							
								plugin.ArenaCD.put(arena, 11);
								
							} else {
								String msg = messages.messagesfile.getString("NotEnoughPlayers");
								msg = ChatColor.translateAlternateColorCodes('&', msg);
								p.sendMessage(main.prefix+msg);
							}
						} else {
							String msg = messages.messagesfile.getString("AlreadyStarting");
							msg = ChatColor.translateAlternateColorCodes('&',msg);
							p.sendMessage(main.prefix+msg);
						}
					}
					// Runs the leave subcommand as the player, so it goes through the command
					// executor and then leavemethode.
					if(e.getItem().getType() == Material.SLIME_BALL) {
						p.performCommand("leakyfloor leave");
					}
				} catch(Exception e1) {
					
				}
			}
		}
	}
}
