/*
 * Checks joining a1 through the command and leaving through the item or command: the lobby items
 * and sidebar, the inventory and position given back with or without SaveInv, and how a full arena
 * makes room for a player with leakyfloor.joinfull.
 */
package me.TorriMex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class JoinTest extends Host {

	@Test
	void joinSendsToTheLobbyAndLeaveItemBringsBack() throws Exception {
		arena();
		assertHas(lobby("leakyfloor.bypasscmd"), "[Alice] §7[§aLeakyFloor§7] §6Bob §ajoined the game!");
		// Sidebar scores 2, 1 and 0 order its lines from the top; a second join and a join to an
		// unknown arena are refused.
		assertHas(run("show Alice", "Bob: /lkf join a1", "Bob: /lkf join b9"),
				"Alice world 10.0 65.0 10.0", "inventory | 4: DIAMOND 0 §aStart | 8: SLIME_BALL 0 §cLeave",
				"sidebar §aLeakyFloor | §7Arena: §ea1 = 2 | §7Players: §e2 = 1 | §7Starts in: §e61 = 0",
				"[Bob] §cYou are already in an Arena!", "[Bob] §cThere is no arena with this name!");
		// Bob lacks leakyfloor.start, so he gets only the leave item.
		assertHas(run("show Bob"), "inventory | 8: SLIME_BALL 0 §cLeave\n");
		// Slot 8's item leaves like /lkf leave and restores Alice's spot and diamonds without the
		// sidebar.
		String out = run("use Alice 8", "show Alice");
		assertHas(out, "[Bob] §7[§aLeakyFloor§7] §6Alice §cleft the game!", "Alice world 20.0 70.0 20.0", "inventory | 0: DIAMOND 0 x3\n");
		assertFalse(out.contains("sidebar"), out);
		// Leaving and joining again gives back the same inventory.
		assertHas(run("Alice: /lkf join a1", "Alice: /lkf leave", "tick 6", "show Alice"), "inventory | 0: DIAMOND 0 x3\n");
	}

	@Test
	void withoutSaveInvLeavingGivesThePositionAndAnEmptyInventory() throws Exception {
		arena();
		stop();
		// With SaveInv false, leaving restores only the position and clears the inventory.
		write("config.yml", read("config.yml").replace("SaveInv: true", "SaveInv: false"));
		enable();
		lobby();
		assertHas(run("Alice: /lkf leave", "show Alice"), "Alice world 20.0 70.0 20.0", "inventory\n");
	}

	@Test
	void fullArenaKicksAPlayerWithoutJoinFull() throws Exception {
		arena();
		lobby();
		// Max drops to 2 with two players waiting, so a1 is full.
		String out = run("Admin: /lkf setmax a1 2", "player Dave leakyfloor.join", "Dave: /lkf join a1",
				"player Carl leakyfloor.join leakyfloor.joinfull", "Carl: /lkf join a1", "tick", "show Carl");
		assertHas(out, "[Dave] §cThis Arena is already full!", "§cYou got kicked by an Premium or Server Member!", "Carl world 10.0 65.0 10.0");
		// Carl's join kicks exactly one waiting player to make room.
		assertEquals(1, out.split("kicked").length - 1, out);
	}
}
