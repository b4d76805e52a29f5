/*
 * Enables the plugin in an empty folder and checks that it writes all six YAML files and their
 * defaults, then that edits made while it is stopped are read on the next enable.
 */
package me.TorriMex.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class PluginTest extends Host {

	@Test
	void enableWritesItsFilesAndUsesEditedOnes() throws Exception {
		enable();
		for (String file : new String[] {"config.yml", "messages.yml", "stats.yml", "localstats.yml", "arenas.yml", "saves.yml"}) {
			assertTrue(new File(FOLDER, file).exists(), file);
		}
		assertHas(read("config.yml"), "SaveInv: true");
		assertHas(run("op Alice", "Alice: /lkf create a1"), "[Alice] §7[§aLeakyFloor§7] §aArena §ca1 §asuccessfully created!");
		// A new arena gets FLOORTICK 4, which the floor tests rely on.
		assertHas(read("arenas.yml"), "a1:", "FLOORTICK: 4");
		stop();
		// Both edits are made while the plugin is stopped, so the next enable reads them.
		write("messages.yml", read("messages.yml").replace("You are not in an Arena!", "Not playing"));
		write("config.yml", read("config.yml").replace("&7[&aLeakyFloor&7] ", "&2LKF "));
		enable();
		// Both the changed message and the changed prefix show up, and a1 survived the restart.
		assertHas(run("op Alice", "Alice: /lkf leave", "Alice: /lkf create a1"), "[Alice] §2LKF §cNot playing", "[Alice] §cThere is already an arena");
	}
}
