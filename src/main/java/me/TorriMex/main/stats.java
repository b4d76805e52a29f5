/*
 * Sets up the stats files and prints a player's own or another player's game stats in chat. The
 * constructor creates stats.yml and localstats.yml under plugins/LeakyFloor if they are missing,
 * and loads both into the static fields. It adds default MySQL keys, an EnableMySQL flag and two
 * message templates, then saves stats.yml. ownstats and otherstats send each template line in turn
 * with colour codes translated. Counts come from SQLStats when EnableMySQL is true, otherwise from
 * localstats.yml under <uuid>.WINS, .LOSE and .PLAYEDGAMES.
 */
package me.TorriMex.main;

import MYSQL.SQLStats;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class stats implements Listener {

    /**
     * These static fields are assigned only in the constructor, so ownstats and otherstats need an
     * instance to have been built first.
     */
    static main plugin;
    static File stats = null;
    static YamlConfiguration statsfile = null;

    static File localstats = null;
    static YamlConfiguration localstatsfile = null;

    public stats(main plugin) {
        // The static field is assigned through the instance, so the last constructed instance sets
        // it for every caller.
        this.plugin = plugin;

        stats = new File("plugins/LeakyFloor", "stats.yml");
        if (!stats.exists()) {
            try {
                stats.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Loading a file that was just created gives an empty configuration, so every default
        // block below gets written.
        statsfile = YamlConfiguration.loadConfiguration(stats);

        localstats = new File("plugins/LeakyFloor", "localstats.yml");
        if (!localstats.exists()) {
            try {
                localstats.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        localstatsfile = YamlConfiguration.loadConfiguration(localstats);


        // Each default is written only when its key is missing, so edited values survive a
        // restart. The save at 451 still runs every time.
        if (statsfile.get("MySQL") == null) {
            statsfile.set("MySQL.HOST", "HOST");
            statsfile.set("MySQL.PORT", 3306);
            statsfile.set("MySQL.DATABASE", "DATABASE");
            statsfile.set("MySQL.USERNAME", "USERNAME");
            statsfile.set("MySQL.PASSWORD", "PASSWORD");
        }
        if (statsfile.get("EnableMySQL") == null) {
            statsfile.set("EnableMySQL", false);
        }

        // Only a missing StatsFormat section triggers the templates, and both lists are written
        // together.
        if (statsfile.get("StatsFormat") == null) {
            List<String> ownstats = new ArrayList<>();
            List<String> otherstats = new ArrayList<>();
            ownstats.add("&cLeakyFloor");
            ownstats.add(" ");
            ownstats.add("&o&l&n&eYour Stats");
            ownstats.add(" ");
            ownstats.add("&aPlayedGames: &e%playedgames%");
            ownstats.add(" ");
            ownstats.add("&aWins: &e%wins%");
            ownstats.add(" ");
            ownstats.add("&aLoses : &e%loses%");

            otherstats.add("&cLeakyFloor");
            otherstats.add(" ");
            otherstats.add("&o&l&n&e%player% Stats");
            otherstats.add(" ");
            otherstats.add("&aPlayedGames: &e%playedgames%");
            otherstats.add(" ");
            otherstats.add("&aWins: &e%wins%");
            otherstats.add(" ");
            otherstats.add("&aLoses : &e%loses%");

            statsfile.set("StatsFormat.OwnStats", ownstats);
            statsfile.set("StatsFormat.OtherStats", otherstats);
        }
        try {
            statsfile.save(stats);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void ownstats(Player p) {
        if (p.hasPermission("LeakyFloor.stats")) {
            // Each list entry becomes its own chat message, and the " " entries show as blank
            // spacer lines.
            for (String string : statsfile.getStringList("StatsFormat.OwnStats")) {
                string = ChatColor.translateAlternateColorCodes('&', string);
                // The flag is read for every line, and with MySQL on each line makes three
                // SQLStats lookups, e.g. 27 for the nine default lines.
                if (statsfile.getBoolean("EnableMySQL")) {
                    string = string.replace("%wins%", String.valueOf(SQLStats.getWins(p.getUniqueId().toString())));
                    string = string.replace("%loses%", String.valueOf(SQLStats.getLose(p.getUniqueId().toString())));
                    string = string.replace("%playedgames%", String.valueOf(SQLStats.getPlayed(p.getUniqueId().toString())));
                } else {
                    // The in-memory localstatsfile is read as it is here; it is not reloaded from
                    // disk. With WINS 4, "&aWins: &e%wins%" becomes "§aWins: §e4".
                    if (localstatsfile.get(p.getUniqueId().toString()) != null) {
                        string = string.replace("%wins%", String.valueOf(localstatsfile.getInt(p.getUniqueId().toString() + ".WINS")));
                        string = string.replace("%loses%", String.valueOf(localstatsfile.getInt(p.getUniqueId().toString() + ".LOSE")));
                        string = string.replace("%playedgames%", String.valueOf(localstatsfile.getInt(p.getUniqueId().toString() + ".PLAYEDGAMES")));
                    } else {
                        // A player with no saved section sees 0 for all three counts.
                        string = string.replace("%wins%", String.valueOf(0));
                        string = string.replace("%loses%", String.valueOf(0));
                        string = string.replace("%playedgames%", String.valueOf(0));
                    }
                }
                p.sendMessage(string);
            }
        } else {
            p.sendMessage(main.noperms);
        }

    }

    public static void otherstats(Player p, String otherstr) {
        // Reading other players' stats needs a separate permission from reading your own.
        if (p.hasPermission("LeakyFloor.stats.others")) {
            OfflinePlayer other = Bukkit.getOfflinePlayer(otherstr);

            for (String string : statsfile.getStringList("StatsFormat.OtherStats")) {
                string = ChatColor.translateAlternateColorCodes('&', string);
                // %player% is filled only here, with the looked-up player's name, since OwnStats
                // has no such placeholder.
                string = string.replace("%player%", other.getName());
                if (statsfile.getBoolean("EnableMySQL")) {
                    string = string.replace("%wins%", String.valueOf(SQLStats.getWins(other.getUniqueId().toString())));
                    string = string.replace("%loses%", String.valueOf(SQLStats.getLose(other.getUniqueId().toString())));
                    string = string.replace("%playedgames%", String.valueOf(SQLStats.getPlayed(other.getUniqueId().toString())));
                } else {
                    // Lookups use the other player's UUID, so a name with no saved section shows
                    // all zeros.
                    if (localstatsfile.get(other.getUniqueId().toString()) != null) {
                        string = string.replace("%wins%", String.valueOf(localstatsfile.getInt(other.getUniqueId().toString() + ".WINS")));
                        string = string.replace("%loses%", String.valueOf(localstatsfile.getInt(other.getUniqueId().toString() + ".LOSE")));
                        string = string.replace("%playedgames%", String.valueOf(localstatsfile.getInt(other.getUniqueId().toString() + ".PLAYEDGAMES")));
                    } else {
                        string = string.replace("%wins%", String.valueOf(0));
                        string = string.replace("%loses%", String.valueOf(0));
                        string = string.replace("%playedgames%", String.valueOf(0));
                    }
                }
                p.sendMessage(string);
            }
        } else {
            p.sendMessage(main.noperms);
        }

    }
}
