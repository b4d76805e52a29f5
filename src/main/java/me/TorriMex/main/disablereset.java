package me.TorriMex.main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Puts every arena back when the plugin is disabled (the server stops or reloads): its floor reset,
 * and its players and spectators given back what they had.
 */
public class disablereset implements Listener {

	static main plugin;

	public disablereset(main plugin) {
		disablereset.plugin = plugin;
	}

	public static void disableresetm() {
		// Every arena that players have joined has a count here, until its game is won.
		for(String arena : plugin.ArenaPlayersInt.keySet()) {
			methodes.resetblocks(arena);
			for(Player p : main.getArenaPlayers(arena)) {
				methodes.removepotions(p);
				if(plugin.getConfig().getBoolean("SaveInv")) {
					try {
						methodes.restore(p);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					p.getInventory().clear();
					p.getInventory().setArmorContents(null);
					double x = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.X");
					double y = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.Y");
					double z = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.Z");
					World w = Bukkit.getWorld(configs.savefile.getString(p.getUniqueId().toString() + ".NoSave.World"));
					p.teleport(new Location(w, x, y, z));
					configs.savefile.set(p.getUniqueId().toString(), null);
					try {
						configs.savefile.save(configs.saves);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
			}
			// spectatorleave2 leaves the spectators map alone, so it can run inside a loop over it.
			for(Player specs : main.getArenaSpecs(arena)) {
				spectator.spectatorleave2(specs);
			}
		}
	}
}
