/*
 * Plays one game to Alice's win, then reads /lkf stats for oneself and for others, and checks who
 * may see them.
 */
package me.TorriMex.main;

import org.junit.jupiter.api.Test;

class StatsTest extends Host {

	@Test
	void statsShowPlayedWinsAndLosses() throws Exception {
		arena();
		game();
		run("move Bob 1.5 59 1.5", "move Bob 1.5 58 1.5", "player Pat");
		assertHas(run("Alice: /lkf stats"), "[Alice] §o§l§n§eYour Stats", "[Alice] §aPlayedGames: §e1", "[Alice] §aWins: §e1", "[Alice] §aLoses : §e0");
		assertHas(run("Admin: /lkf stats Bob"), "[Admin] §o§l§n§eBob Stats", "[Admin] §aPlayedGames: §e1", "[Admin] §aLoses : §e1");
		// A player with no games reads 0.
		assertHas(run("Admin: /lkf stats"), "[Admin] §aPlayedGames: §e0");
		// leakyfloor.stats alone does not let Alice see Bob's stats, and Pat without it cannot see
		// his own.
		assertHas(run("Alice: /lkf stats Bob", "Pat: /lkf stats"), "[Alice] §cYou dont have permission!", "[Pat] §cYou dont have permission!");
	}
}
