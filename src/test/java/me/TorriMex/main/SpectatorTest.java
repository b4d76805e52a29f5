/*
 * Checks spectating a1 and leaving it again, both through the command and when the plugin stops:
 * the refusals, the spectator's spot, flight and hiding from players, and the position, items and
 * flight given back.
 */
package me.TorriMex.main;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class SpectatorTest extends Host {

	@Test
	void spectatorWatchesHiddenAndGetsItsOwnBack() throws Exception {
		arena();
		run("player Carl", "give Carl 1 SLIME_BALL", "move Carl 30 66 30");
		// Before the game starts, spectate is refused, as it is for an unknown arena.
		assertHas(run("Carl: /lkf spectate a1", "Carl: /lkf spectate zz"), "[Carl] §cThis arena is not ingame!", "[Carl] §cThere is no arena with this name!");
		game("leakyfloor.bypasscmd");
		assertHas(run("Bob: /lkf spectate a1"), "[Bob] §cYou are already in an Arena!");
		// The spectator goes to the spawn with flight on, and Alice cannot see them.
		assertHas(run("Carl: /lkf spectate a1", "tick 6", "show Carl", "show Alice"), "Carl world 1.5 65.0 1.5 yaw 90.0 pitch 10.0", "flight true", "can't see [Carl]");
		assertHas(run("Carl: /lkf spectate a1"), "[Carl] §cYou are already in an Arena!");
		String out = run("Carl: /lkf leave", "show Carl", "show Alice");
		// Leaving restores Carl's spot, slime ball and flight, and Alice can see him again.
		assertHas(out, "Carl world 30.0 66.0 30.0", "inventory | 1: SLIME_BALL 0", "flight false");
		assertFalse(out.contains("[Carl]"), out);
		// Leaving before the six ticks pass restores the same.
		assertHas(run("Carl: /lkf spectate a1", "Carl: /lkf leave", "tick 6", "show Carl"), "inventory | 1: SLIME_BALL 0", "flight false");
	}

	@Test
	void stopGivesPlayersAndSpectatorsBackWhatTheyHadAndResetsTheFloor() throws Exception {
		arena();
		game();
		// Carl spectates and Alice's move starts the leak, which is air after 20 ticks.
		run("player Carl", "give Carl 1 SLIME_BALL", "move Carl 30 66 30", "Carl: /lkf spectate a1", "tick 6", "move Alice 0.5 65 0.5", "tick 20");
		assertHas(run("look 1 64 1"), "AIR 0");
		stop();
		// Stopping the plugin resets the floor and sends each player and spectator back with what
		// they had.
		assertHas(run("look 1 64 1", "show Alice", "show Bob", "show Carl"), "STAINED_CLAY 5", "Alice world 20.0 70.0 20.0", "inventory | 0: DIAMOND 0 x3",
				"Bob world 0.5 64.0 0.5", "Carl world 30.0 66.0 30.0", "inventory | 1: SLIME_BALL 0", "flight false");
	}
}
