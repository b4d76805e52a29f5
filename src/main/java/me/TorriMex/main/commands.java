package me.TorriMex.main;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /leakyfloor and /lkf. Each subcommand hands on to the method that does its work; the
 * permission checks and their answers are in those methods, but for join's.
 */
public class commands implements CommandExecutor {

	static main plugin;

	public commands(main plugin) {
		commands.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Every method below takes a Player.
		if(!(sender instanceof Player)) {
			String msg = messages.messagesfile.getString("OnlyPlayers");
			msg = ChatColor.translateAlternateColorCodes('&', msg);
			sender.sendMessage(main.prefix + msg);
			return true;
		}
		Player p = (Player) sender;

		String usage = messages.messagesfile.getString("Usage");
		usage = ChatColor.translateAlternateColorCodes('&', usage);

		// leave and stats need no arena; every other subcommand does.
		if(args.length == 1 && args[0].equalsIgnoreCase("leave")) {
			leave.leavemethode(p);
		} else if(args.length > 0 && args[0].equalsIgnoreCase("stats")) {
			if(args.length == 1) {
				stats.ownstats(p);
			} else {
				stats.otherstats(p, args[1]);
			}
		} else if(args.length < 2) {
			p.sendMessage(main.prefix + usage);
		} else {
			String arena = args[1];
			// A missing number reads as "" and is refused like a word.
			String number = args.length > 2 ? args[2] : "";
			try {
				switch(args[0].toLowerCase()) {
				case "join":
					// sign.signjoin relies on this permission too.
					if(p.hasPermission("LeakyFloor.join")) {
						join.joinfull(p, arena);
					} else {
						p.sendMessage(main.noperms);
					}
					break;
				case "spectate":
					spectator.spectate(p, arena);
					break;
				case "create":
					methodes.createarena(p, arena);
					break;
				case "delete":
					methodes.deletearena(p, arena);
					break;
				case "setlobby":
					methodes.setlobby(p, arena);
					break;
				case "setspawn":
					methodes.setspawn(p, arena);
					break;
				case "setmin":
					methodes.setmin(p, Integer.valueOf(number), arena);
					break;
				case "setmax":
					methodes.setmax(p, Integer.valueOf(number), arena);
					break;
				case "setlose":
					methodes.setlosehigh(p, Integer.valueOf(number), arena);
					break;
				case "check":
					methodes.arenacheck(p, arena);
					break;
				default:
					p.sendMessage(main.prefix + usage);
				}
			} catch(NumberFormatException e) {
				p.sendMessage(main.prefix + usage);
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
}
