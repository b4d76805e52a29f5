/*
 * Places, uses and breaks a join sign for a1 through Host's sign, click and break lines, checking
 * what is drawn, who may set or break it, and that arenas.yml forgets it.
 */
package me.TorriMex.main;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class SignTest extends Host {

	@Test
	void joinSignIsDrawnJoinsAndIsRemovedOnlyWithPermission() throws Exception {
		arena();
		run("player Pat leakyfloor.join", "player Quinn");
		// Sign lines are split on |; [LKF] is rewritten into the heading, and 0/4 counts players
		// against Max.
		assertHas(run("sign Admin 5 65 5 [LKF]|a1||", "look 5 65 5"), "[Admin] §aSuccessfully set the Join Sign for Arena §ca1", "SIGN_POST 0 |§a[LeakyFloor] |a1 |§e0/4 |§aJoin");
		// Clicking joins Pat to the lobby and redraws the count as 1/4.
		assertHas(run("click Pat 5 65 5", "look 5 65 5", "show Pat"), "|a1 |§e1/4 |", "Pat world 10.0 65.0 10.0");
		// Without permission the sign is refused and its block is gone.
		assertHas(run("sign Quinn 6 65 5 [LeakyFloor]|a1||", "look 6 65 5"), "[Quinn] §cYou dont have permission!", "AIR 0");
		assertHas(run("sign Admin 7 65 5 [lkf]|zz||", "look 7 65 5"), "[Admin] §cThere is no arena with this name!", "AIR 0");
		// A break without permission is cancelled and the sign stays.
		assertHas(run("break Quinn 5 65 5", "look 5 65 5"), "[Quinn] §cYou dont have permission!", "cancelled", "SIGN_POST");
		assertHas(run("break Admin 5 65 5", "look 5 65 5"), "[Admin] §aGame Sign successfully removed!", "AIR 0");
		// The removed sign leaves no Sign key in arenas.yml.
		assertFalse(read("arenas.yml").contains("Sign"));
	}
}
