/*
 * Loads messages.yml from the plugins/LeakyFloor folder, creating an empty file if none exists,
 * fills in a default text for each key that is missing, and writes the result back. Other classes
 * read the static messagesfile directly, translate & colour codes and replace placeholders such as
 * %player% and %time%. For this reason loadmessages must run before any of those reads, and
 * main.onEnable calls it during startup.
 */
package me.TorriMex.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class messages {

	
	
	/**
	 * Set only by the constructor; loadmessages is static and does not use it.
	 */
	static main plugin ;
	
	public messages(main instance) {
		this.plugin = instance;
	}
	
	static File messages = null;
	static YamlConfiguration messagesfile = null;
	
	
	public static void loadmessages() {
		
		// The relative path is resolved against the process working directory. createNewFile
		// throws IOException if the folder does not exist yet, which is only printed.
		messages = new File("plugins/LeakyFloor", "messages.yml");
		if(!messages.exists()) {
			try {
				messages.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// An empty or new file loads as an empty configuration, so every default below is then
		// applied.
		messagesfile = YamlConfiguration.loadConfiguration(messages);
		
		
		//NoPerm
		if(messagesfile.get("NoPerm") == null) {
			// Only absent keys are filled, so edited texts survive restarts; & codes stay raw here
			// and are translated by the code that reads them.
			messagesfile.set("NoPerm", "&cYou dont have permission!");
		}
		//AlreadyIngame
		if(messagesfile.get("AlreadyIngame") == null) {
			messagesfile.set("AlreadyIngame", "&cYou are already in an Arena!");
		}
		//ArenaFull
		if(messagesfile.get("ArenaFull") == null) {
			messagesfile.set("ArenaFull", "&cThis Arena is already full!");
		}
		//CountdownStop
		if(messagesfile.get("CountdownStop") == null) {
			messagesfile.set("CountdownStop", "&cNot Enough Players! Waiting for more!");
		}
		//CountdownMessage
		if(messagesfile.get("CountdownMessage") == null) {
			messagesfile.set("CountdownMessage", "&aGame Starts in &c%time% &aSeconds!");
		}
		//GameStartMessage
		if(messagesfile.get("GameStartMessage") == null) {
			messagesfile.set("GameStartMessage", "&aGame Starts in a few Seconds! Prepare yourselfs!");
		}
		//GameStartsNow
		if(messagesfile.get("GameStartsNow") == null) {
			messagesfile.set("GameStartsNow", "&aGame Started!");
		}
		//JoinMessage
		if(messagesfile.get("JoinMessage") == null) {
			messagesfile.set("JoinMessage", "&6%player% &ajoined the game!");
		}
		//DeathMessagePlayer
		if(messagesfile.get("DeathMessagePlayer") == null) {
			messagesfile.set("DeathMessagePlayer", "&cYou died! Better Luck next time :)");
		}
		//DeathMessageIngame
		if(messagesfile.get("DeathMessageIngame") == null) {
			messagesfile.set("DeathMessageIngame", "&6%player% &cdied!");
		}
		//WinMessage
		if(messagesfile.get("WinMessage") == null) {
			messagesfile.set("WinMessage", "&6Congratulation! You won the game!");
		}
		//CMDBlocker
		if(messagesfile.get("CMDBlocker") == null) {
			messagesfile.set("CMDBlocker", "&cThis Command is not allowed in this Arena!");
		}
		//NotInArena
		if(messagesfile.get("NotInArena") == null) {
			messagesfile.set("NotInArena", "&cYou are not in an Arena!");
		}
		//LeaveMessage
		if(messagesfile.get("LeaveMessage") == null) {
			messagesfile.set("LeaveMessage", "&6%player% &cleft the game!");		
		}
		//LeaveItem
		if(messagesfile.get("LeaveItem") == null) {
			messagesfile.set("LeaveItem", "&cLeave");
		}
		//StartItem
		if(messagesfile.get("StartItem") == null) {
			messagesfile.set("StartItem", "&aStart");
		}
		//AlreadyStarting
		if(messagesfile.get("AlreadyStarting") == null) {
			messagesfile.set("AlreadyStarting", "&cThe Game is already starting!");
		}
		//NotEnoughPlayers
		if(messagesfile.get("NotEnoughPlayers") == null) {
			messagesfile.set("NotEnoughPlayers", "&cNot Enough Players to start the Game!");
		}
		//KickMessage
		if(messagesfile.get("KickMessage") == null) {
			messagesfile.set("KickMessage", "&cYou got kicked by an Premium or Server Member!");
		}
		//ArenaAlreadyIngame
		if(messagesfile.get("ArenaAlreadyIngame") == null) {
			messagesfile.set("ArenaAlreadyIngame", "&cThis Arena is already ingame!");
		}
		//Usage
		if(messagesfile.get("Usage") == null) {
			// Lists the subcommands accepted by the leakyfloor and lkf commands, with optional
			// arena and number arguments.
			messagesfile.set("Usage", "&cUsage: /lkf <join|leave|spectate|stats|create|delete|setlobby|setspawn|setmin|setmax|setlose|check> [arena] [number]");
		}
		//OnlyPlayers
		if(messagesfile.get("OnlyPlayers") == null) {
			messagesfile.set("OnlyPlayers", "&cOnly players can use this command!");
		}
		
		try {
			// Writes the defaults out so they can be edited; if saving fails the error is printed
			// and the defaults still apply in memory for this run.
			messagesfile.save(messages);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	
	
	
}
