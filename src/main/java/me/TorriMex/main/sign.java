/*
 * Turns signs whose first line is [LeakyFloor] or [LKF] into join signs for an arena, and keeps
 * them current. On creation the four lines are filled from the LobbySign or GameSign list in the
 * plugin config. The sign's block position and world are then stored under Arenas.<arena>.Sign in
 * the arena YAML. Breaking a sign at a stored position deletes that entry, and updateSign reads
 * the entry back to redraw the sign. Right-clicking a sign whose first line matches the coloured
 * first LobbySign line runs the join command for the arena named on it. The static plugin field is
 * set by the constructor, so updateSign needs an instance to have been built first.
 */
package me.TorriMex.main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class sign implements Listener {

    static main plugin;

    public sign(main plugin) {
        sign.plugin = plugin;
    }

    @EventHandler
    public void signchange(SignChangeEvent e) {

        Player p = e.getPlayer();

        if (e.getLine(0).equalsIgnoreCase("[LeakyFloor]") || e.getLine(0).equalsIgnoreCase("[LKF]")) {
            if (p.hasPermission("LeakyFloor.sign.create")) {
                String arena = e.getLine(1);
                // Only a name that already has an Arenas.<name> section gets a sign; otherwise the
                // sign block is broken at 80.
                if (configs.arenasfile.get("Arenas." + arena) != null) {
                    List<String> signlines = new ArrayList<>();
                    try {
                        // The template depends on the arena's state: arenas in plugin.ingameArenas
                        // get GameSign, all others LobbySign.
                        if (!plugin.ingameArenas.contains(arena)) {
                            signlines = plugin.getConfig().getStringList("LobbySign");
                        } else {
                            signlines = plugin.getConfig().getStringList("GameSign");
                        }
                    } catch (Exception ee) {}

                    for (int i = 0; i < 4; i++) {
                        String lines = signlines.get(i);
                        lines = ChatColor.translateAlternateColorCodes('&', lines);
                        lines = lines.replace("%arena%", arena);
                        // %players% becomes the current count over the arena's Max, e.g. a count
                        // of 3 with Max 8 gives "3/8", and "0/8" when the arena has no entry in
                        // ArenaPlayersInt.
                        if (plugin.ArenaPlayersInt.containsKey(arena)) {
                            lines = lines.replace("%players%", plugin.ArenaPlayersInt.get(arena) + "/" + configs.arenasfile.getInt("Arenas." + arena + ".Max"));
                        } else {
                            lines = lines.replace("%players%", "0/" + configs.arenasfile.getInt("Arenas." + arena + ".Max"));
                        }
                        e.setLine(i, lines);
                        e.getBlock().getState().update();
                    }

                    // Block coordinates are whole numbers stored as doubles, e.g. 10.0, 64.0,
                    // -5.0, so the exact == comparison in signbreakevent matches a block's
                    // location reliably.
                    double x = e.getBlock().getX();
                    double y = e.getBlock().getY();
                    double z = e.getBlock().getZ();
                    String world = e.getBlock().getWorld().getName();

                    configs.arenasfile.set("Arenas." + arena + ".Sign.X", x);
                    configs.arenasfile.set("Arenas." + arena + ".Sign.Y", y);
                    configs.arenasfile.set("Arenas." + arena + ".Sign.Z", z);
                    configs.arenasfile.set("Arenas." + arena + ".Sign.World", world);
                    try {
                        // Saving right away writes the sign position to disk, which signbreakevent
                        // reads back when it reloads the file.
                        configs.arenasfile.save(configs.arenas);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    p.sendMessage("§aSuccessfully set the Join Sign for Arena §c" + arena);
                } else {
                    p.sendMessage("§cThere is no arena with this name!");
                    e.getBlock().breakNaturally();
                }
            } else {
                p.sendMessage(main.noperms);
                // Players without the create permission lose the sign, which is dropped as an
                // item.
                e.getBlock().breakNaturally();
            }

        }
    }

    @EventHandler
    public void signbreakevent(BlockBreakEvent e) {

        Player p = e.getPlayer();

        // Only sign blocks are checked, so other broken blocks never touch the arena file.
        if (e.getBlock().getType() == Material.SIGN || e.getBlock().getType() == Material.SIGN_POST || e.getBlock().getType() == Material.WALL_SIGN) {
            double x1 = e.getBlock().getLocation().getX();
            double y1 = e.getBlock().getLocation().getY();
            double z1 = e.getBlock().getLocation().getZ();
            String world1 = e.getBlock().getLocation().getWorld().getName();
            // Replaces the shared arenasfile with a fresh load from configs.arenas before scanning
            // the stored sign positions.
            configs.arenasfile = YamlConfiguration.loadConfiguration(configs.arenas);
            ConfigurationSection arenas = configs.arenasfile.getConfigurationSection("Arenas");
            if (arenas == null) {
                // With no Arenas section there is nothing to match, and the break goes ahead.
                return;
            }
            // Every arena is checked with no early exit, so a position stored for more than one
            // arena is cleared for each. An arena without a Sign entry reads 0 and a null world,
            // and equalsIgnoreCase(null) is false, so it never matches.
            for (String check : arenas.getKeys(false)) {
                double x2 = configs.arenasfile.getDouble("Arenas." + check + ".Sign.X");
                double y2 = configs.arenasfile.getDouble("Arenas." + check + ".Sign.Y");
                double z2 = configs.arenasfile.getDouble("Arenas." + check + ".Sign.Z");
                String world2 = configs.arenasfile.getString("Arenas." + check + ".Sign.World");

                if (x1 == x2 && y1 == y2 && z1 == z2 && world1.equalsIgnoreCase(world2)) {
                    if (p.hasPermission("LeakyFloor.breaksign")) {
                        // Setting the Sign section to null deletes it, so updateSign skips this
                        // arena from then on.
                        configs.arenasfile.set("Arenas." + check + ".Sign", null);
                        try {
                            configs.arenasfile.save(configs.arenas);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        p.sendMessage("§aGame Sign successfully removed!");
                    } else {
                        // Cancelling keeps the sign standing for players without the break
                        // permission.
                        e.setCancelled(true);
                        p.sendMessage(main.noperms);
                    }
                }
            }
        }
    }

    /**
     * Redraws an arena's join sign from its stored position, using the same template choice and
     * %arena%/%players% filling as signchange. If the arena has no Sign entry, nothing happens.
     */
    public static void updateSign(String ArenaName) {
        if (configs.arenasfile.get("Arenas." + ArenaName + ".Sign") != null) {
            double x = configs.arenasfile.getDouble("Arenas." + ArenaName + ".Sign.X");
            double y = configs.arenasfile.getDouble("Arenas." + ArenaName + ".Sign.Y");
            double z = configs.arenasfile.getDouble("Arenas." + ArenaName + ".Sign.Z");
            World w = Bukkit.getWorld(configs.arenasfile.getString("Arenas." + ArenaName + ".Sign.World"));
            Location signloc = new Location(w, x, y, z);

            try {
                // If the block there is no longer a sign, the cast throws, and the catch at 160
                // reports it on the console instead.
                Sign sign = (Sign) signloc.getBlock().getState();
                List<String> signlines = new ArrayList<>();
                try {
                    if (plugin.ingameArenas.contains(ArenaName)) {
                        signlines = plugin.getConfig().getStringList("GameSign");
                    } else if (!plugin.ingameArenas.contains(ArenaName)) {
                        signlines = plugin.getConfig().getStringList("LobbySign");
                    }
                } catch (Exception ee) {}

                for (int i = 0; i < 4; i++) {
                    String lines = signlines.get(i);
                    lines = ChatColor.translateAlternateColorCodes('&', lines);
                    lines = lines.replace("%arena%", ArenaName);
                    if (plugin.ArenaPlayersInt.get(ArenaName) != null) {
                        lines = lines.replace("%players%", plugin.ArenaPlayersInt.get(ArenaName) + "/" + configs.arenasfile.getInt("Arenas." + ArenaName + ".Max"));
                    } else {
                        lines = lines.replace("%players%", "0/" + configs.arenasfile.getInt("Arenas." + ArenaName + ".Max"));
                    }
                    sign.setLine(i, lines);
                    // The state is written after each line, and the last write carries all four
                    // lines.
                    sign.update();
                }
            } catch (Exception e) {
                plugin.getServer().getConsoleSender().sendMessage(main.prefix + "§c There was an Error with one of the Game Signs! Please check if they are all set!");
            }
        }
    }

    @EventHandler
    public void signjoin(PlayerInteractEvent e) {

        Player p = e.getPlayer();

        // Players listed in ingamePlayers are ignored, so a running game cannot be joined again
        // from a sign.
        if (!plugin.ingamePlayers.contains(p)) {
            try {
                if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                    if (e.getClickedBlock().getType() == Material.SIGN || e.getClickedBlock().getType() == Material.SIGN_POST || e.getClickedBlock().getType() == Material.WALL_SIGN) {
                        Sign sign = (Sign) e.getClickedBlock().getState();
                        // Only the first LobbySign line, with colour codes translated, is compared
                        // (ignoring case), so a sign showing a different first line does not act
                        // as a join sign.
                        String firstlinecheck = plugin.getConfig().getStringList("LobbySign").get(0);
                        firstlinecheck = ChatColor.translateAlternateColorCodes('&', firstlinecheck);

                        if (sign.getLine(0).equalsIgnoreCase(firstlinecheck)) {

                            List<String> lines2 = new ArrayList<>();

                            try {
                                lines2.add(sign.getLine(0));
                                lines2.add(sign.getLine(1));
                                lines2.add(sign.getLine(2));
                                lines2.add(sign.getLine(3));
                            } catch (Exception eee) {}

                            // any line naming an existing arena triggers a join
                            for (int i = 0; i < 4; i++) {
                                String line2 = lines2.get(i);
                                if (configs.arenasfile.get("Arenas." + line2) != null) {
                                    p.performCommand("lkf join " + line2);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ee) {}
        }
    }
}
