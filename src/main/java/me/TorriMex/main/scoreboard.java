/*
 * Builds a fresh sidebar for one arena from config text and gives it to every player in that
 * arena. The constructor stores the plugin in a static field that scoreboardup reads, so an
 * instance must be created before scoreboardup is called. Whether the arena is in
 * plugin.ingameArenas picks the line set: lobby lines fill %arena%, %players% and %time%, while
 * in-game lines fill only %arena% and %players%.
 */
package me.TorriMex.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class scoreboard implements Listener {
	static main plugin;
	public scoreboard(main plugin) {
		scoreboard.plugin = plugin;
	}
	
    public static void scoreboardup(String Arena){
        
        // Titles and lines use '&' color codes, which are translated into the section-sign form
        // the client reads.
        String lobbytitle = plugin.getConfig().getString("LobbyScoreBoardTitle");
        lobbytitle = ChatColor.translateAlternateColorCodes('&', lobbytitle);
        
        String gametitle = plugin.getConfig().getString("InGameScoreBoardTitle");
        gametitle = ChatColor.translateAlternateColorCodes('&', gametitle);
        
        List <String> lobbystring = new ArrayList<String>();
        List <String> gamestring = new ArrayList<String>();
        // If reading the lists fails, they stay empty and the sidebar shows only its title.
        try{
        lobbystring = plugin.getConfig().getStringList("LobbyScoreBoard");
        gamestring = plugin.getConfig().getStringList("InGameScoreBoard");
        }catch(Exception e){}

        ScoreboardManager manager = Bukkit.getScoreboardManager();
        // A new scoreboard on each call, so registering the objective name again never clashes
        // with the one from an earlier call.
        Scoreboard board = manager.getNewScoreboard();
        Objective obj = board.registerNewObjective("LEAKYFLOOR", "dummy");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        
        if(!plugin.ingameArenas.contains(Arena)){
        obj.setDisplayName(lobbytitle);
        for(int i = 0; lobbystring.size() > i; i++){
                String scorestring = lobbystring.get(i);
                scorestring = ChatColor.translateAlternateColorCodes('&', scorestring);
                scorestring = scorestring.replace("%arena%", Arena);
                scorestring = scorestring.replace("%players%", String.valueOf(plugin.ArenaPlayersInt.get(Arena)));
                // Arenas without an entry in ArenaCD show 0 for %time%.
                if(plugin.ArenaCD.containsKey(Arena)){
                	scorestring = scorestring.replace("%time%", String.valueOf(plugin.ArenaCD.get(Arena)));
                }else{
                	scorestring = scorestring.replace("%time%", String.valueOf(0));
                }
                Score score = obj.getScore(scorestring);
                score.setScore(lobbystring.size()-1-i);
        }
        	for(Player ing : main.getArenaPlayers(Arena)){
        		ing.setScoreboard(board);
        	}
        	return;
        }
            // In-game lines leave %time% unreplaced.
            obj.setDisplayName(gametitle);
            for(int i = 0; gamestring.size() > i; i++){
                    String scorestring = gamestring.get(i);
                    scorestring = ChatColor.translateAlternateColorCodes('&', scorestring);
                    scorestring = scorestring.replace("%arena%", Arena);
                    scorestring = scorestring.replace("%players%", String.valueOf(plugin.ArenaPlayersInt.get(Arena)));
                    Score score = obj.getScore(scorestring);
                    score.setScore(gamestring.size()-1-i);
            }
            	for(Player ing : main.getArenaPlayers(Arena)){
            		ing.setScoreboard(board);
            	}
    }
}
