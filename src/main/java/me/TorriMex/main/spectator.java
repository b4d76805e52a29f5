/*
 * Static helpers that move a player into and out of spectating a running arena, with
 * plugin.spectators mapping each spectator to their arena. spectate saves the player's inventory
 * (when SaveInv is on) or only their location, and teleports them to the arena spawn. Five ticks
 * later it resets their state, and it hides them from the arena's players. spectatorleave restores
 * the player, shows them to everyone online and drops their map entry. spectatorleave2 restores
 * them and shows them only to the arena's players. The static plugin field must have been set
 * through the constructor before either is called.
 */
package me.TorriMex.main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class spectator implements Listener {

    static main plugin;

    public spectator(main plugin) {
        spectator.plugin = plugin;
    }

    public static void spectate(Player p, String arena) {
        // Someone already spectating or playing gets the AlreadyIngame message, with colour codes
        // translated, and nothing else changes.
        if (plugin.spectators.containsKey(p) || plugin.ingamePlayers.contains(p)) {
            String msg = messages.messagesfile.getString("AlreadyIngame");
            msg = ChatColor.translateAlternateColorCodes('&', msg);
            p.sendMessage(msg);
        } else {
            if (configs.arenasfile.get("Arenas." + arena) != null) {
                // Only arenas listed in plugin.ingameArenas can be watched.
                if (plugin.ingameArenas.contains(arena)) {

                    // The save must come before the teleport, because the later restore returns
                    // the player to the saved location.
                    if (plugin.getConfig().getBoolean("SaveInv")) {
                        try {
                            methodes.savestats(p);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        methodes.saveloc(p);
                    }

                    double x = configs.arenasfile.getDouble("Arenas." + arena + ".Spawn.X");
                    double y = configs.arenasfile.getDouble("Arenas." + arena + ".Spawn.Y");
                    double z = configs.arenasfile.getDouble("Arenas." + arena + ".Spawn.Z");
                    // Yaw and pitch are read as whole numbers and widened to float, e.g. a stored
                    // 90 gives 90.0.
                    float yaw = configs.arenasfile.getInt("Arenas." + arena + ".Spawn.Yaw");
                    float pitch = configs.arenasfile.getInt("Arenas." + arena + ".Spawn.Pitch");
                    World w = Bukkit.getWorld(configs.arenasfile.getString("Arenas." + arena + ".Spawn.World"));

                    Location spawn = new Location(w, x, y, z, yaw, pitch);
                    p.teleport(spawn);

                    // The reset runs 5 ticks after the teleport. Its guard relies on the map entry
                    // that is put in at 279 within this same call, so that entry already exists
                    // when the task first checks.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // A spectator who left within these 5 ticks keeps what leaving gave back.
                            if (!plugin.spectators.containsKey(p)) {
                                return;
                            }
                            p.getInventory().clear();
                            p.getInventory().setArmorContents(null);
                            p.setHealth(20);
                            p.setFoodLevel(20);
                            p.setFireTicks(0);
                            p.setGameMode(GameMode.SURVIVAL);
                            p.setLevel(0);
                            p.setExp(0);
                            methodes.removepotions(p);
                            // The player stays in survival mode but is allowed to fly.
                            p.setAllowFlight(true);
                        }
                    }.runTaskLater(plugin, 5);

                    for (Player ing : main.getArenaPlayers(arena)) {
                        ing.hidePlayer(p);
                    }

                    // The entry is added last, after the checks and the teleport, so failed
                    // attempts leave no spectator record.
                    plugin.spectators.put(p, arena);
                } else {
                    p.sendMessage("§cThis arena is not ingame!");
                }
            } else {
                p.sendMessage("§cThere is no arena with this name!");
            }
        }
    }

    /**
     * Ends spectating for a player in the map, or sends the prefixed NotInArena message otherwise.
     */
    public static void spectatorleave(Player p) {
        if (plugin.spectators.containsKey(p)) {
            if (plugin.getConfig().getBoolean("SaveInv")) {
                try {
                    methodes.restore(p);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Without SaveInv the inventory is simply emptied, and only the location stored
                // under <uuid>.NoSave is restored. The whole <uuid> section is then deleted and
                // the save file written to configs.saves.
                p.getInventory().clear();
                p.getInventory().setArmorContents(null);
                double x = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.X");
                double y = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.Y");
                double z = configs.savefile.getDouble(p.getUniqueId().toString() + ".NoSave.Z");
                World w = Bukkit.getWorld(configs.savefile.getString(p.getUniqueId().toString() + ".NoSave.World"));
                Location loc = new Location(w, x, y, z);
                p.teleport(loc);
                configs.savefile.set(p.getUniqueId().toString(), null);
                try {
                    configs.savefile.save(configs.saves);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            p.setAllowFlight(false);
            // Every online player can see the player again, not only those in the arena.
            for (Player on : Bukkit.getOnlinePlayers()) {
                on.showPlayer(p);
            }

            plugin.spectators.remove(p);
        } else {
            String msg = messages.messagesfile.getString("NotInArena");
            msg = ChatColor.translateAlternateColorCodes('&', msg);
            p.sendMessage(main.prefix + msg);
        }
    }

    /**
     * Does the same restore as spectatorleave but sends no message when the player is not
     * spectating, and shows the player only to the arena's current players. The player's entry in
     * plugin.spectators is kept, so containsKey still reports them as a spectator afterwards.
     */
    public static void spectatorleave2(Player p) {
        if (plugin.spectators.containsKey(p)) {
            // The arena is read first because it picks whose view of the player is restored at
            // 353.
            String arena = plugin.spectators.get(p);

            if (plugin.getConfig().getBoolean("SaveInv")) {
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
                Location loc = new Location(w, x, y, z);
                p.teleport(loc);
                configs.savefile.set(p.getUniqueId().toString(), null);
                try {
                    configs.savefile.save(configs.saves);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            p.setAllowFlight(false);
            for (Player ing : main.getArenaPlayers(arena)) {
                ing.showPlayer(p);
            }
        }
    }
}
