/*
 * Checks /lkf through Host's console lines: that arena setup lands in arenas.yml and that check
 * shows it, and that malformed, unpermitted or console-sent commands get the usage text or a
 * refusal instead of changing anything.
 */
package me.TorriMex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class CommandsTest extends Host {

	@Test
	void arenaSetupLandsInArenasYmlAndCheckShowsIt() throws Exception {
		arena();
		// Lobby's X is matched with six spaces of indent because it sits three levels deep, under
		// Arenas, a1 and Lobby.
		assertHas(read("arenas.yml"), "Lobby:\n      X: 10.0", "Yaw: 90.0", "Pitch: 10.0", "World: world", "Min: 2", "Max: 4", "YLose: 60");
		// check opens an inventory named after the arena with one wool per setting in the even
		// slots; every setting of a1 shows data 5, and clicking slot 4 in it is cancelled.
		assertHas(run("Admin: /lkf check a1", "show Admin", "invclick Admin 4"), "open a1 | 0: WOOL 5 §aLobby set! | 2: WOOL 5 §aSpawn set! | 4: WOOL 5 §aLose Height set! | 6: WOOL 5 §aMin Players set! | 8: WOOL 5 §aMax Players set!", "cancelled");
		// A bare arena shows data 14 where a1 showed 5.
		assertHas(run("Admin: /lkf create b1", "Admin: /lkf check b1", "show Admin"), "open b1 | 0: WOOL 14 §cLobby not set! | 2: WOOL 14 §cSpawn not set!");
		assertHas(run("Admin: /lkf delete a1"), "§aArena §ca1 §asuccessfully deleted!");
		assertFalse(read("arenas.yml").contains("a1"));
	}

	@Test
	void wrongCommandsGetTheUsageOrARefusal() throws Exception {
		enable();
		String out = run("op Admin", "player Pat leakyfloor.join", "Admin: /lkf create a1", "Admin: /lkf fly a1", "Admin: /lkf", "Admin: /lkf create", "Admin: /lkf setmin a1 two", "Admin: /lkf setmax a1");
		// Five lines get the usage: the unknown subcommand fly, bare /lkf, create with no arena,
		// setmin with a word, and setmax with no number.
		assertEquals(5, out.split("§cUsage: /lkf").length - 1, out);
		assertFalse(read("arenas.yml").contains("Min"));
		out = run("Pat: /lkf create b1", "Pat: /lkf setlose a1 3", "Pat: /lkf check a1", "Admin: /lkf setlobby b1", "Pat: /lkf join b1", "console lkf join a1");
		// Pat is refused three times (create, setlose, check); create b1 fails, so b1 never exists
		// and both setlobby and join on it say there is no arena.
		assertEquals(3, out.split("\\[Pat\\] §cYou dont have permission!").length - 1, out);
		assertHas(out, "[Admin] §cThere is no arena with this name!", "[Pat] §cThere is no arena with this name!", "[console] §7[§aLeakyFloor§7] §cOnly players can use this command!");
	}
}
