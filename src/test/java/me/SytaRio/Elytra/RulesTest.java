/*
 * Each test writes config.yml or users.yml through Host, builds levels with host.level and checks
 * console output or users.yml; times() reads users.yml after its first 'times:' key, so it sees
 * only the first user's times.
 */
package me.SytaRio.Elytra;

import static me.SytaRio.Elytra.Host.file;
import static me.SytaRio.Elytra.Host.has;
import static me.SytaRio.Elytra.Host.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/**
 * The settings and rules the jobs rest on.
 */
class RulesTest {

	private static String times() throws Exception {
		return file("users.yml").split("times:")[1];
	}

	@Test
	void colourNamesGiveTheirParticles() throws Exception {
		// Each row gives color_normal, color_boost, color_connect and color_finish, then the
		// expected particles; the capital in 'Hearts' shows that case is ignored.
		String[][] cases = { { "purple", "gold", "pink", "green", "SPELL_WITCH", "FLAME", "PORTAL", "VILLAGER_HAPPY" },
				{ "red", "black", "white", "notes", "REDSTONE", "CLOUD", "FIREWORKS_SPARK", "NOTE" },
				{ "Hearts", "blue", "pink", "gold", "HEART", "SPELL_WITCH", "PORTAL", "FLAME" } };
		for (String[] c : cases) {
			Host host = new Host("config.yml", "setup:\n  circle:\n    color_normal: " + c[0] + "\n    color_boost: " + c[1]
					+ "\n    color_connect: " + c[2] + "\n    color_finish: " + c[3] + "\n");
			host.level(0);
			has(host.run("join Al", "Al rightclick 0 65 -4", "tick", "Al move 0.5 66 0.5", "Al show"), "particle " + c[4] + " 10 70 0 ",
					"particle " + c[5] + " 20 70 0 ", "particle " + c[6] + " 15 70 0 ", "particle " + c[7] + " 40 70 0 ");
		}
	}

	@Test
	void spawnBlockAndStatsItemTakeAnIdAlone() throws Exception {
		// Plain numeric ids work: block 1 gives STONE under the spawn and item 264 gives DIAMOND
		// as the level icon.
		Host host = new Host("config.yml", "setup:\n  spawn_block: '1'\n  stats:\n    item: '264'\n");
		String out = host.run("join Op", "op Op", "Op /elytra setup", "Op rightclick", "block 1 64 1", "Op /elytra stats", "Op show");
		has(out, "STONE:0", "slot 9: DIAMOND:0 x1 'Level 1'");
	}

	@Test
	void bestTimeIsKept() throws Exception {
		Host host = new Host();
		host.level(0);
		// A 60-tick race, then a 5-tick one, then 60 again: the faster time replaces the slower
		// but never the reverse, while each run adds a win.
		String[] race = { "Al rightclick 0 65 -4", "Al move 10.5 70 0.5", "Al move 20.5 70 0.5", "Al move 30.5 70 0.5", "tick 60",
				"Al move 40.5 70 0.5" };
		host.run("join Al");
		host.run(race);
		String slow = times();
		race[4] = "tick 5";
		host.run(race);
		String fast = times();
		assertNotEquals(slow, fast);
		race[4] = "tick 60";
		host.run(race);
		assertEquals(fast, times());
		has(file("users.yml"), "wins:\n      '1': 3");
	}

	@Test
	void signGoesOnTheSideTowardTheSettingPlayer() throws Exception {
		Host host = new Host();
		host.level(90);
		host.level(180);
		host.level(270);
		// host.level(90), (180) and (270) put levels 1 to 3 on the east, south and west sides of
		// the stone, with data 5, 3 and 4.
		has(host.run("block 1 65 -3", "block 0 65 -2", "block -1 65 -3"),
				"WALL_SIGN:5 [[Elytra], --*--, Level 1,", "WALL_SIGN:3 [[Elytra], --*--, Level 2,", "WALL_SIGN:4 [[Elytra], --*--, Level 3,");
	}

	@Test
	void emptyInventoryOptionRefusesFullInventoriesAndKeepsItems() throws Exception {
		Host host = new Host("config.yml", "setup:\n  join_with_empty_inventory: true\n");
		host.level(0);
		// With the option on, Al's diamonds block the join, and items Bo gets while racing are
		// still there after leaving.
		has(host.run("join Al", "Al give 5 DIAMOND", "Al rightclick 0 65 -4"), "[Al] Elytra: Error: Please clear your inventory!");
		has(host.run("join Bo", "Bo rightclick 0 65 -4", "Bo give 5 DIAMOND", "Bo /elytra leave", "Bo show"), "Bo joined level 1!",
				"slot 5: DIAMOND");
	}

	@Test
	void reduceLagShowsCircleOneAndTheNextThree() throws Exception {
		for (boolean reduceLag : new boolean[] { false, true }) {
			Host host = new Host("config.yml", "setup:\n  reduce_lag: " + reduceLag + "\n");
			host.level(0);
			// After Al passes circles 1 and 2, reduce_lag hides the boost circle at x 20 but still
			// shows circle 1, circle 3 and the finish.
			String out = host.run("join Al", "Al rightclick 0 65 -4", "Al move 10.5 70 0.5", "Al move 20.5 70 0.5", "tick", "Al show");
			has(out, "particle SPELL_WITCH 10 70 0 ", "particle SPELL_WITCH 30 70 0 ", "particle FLAME 40 70 0 ");
			assertEquals(!reduceLag, out.contains("particle VILLAGER_HAPPY 20 70 0 "));
		}
	}
}
