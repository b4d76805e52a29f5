/*
 * Static helpers for arena setup and player state. The admin methods check a permission and
 * whether the arena exists under Arenas.<name> in configs.arenasfile, write keys, save the whole
 * file to configs.arenas, and then confirm in chat. arenacheck reads the same keys back to show a
 * setup checklist. savestats and restore work as a pair around a session: the first stores a
 * player's armor, items, location, level and exp under LKF.<uuid> in configs.saves, and the second
 * applies those values and deletes them. resetblocks puts the tracked floor blocks of an arena
 * back.
 */
package me.TorriMex.main;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class methodes {
	/**
	 * Copied from main.plugin once, when this class is initialized, so later reassignment of
	 * main.plugin is not seen here; only resetblocks reads it.
	 */
	static main plugin = main.plugin;
	public static void createarena(Player player,String arena) throws IOException{
		if(player.hasPermission("leakyfloor.create")){
			// Any value or section at Arenas.<name> counts as taken, so a name is rejected even if
			// only some keys exist under it.
			if(configs.arenasfile.get("Arenas." + arena) == null){
				configs.arenasfile.set("Arenas." + arena + ".Name", arena);
				// Default values written for every new arena; setlobby, setspawn, setmax, setmin
				// and setlosehigh fill in the remaining keys.
				configs.arenasfile.set("Arenas." + arena + ".CD", 62);
				configs.arenasfile.set("Arenas." + arena + ".FLOORTICK", 4);
				// Changes are applied in memory first; if save throws, the IOException reaches the
				// caller, no confirmation is sent, and the in-memory config still holds the new
				// arena.
				configs.arenasfile.save(configs.arenas);
				player.sendMessage(main.prefix + "§aArena §c" + arena + " §asuccessfully created!");
			}
			else{
				player.sendMessage("§cThere is already an arena with this name!");
			}
		}
		else{
			player.sendMessage(main.noperms);
		}
		
	}
	public static void deletearena(Player player,String arena) throws IOException{
		if(player.hasPermission("leakyfloor.delete")){
			if(configs.arenasfile.get("Arenas." + arena) != null){
				// Setting the section to null removes the whole subtree, including Lobby, Spawn,
				// Max, Min and YLose.
				configs.arenasfile.set("Arenas." + arena, null);
				configs.arenasfile.save(configs.arenas);
				player.sendMessage(main.prefix + "§aArena §c" + arena + " §asuccessfully deleted!");
			}
			else{
				player.sendMessage("§cThere is no arena with this name!");
			}
		}
		else{
			player.sendMessage(main.noperms);
		}
		
	}
	public static void setlobby(Player player, String arena) throws IOException{
		if(player.hasPermission("leakyfloor.setlobby")){
			if(configs.arenasfile.get("Arenas." + arena) != null){
				// Position and facing are stored as six separate keys under Lobby; arenacheck only
				// tests whether the Lobby section exists.
				double x = player.getLocation().getX();
				double y = player.getLocation().getY();
				double z = player.getLocation().getZ();
				float yaw = player.getLocation().getYaw();
				float pitch = player.getLocation().getPitch();
				String world = player.getWorld().getName();
				configs.arenasfile.set("Arenas." + arena + ".Lobby.X", x);
				configs.arenasfile.set("Arenas." + arena + ".Lobby.Y", y);
				configs.arenasfile.set("Arenas." + arena + ".Lobby.Z", z);
				configs.arenasfile.set("Arenas." + arena + ".Lobby.Yaw", yaw);
				configs.arenasfile.set("Arenas." + arena + ".Lobby.Pitch", pitch);
				configs.arenasfile.set("Arenas." + arena + ".Lobby.World", world);
				configs.arenasfile.save(configs.arenas);
				player.sendMessage(main.prefix + "§aSuccessfully set the Lobby for Arena §c" + arena);
			}
			else{
				player.sendMessage("§cThere is no arena with this name!");
			}
		}
		else{
			player.sendMessage(main.noperms);
		}
		
	}
	public static void setspawn(Player player, String arena) throws IOException{
		if(player.hasPermission("leakyfloor.setspawn")){
			if(configs.arenasfile.get("Arenas." + arena) != null){
				// Same six-key layout as setlobby, but under Spawn, which is the section
				// arenacheck tests for the spawn item.
				double x = player.getLocation().getX();
				double y = player.getLocation().getY();
				double z = player.getLocation().getZ();
				float yaw = player.getLocation().getYaw();
				float pitch = player.getLocation().getPitch();
				String world = player.getWorld().getName();
				configs.arenasfile.set("Arenas." + arena + ".Spawn.X", x);
				configs.arenasfile.set("Arenas." + arena + ".Spawn.Y", y);
				configs.arenasfile.set("Arenas." + arena + ".Spawn.Z", z);
				configs.arenasfile.set("Arenas." + arena + ".Spawn.Yaw", yaw);
				configs.arenasfile.set("Arenas." + arena + ".Spawn.Pitch", pitch);
				configs.arenasfile.set("Arenas." + arena + ".Spawn.World", world);
				configs.arenasfile.save(configs.arenas);
				player.sendMessage(main.prefix + "§aSuccessfully set the Spawn for Arena §c" + arena);
			}
			else{
				player.sendMessage("§cThere is no arena with this name!");
			}
		}
		else{
			player.sendMessage(main.noperms);
		}
		
	}
	public static void setmax(Player player, Integer max, String arena) throws IOException{
		if(player.hasPermission("LeakyFloor.setmax")){
			if(configs.arenasfile.get("Arenas." + arena) != null){
				configs.arenasfile.set("Arenas." + arena + ".Max", max);
				configs.arenasfile.save(configs.arenas);
				player.sendMessage(main.prefix + "§aSuccessfully set the Max Players for Arena §c" + arena);
			}
			else{
				player.sendMessage("§cThere is no arena with this name!");
			}
		}
		else{
			player.sendMessage(main.noperms);
		}
		
	}
	public static void setmin(Player player, Integer min, String arena) throws IOException{
		if(player.hasPermission("LeakyFloor.setmin")){
			if(configs.arenasfile.get("Arenas." + arena) != null){
				configs.arenasfile.set("Arenas." + arena + ".Min", min);
				configs.arenasfile.save(configs.arenas);
				player.sendMessage(main.prefix + "§aSuccessfully set the Min Players for Arena §c" + arena);
			}
			else{
				player.sendMessage("§cThere is no arena with this name!");
			}
		}
		else{
			player.sendMessage(main.noperms);
		}
		
	}
	public static void setlosehigh(Player player, Integer lose, String arena) throws IOException{
		if(player.hasPermission("LeakyFloor.setlose")){
			if(configs.arenasfile.get("Arenas." + arena) != null){
				// Stored under YLose, the key arenacheck looks for when it builds the lose-height
				// item.
				configs.arenasfile.set("Arenas." + arena + ".YLose", lose);
				configs.arenasfile.save(configs.arenas);
				player.sendMessage(main.prefix + "§aSuccessfully set the Lose height for Arena §c" + arena);
			}
			else{
				player.sendMessage("§cThere is no arena with this name!");
			}
		}
		else{
			player.sendMessage(main.noperms);
		}
		
	}
	public static void arenacheck(Player player, String arena) {
		if(player.hasPermission("leakyfloor.checkarena")){
			if(configs.arenasfile.get("Arenas." + arena) != null){
				// Nine-slot inventory titled with the arena name, filled below and then opened for
				// the player.
				Inventory inv = Bukkit.createInventory(null,9, arena);
				ItemStack checklobby;
				ItemMeta checklobbym;
				// Each check tests only whether the key exists, not its value: a missing key gets
				// wool with data value 14 and a "not set" name, and a present one gets data value
				// 5 and a "set" name.
				if(configs.arenasfile.get("Arenas." + arena + ".Lobby") == null){
					checklobby = new ItemStack(Material.WOOL);
					checklobbym = checklobby.getItemMeta();
					checklobby.setDurability((short) 14);
					checklobbym.setDisplayName("§cLobby not set!");
					checklobby.setItemMeta(checklobbym);
				}
				else{
					checklobby = new ItemStack(Material.WOOL);
					checklobbym = checklobby.getItemMeta();
					checklobby.setDurability((short) 5);
					checklobbym.setDisplayName("§aLobby set!");
					checklobby.setItemMeta(checklobbym);
				}
				ItemStack checkspawn;
				ItemMeta checkspawnm;
				if(configs.arenasfile.get("Arenas." + arena + ".Spawn") == null){
					checkspawn = new ItemStack(Material.WOOL);
					checkspawnm = checkspawn.getItemMeta();
					checkspawn.setDurability((short) 14);
					checkspawnm.setDisplayName("§cSpawn not set!");
					checkspawn.setItemMeta(checkspawnm);
				}
				else{
					checkspawn = new ItemStack(Material.WOOL);
					checkspawnm = checkspawn.getItemMeta();
					checkspawn.setDurability((short) 5);
					checkspawnm.setDisplayName("§aSpawn set!");
					checkspawn.setItemMeta(checkspawnm);
				}
				ItemStack checkmax;
				// One ItemMeta variable is reused for max, min and lose height, but each item gets
				// its own meta from getItemMeta before it is renamed.
				ItemMeta check;
				if(configs.arenasfile.get("Arenas." + arena + ".Max") == null){
					checkmax = new ItemStack(Material.WOOL);
					check = checkmax.getItemMeta();
					checkmax.setDurability((short) 14);
					check.setDisplayName("§cMax Players not set!");
					checkmax.setItemMeta(check);
				}
				else{
					checkmax = new ItemStack(Material.WOOL);
					check = checkmax.getItemMeta();
					checkmax.setDurability((short) 5);
					check.setDisplayName("§aMax Players set!");
					checkmax.setItemMeta(check);
				}
				ItemStack checkmin;
				if(configs.arenasfile.get("Arenas." + arena + ".Min") == null){
					checkmin = new ItemStack(Material.WOOL);
					check = checkmin.getItemMeta();
					checkmin.setDurability((short) 14);
					check.setDisplayName("§cMin Players not set!");
					checkmin.setItemMeta(check);
				}
				else{
					checkmin = new ItemStack(Material.WOOL);
					check = checkmin.getItemMeta();
					checkmin.setDurability((short) 5);
					check.setDisplayName("§aMin Players set!");
					checkmin.setItemMeta(check);
				}
				ItemStack checky;
				if(configs.arenasfile.get("Arenas." + arena + ".YLose") == null){
					checky = new ItemStack(Material.WOOL);
					check = checky.getItemMeta();
					checky.setDurability((short) 14);
					check.setDisplayName("§cLose Height not set!");
					checky.setItemMeta(check);
				}
				else{
					checky = new ItemStack(Material.WOOL);
					check = checky.getItemMeta();
					checky.setDurability((short) 5);
					check.setDisplayName("§aLose Height set!");
					checky.setItemMeta(check);
				}
				// Items go into the even slots in the order lobby, spawn, lose height, min, max,
				// which differs from the order they were built; the odd slots stay empty.
				inv.setItem(0, checklobby);
				inv.setItem(2, checkspawn);
				inv.setItem(4, checky);
				inv.setItem(6, checkmin);
				inv.setItem(8, checkmax);
				player.openInventory(inv);
				
			}
			else{
				player.sendMessage("§cThere is no arena with this name!");
			}
		}
		else{
			player.sendMessage(main.noperms);
		}	
	}
	public static void savestats(Player player) throws IOException {
		// Reloading from disk first means the save below writes the file's current entries plus
		// this player's, not an older in-memory copy.
		configs.savefile = YamlConfiguration.loadConfiguration(configs.saves);
		// Armor and item arrays are stored as ItemStack arrays; restore reads them back as lists
		// and casts them.
		configs.savefile.set("LKF."+player.getUniqueId().toString() + ".inventory.armor", player.getInventory().getArmorContents());
		configs.savefile.set("LKF."+player.getUniqueId().toString() + ".loc.world", player.getLocation().getWorld().getName());
		configs.savefile.set("LKF."+player.getUniqueId().toString() + ".loc.x", player.getLocation().getX());
		configs.savefile.set("LKF."+player.getUniqueId().toString() + ".loc.y", player.getLocation().getY());
		configs.savefile.set("LKF."+player.getUniqueId().toString() + ".loc.z", player.getLocation().getZ());
		configs.savefile.set("LKF."+player.getUniqueId().toString() + ".inventory.items", player.getInventory().getContents());
		configs.savefile.set("LKF."+player.getUniqueId().toString() + ".level", player.getLevel());
		// Exp is stored as the float's raw int bits so that it round-trips exactly; for example,
		// 0.5f is saved as 1056964608, and intBitsToFloat turns that back into 0.5f.
		configs.savefile.set("LKF."+player.getUniqueId().toString() + ".exp", Float.floatToIntBits(player.getExp()));
		configs.savefile.save(configs.saves);
		// Reloaded after saving so that the shared configs.savefile matches what was written.
		configs.savefile = YamlConfiguration.loadConfiguration(configs.saves);
	}
	
	/**
	 * Applies what savestats stored and then deletes it, so a second call finds no armor key and
	 * does nothing. Any exception, such as a failed cast, is caught and printed, and the steps
	 * already done stay applied.
	 */
	@SuppressWarnings("unchecked")
	public static void restore(Player player) throws IOException {
			try{
			configs.savefile = YamlConfiguration.loadConfiguration(configs.saves);
				// The armor key is the marker that a saved state exists; the items, level,
				// location and exp keys are read as though they are present with it.
				if(configs.savefile.contains("LKF."+player.getUniqueId().toString()+".inventory.armor")){
					ItemStack[] content = ((List<ItemStack>) configs.savefile.get("LKF."+player.getUniqueId().toString() + ".inventory.armor")).toArray(new ItemStack[0]);
					player.getInventory().setArmorContents(content);
					content = ((List<ItemStack>) configs.savefile.get("LKF."+player.getUniqueId().toString() + ".inventory.items")).toArray(new ItemStack[0]);
					player.getInventory().setContents(content);
					player.setLevel(configs.savefile.getInt("LKF."+player.getUniqueId().toString() + ".level"));
					// Only the saved x, y and z are used, so the player arrives with default yaw
					// and pitch.
					player.teleport(new Location(Bukkit.getServer().getWorld(configs.savefile.getString("LKF."+player.getUniqueId().toString() + ".loc.world")), configs.savefile.getDouble("LKF."+player.getUniqueId().toString() + ".loc.x"),configs.savefile.getDouble("LKF."+player.getUniqueId().toString() + ".loc.y"),configs.savefile.getDouble("LKF."+player.getUniqueId().toString() + ".loc.z")));
					player.setExp(Float.intBitsToFloat(configs.savefile.getInt("LKF."+player.getUniqueId().toString() + ".exp")));
					// Removing the whole LKF.<uuid> section clears the marker; entries that
					// saveloc writes under <uuid>.NoSave are outside this section and remain.
					configs.savefile.set("LKF."+player.getUniqueId().toString(), null);
					configs.savefile.save(configs.saves);
					configs.savefile = YamlConfiguration.loadConfiguration(configs.saves);
					player.updateInventory();
					// Health, food and fire are set to fixed values rather than saved ones: 20.0
					// health, food level 20 and no burning.
					player.setHealth(20.0);
					player.setFoodLevel(20);
					player.setFireTicks(0);
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
	}
	public static void saveloc(Player player) {
		double x = player.getLocation().getX();
		double y = player.getLocation().getY();
		double z = player.getLocation().getZ();
		String world = player.getWorld().getName();
		// Writes into the currently loaded configs.savefile without reloading it, under
		// <uuid>.NoSave rather than LKF, and then saves the whole file; a failed save is only
		// printed.
		configs.savefile.set(player.getUniqueId().toString()+".NoSave.X", x);
		configs.savefile.set(player.getUniqueId().toString()+".NoSave.Y", y);
		configs.savefile.set(player.getUniqueId().toString()+".NoSave.Z", z);
		configs.savefile.set(player.getUniqueId().toString()+".NoSave.World", world);
		try {
			configs.savefile.save(configs.saves);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void removepotions(Player player) {
		// Removes effects by type, with one call for each active effect.
		for (PotionEffect effect : player.getActivePotionEffects()) {
		      player.removePotionEffect(effect.getType());
		}
	}
	  /**
	   * Each block reported for the arena is reset with physics applied and dropped from
	   * plugin.arenablocks, so it is no longer tracked.
	   */
	  @SuppressWarnings("deprecation")
	  public static void resetblocks(String arena) {
		  for(Block block : main.getArenaBlocks(arena)){
			  // 159 is stained clay, data 5 is lime
			  block.setTypeIdAndData(159, (byte)5, true);
			  plugin.arenablocks.remove(block);
		  }
	  }
}
