/*
 * Plays whole rounds of arena a1 with Alice and Bob through Host: the lobby countdown and the
 * start item, the leaking floor, falling below YLose, quitting, and the blocking of edits and
 * commands during a game.
 */
package me.TorriMex.main;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class GameTest extends Host {

	@Test
	void countdownCountsAndStopsBelowMin() throws Exception {
		arena();
		lobby();
		// After the lobby's six ticks the countdown shows 61; twenty more ticks make it 60, one
		// step per 20 ticks, shown in the chat, a note sound and the level bar.
		assertHas(run("tick 20", "show Alice"), "[Bob] §7[§aLeakyFloor§7] §aGame Starts in §c60 §aSeconds!", "Bob hears NOTE_PLING", "level 60 exp 0.967", "§7Starts in: §e60");
		assertHas(run("Bob: /lkf leave", "tick 20", "show Alice"), "[Alice] §cNot Enough Players! Waiting for more!", "level 61");
		// The level stays at 61 after forty more ticks, so below Min the countdown waits instead
		// of running on.
		assertHas(run("tick 40", "show Alice"), "level 61");
	}

	@Test
	void countdownEndingBelowMinStartsNoGame() throws Exception {
		arena();
		stop();
		// CD is edited while the plugin is stopped, so enable reads a countdown of 1 that ends
		// within two ticks.
		write("arenas.yml", read("arenas.yml").replace("CD: 62", "CD: 1"));
		enable();
		run("player Alice leakyfloor.join", "player Bob leakyfloor.join", "player Carl leakyfloor.join", "Alice: /lkf join a1");
		// With only Alice left when it ends, no game starts and she stays in the lobby at 10 65
		// 10.
		assertHas(run("Bob: /lkf join a1", "Bob: /lkf leave", "tick 2", "show Alice"), "[Alice] §cNot Enough Players! Waiting for more!", "Alice world 10.0 65.0 10.0");
		run("Bob: /lkf join a1", "Alice: /lkf leave", "Bob: /lkf leave", "tick 2");
		// Carl can still join after the arena ran empty, and lands in the lobby, so the arena was
		// not left ingame.
		assertHas(run("Carl: /lkf join a1", "show Carl"), "Carl world 10.0 65.0 10.0");
	}

	@Test
	void startItemCutsTheCountdownWithEnoughPlayers() throws Exception {
		arena();
		run("player Alice leakyfloor.join leakyfloor.start", "Alice: /lkf join a1", "tick 6");
		// The start item in slot 4 is refused while only one player waits, below Min 2.
		assertHas(run("use Alice 4"), "[Alice] §7[§aLeakyFloor§7] §cNot Enough Players to start the Game!");
		run("player Bob leakyfloor.join", "Bob: /lkf join a1", "use Alice 4");
		// With two players it cut the countdown to 10; a second use is refused once it is cutting.
		assertHas(run("tick 20", "use Alice 4"), "§aGame Starts in §c10 §aSeconds!", "[Alice] §7[§aLeakyFloor§7] §cThe Game is already starting!");
	}

	@Test
	void floorLeaksInAGameUntilTheLastPlayerWins() throws Exception {
		arena();
		game();
		// A started game puts Alice on the spawn with an empty inventory and shows players left,
		// and Carl cannot join.
		assertHas(run("show Alice", "player Carl leakyfloor.join", "Carl: /lkf join a1"), "Alice world 1.5 65.0 1.5 yaw 90.0 pitch 10.0", "inventory\n",
				"sidebar §aLeakyFloor | §7Arena: §ea1 = 1 | §7Players left: §e2 = 0", "[Carl] §cThis Arena is already ingame!");
		assertHas(read("localstats.yml"), "PLAYEDGAMES: 1");
		// The move event fires while Alice still stands on the spawn, so the clay at 1 64 1 leaks
		// and 0 64 0 stays lime; with FLOORTICK 4 it is yellow after 4 ticks.
		assertHas(run("move Alice 0.5 65 0.5", "tick 4", "look 1 64 1", "look 0 64 0"), "STAINED_CLAY 4", "STAINED_CLAY 5");
		// 4 plus 12 makes 16 ticks, four steps of 4: yellow, orange, red, then air.
		assertHas(run("tick 12", "look 1 64 1"), "AIR 0");
		run("move Carl 30 66 30", "Carl: /lkf spectate a1");
		// Bob moves twice because each event sees the position before its move: only the second
		// sees him at y 59, below YLose 60.
		String out = run("move Bob 1.5 59 1.5", "move Bob 1.5 58 1.5", "show Alice", "show Bob", "show Carl", "look 1 64 1");
		// The win resets the floor to lime, runs the win command, and sends Alice back with her
		// diamonds, Bob to where he stood and the spectator Carl to 30 66 30.
		assertHas(out, "[Bob] §7[§aLeakyFloor§7] §cYou died!", "[Alice] §7[§aLeakyFloor§7] §6Bob §cdied!", "[Alice] §6Congratulation! You won the game!",
				"[console] ran: say Alice won a game of LeakyFloor!", "Alice world 20.0 70.0 20.0", "inventory | 0: DIAMOND 0 x3", "Bob world 0.5 64.0 0.5", "Carl world 30.0 66.0 30.0", "STAINED_CLAY 5");
		// No one's show prints a sidebar, so every scoreboard was taken away.
		assertFalse(out.contains("sidebar"), out);
		assertHas(read("localstats.yml"), "WINS: 1", "LOSE: 1");
	}

	@Test
	void clayStaysUnderPlayersOfAGameNotStarted() throws Exception {
		arena();
		run("block 10 64 10 STAINED_CLAY 5");
		lobby();
		// Alice stands on lime clay in the lobby for 40 ticks, four times FLOORTICK, and it stays
		// lime because the game has not started.
		assertHas(run("move Alice 10.5 65 10.5", "tick 40", "look 10 64 10"), "STAINED_CLAY 5");
	}

	@Test
	void playersInAGameAreProtectedAndCommandsBlocked() throws Exception {
		arena();
		game("leakyfloor.bypasscmd");
		String out = run("break Alice 0 64 0", "place Alice 3 65 3 WOOL", "hunger Alice", "damage Alice", "invclick Alice 0", "Alice: /spawn", "Bob: /spawn");
		// Break, place, hunger, damage and the inventory click are each cancelled; Alice's /spawn
		// is refused, while Bob's, with leakyfloor.bypasscmd, reaches the server.
		assertHas(out, "cancelled\ncancelled\ncancelled\ncancelled\ncancelled\n[Alice] §7[§aLeakyFloor§7] §cThis Command is not allowed in this Arena!\ncancelled\n[Bob] Unknown command");
		// Alice leaving gives her back her spot and leaves Bob as the last player, who wins.
		assertHas(run("damage Admin", "Alice: /lkf leave", "show Alice"), "Alice world 20.0 70.0 20.0", "[Bob] §6Congratulation! You won the game!");
	}

	@Test
	void quittingAGameCountsALossAndTheOtherWins() throws Exception {
		arena();
		game();
		// Quitting counts as leaving the game, so Alice wins and Bob's loss is stored.
		assertHas(run("quit Bob"), "[Alice] §7[§aLeakyFloor§7] §6Bob §cleft the game!", "[Alice] §6Congratulation! You won the game!");
		assertHas(read("localstats.yml"), "LOSE: 1");
	}
}
