/*
 * Plugin entry point and holder of the runtime state the other classes share. onEnable publishes
 * the instance in the static plugin field, prepares config.yml, registers the listeners and the
 * leakyfloor and lkf executors, loads the config and message files, caches the translated NoPerm
 * and Prefix strings, and opens MySQL when the stats file enables it. The public maps and lists at
 * the bottom are read and written directly by the other classes, and the static lookups filter
 * them by arena name. onDisable passes cleanup to disablereset.
 */
package me.TorriMex.main;

import MYSQL.MySQL;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
	
	static main plugin;
	public static MySQL mysql;
	
	@Override
	public void onEnable() {
		
		// Assigned first, because the listeners and leave reach the instance through main.plugin.
		plugin = this;
		
		saveDefaultConfig();
		getConfig().options().copyDefaults();
		reloadConfig();
		saveConfig();
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new floorlose(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new listeners(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new sign(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new disablereset(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new scoreboard(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new stats(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new floor(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new spectator(this), this);
		
		getCommand("leakyfloor").setExecutor(new commands(this));
		getCommand("lkf").setExecutor(new commands(this));
		
		configs.createconfigs();
		// messagesfile stays null until loadmessages runs, so this must come before NoPerm is read
		// below.
		messages.loadmessages();

		noperms = messages.messagesfile.getString("NoPerm");
		noperms = ChatColor.translateAlternateColorCodes('&', noperms);
		
		prefix = getConfig().getString("Prefix");
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);

		if(stats.statsfile.getBoolean("EnableMySQL") == true) {
			ConnectMySQL();
		}
		
		
	}
	
	private void ConnectMySQL() {
		String host = stats.statsfile.getString("MySQL.HOST");
		String port = stats.statsfile.getString("MySQL.PORT");
		String database = stats.statsfile.getString("MySQL.DATABASE");
		String user = stats.statsfile.getString("MySQL.USERNAME");
		String password = stats.statsfile.getString("MySQL.PASSWORD");
		
		mysql = new MySQL(host, port, database, user, password);
		
		// IF NOT EXISTS makes this safe to repeat on each start without touching existing rows.
		mysql.update("CREATE TABLE IF NOT EXISTS LeakyFloorStats(UUID varchar(64), PLAYED int, LOSE int, WINS int);");
		
		
	}
	
	@Override
	public void onDisable() {
		
		disablereset.disableresetm();
		
	}
	
	/**
	 * Scans every ArenaPlayers entry and returns a new list, which is empty when nobody matches.
	 * Its order follows HashMap iteration, not join order, so get(0) in leave means the sole
	 * player only when one remains.
	 */
	public static ArrayList<Player> getArenaPlayers(String Arena) {
		
		ArrayList<Player> ap = new ArrayList<Player>();
		
		for(Player p : plugin.ArenaPlayers.keySet()) {
			if(plugin.ArenaPlayers.get(p).equals(Arena)) {
				ap.add(p);
			}
		}
		
		return ap;
		
	}
	
/**
 * Same scan over the spectators map, returning the spectators watching the given arena.
 */
public static ArrayList<Player> getArenaSpecs(String Arena) {
		
		ArrayList<Player> ap = new ArrayList<Player>();
		
		for(Player p : plugin.spectators.keySet()) {
			if(plugin.spectators.get(p).equals(Arena)) {
				ap.add(p);
			}
		}
		
		return ap;
		
	}
	
	
	/**
	 * Same scan over arenablocks, collecting the blocks recorded for the given arena.
	 */
	public static ArrayList<Block> getArenaBlocks(String Arena) {
		
		ArrayList<Block> blocks = new ArrayList<Block>();
		
		for(Block block : plugin.arenablocks.keySet()) {
			if(plugin.arenablocks.get(block).equals(Arena)) {
				blocks.add(block);
			}
		}
		
		return blocks;
		
	}
	
	/**
	 * Returns null for a player with no arena mapping.
	 */
	public static String getArena(Player p) {
		return plugin.ArenaPlayers.get(p);
	}
	
	
	

	
	public static String noperms;
	public static String prefix;


	
	
	public HashMap<Player, Integer> checkint = new HashMap<>();
	/**
	 * A list, so contains and remove compare entries one by one; it is consulted by every
	 * protective listener.
	 */
	public ArrayList<Player> ingamePlayers = new ArrayList<>();
	/**
	 * Current player count per arena name, decremented on leave and removed when a game ends.
	 */
	public HashMap<String, Integer> ArenaPlayersInt = new HashMap<>();
	public HashMap<Player, String> ArenaPlayers = new HashMap<>();
	/**
	 * Arenas whose game is running; leave uses membership to tell a running game from a lobby.
	 */
	public ArrayList<String> ingameArenas = new ArrayList<>();
	public HashMap<String, Boolean> cdstarted = new HashMap<>();
	/**
	 * Per-arena countdown value; the diamond handler treats values above 10 as not yet counting
	 * down.
	 */
	public HashMap<String, Integer> ArenaCD = new HashMap<>();
	public HashMap<Block, String> arenablocks = new HashMap<>();
	public HashMap<String, Boolean> started = new HashMap<>();
	public ArrayList<Player> cooldown = new ArrayList<>();
	public HashMap<Player, String> spectators = new HashMap<>();
	
}
