/*
 * JUnit tests that drive the plug-in through Host: each builds a new Host, which empties the
 * plugins folder, writes any given files and starts the server, then runs console lines and checks
 * the printed text and the YAML files. Most first call host.level(0), which leaves the join sign
 * at 0 65 -4.
 */
package me.SytaRio.Elytra;

import static me.SytaRio.Elytra.Host.file;
import static me.SytaRio.Elytra.Host.has;
import static me.SytaRio.Elytra.Host.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * One test a job of the plug-in, each on a fresh server.
 */
class JobsTest {

	private static final String JOIN_AL = "Al rightclick 0 65 -4";

	@Test
	void startWritesTheDefaultsAndRunsOneTickTask() throws Exception {
		Host host = new Host();
		// config.yml must contain the default config found in the folder named by the system
		// property 'plugin'.
		has(file("config.yml"), Files.readString(Path.of(System.getProperty("plugin"), "config.yml")));
		has(file("setup.yml"), "amount: 0");
		has(host.run("join Al", "Al /elytra"), "[Al] Elytra: Error: /elytra help");
		host.level(0);
		// Al races 20 ticks and Bo 10: the last clock field counts ticks and becomes a second at
		// 20, so the bars read 00:00:01:00 and 00:00:00:10.
		has(host.run("join Al", JOIN_AL, "tick 10", "join Bo", "Bo rightclick 0 65 -4", "tick 10", "Al show", "Bo show"),
				"[Al] actionbar Wins: 0 --- Fails: 0 --- Time: 00:00:01:00", "[Bo] actionbar Wins: 0 --- Fails: 0 --- Time: 00:00:00:10");
		// 20 + 71980 = 72000 ticks, which is 3600 seconds, so Al's clock reads exactly one hour.
		has(host.run("tick 71980", "Al show"), "Time: 01:00:00:00");
	}

	@Test
	void helpShowsTheSetupLineToOpsAlone() throws Exception {
		Host host = new Host();
		String out = host.run("join Op", "op Op", "join Al", "Op /elytra help", "Al /elytra HELP");
		has(out, "[Op] /elytra setup to setup", "[Al] /elytra leave leave the current");
		lacks(out, "[Al] /elytra setup");
		has(host.run("Al /elytra"), "[Al] Elytra: Error: /elytra help");
		// An argument after help is refused like a bare /elytra, while an unknown subcommand gets
		// the help list.
		has(host.run("Al /elytra help me"), "[Al] Elytra: Error: /elytra help");
		has(host.run("Al /elytra what"), "[Al] /elytra stats shows stats");
		has(host.run("console /elytra help"), "[console] Elytra: Error: This command is not for the console!");
	}

	@Test
	void setupHandsOutTheNextLevelAndSendsRacersOut() throws Exception {
		Host host = new Host("setup.yml", "games:\n  amount: 3\n  '1': {}\n  '3': {}\n");
		has(host.run("join Al", "Al /elytra setup"), "[Al] Elytra: Error: You do not have the permission!");
		// With levels 1 and 3 stored, the spawn item's lore names level 2, the free number, not
		// amount + 1.
		has(host.run("join Op", "op Op", "Op /elytra setup", "Op show"), "slot 0: GOLD_NUGGET:0 x1 'Spawn' [2]");

		host = new Host();
		host.level(0);
		// Setup starting mid-race sends Al to the sign with the maintenance error, marks the sign
		// and takes the elytra; Al's later move must not throw.
		String out = host.run("join Al", JOIN_AL, "Op /elytra setup", "tick", "block 0 65 -4", "Al show", "Al move 5.5 70 0.5");
		has(out, "[Al] teleport 0.00 65.00 -4.00", "[Al] Elytra: Error: Elytra is in maintenance mode!", "Level 1, Maintenance]");
		lacks(out, "ELYTRA", "Exception");
	}

	@Test
	void setupWizardStoresALevel() throws Exception {
		Host host = new Host();
		String out = host.level(0);
		// WOOL:10 and WOOL:5 mark the normal and the boost circle; once the finish is set the
		// marker under circle 1 is AIR.
		has(out, "Spawn set!", "Error: You have to set at least 3 Circles!", "Circle 2 [Boost] added!", "WOOL:10\nWOOL:5",
				"slot 0: INK_SACK:5 x4 'Circles' [1]", "Finish set!", "AIR:0", "Error: Click a block!", "Setup complete!");
		// Each of the four diagonal looks at the stone is refused.
		assertEquals(4, out.split("Look directly at a block!").length - 1);
		has(host.run("block -1 64 -1", "block 1 64 1", "block 0 65 -4", "Op show"), "STAINED_CLAY:10\nSTAINED_CLAY:10",
				"WALL_SIGN:2 [[Elytra], --*--, Level 1, 0 Players]");
		has(file("setup.yml"), "amount: 1", "boost: true", "finish:", "sign:");
		has(host.run("join Al", JOIN_AL), "[Al] Elytra: Al joined level 1!");

		// With spawn_platform false only the block under the spawn turns to clay.
		host = new Host("config.yml", "setup:\n  spawn_platform: false\n");
		host.run("join Op", "op Op", "Op /elytra setup", "Op rightclick");
		has(host.run("block 0 64 0", "block 1 64 1"), "STAINED_CLAY:10\nAIR:0");
	}

	@Test
	void joiningBySignStartsARace() throws Exception {
		Host host = new Host();
		host.level(0);
		// Joining teleports to the spawn, clears the diamonds, puts on an elytra, sets survival
		// and tells the other racers.
		String out = host.run("join Al", "Al give 5 DIAMOND", JOIN_AL, "Al show", "join Bo", "Bo rightclick 0 65 -4");
		has(out, "[Al] teleport 0.50 65.00 0.50", "chestplate: ELYTRA:0 x1 'Elytra'", "SURVIVAL", "[Al] Elytra: Bo joined level 1!");
		lacks(out, "DIAMOND");
		has(file("users.yml"), "name: Al", "name: Bo");
		has(host.run(JOIN_AL), "[Al] Elytra: Error: You are already ingame!");
		has(host.run("Op /elytra setup", "join Cy", "Cy rightclick 0 65 -4"), "[Cy] Elytra: Error: Elytra is in maintenance mode!");
	}

	@Test
	void raceRunsThroughTheCirclesInOrder() throws Exception {
		Host host = new Host();
		host.level(0);
		host.run("join Al", JOIN_AL, "set 0 64 -4 STONE");
		// Reaching the boost circle before circle 1 does nothing, because circles count only in
		// order.
		lacks(host.run("Al move 20.5 70 0.5"), "sound");
		has(host.run("Al move 10.5 70 0.5"), "[Al] sound BLOCK_NOTE_PLING");
		// The boost is the unit view vector scaled to 2: yaw 0 looks along +z, and the minus signs
		// come from -sin(0).
		has(host.run("Al move 20.5 70 0.5"), "[Al] velocity -0.00 -0.00 2.00", "[Al] sound ENTITY_BLAZE_SHOOT");
		// Finishing after five ticks records a win and 00:00:00:05, plays LEVELUP, takes the
		// elytra and sends Al to the sign, not the spawn.
		String out = host.run("Al move 30.5 70 0.5", "tick 5", "Al move 40.5 70 0.5", "Al show", "Al move 0.5 65 -4", "Al /elytra leave");
		has(out, "[Al] Elytra: You completed level 1!", "[Al] teleport 0.00 65.00 -4.00", "LEVELUP", "[Al] Elytra: You are not ingame!");
		lacks(out, "ELYTRA", "Exception", "teleport 0.50");
		has(file("users.yml"), "wins:\n      '1': 1\n    fails:\n      '1': 0\n    times:\n      '1': 00:00:00:05");

		host.run("join Bo", "Bo rightclick 0 65 -4", "Bo move 10.5 70 0.5", "set 5 64 0 STONE");
		// Standing on a block fails the race: Bo goes back to the spawn and circle 1 counts again;
		// a STAINED_CLAY:5 block fails too.
		has(host.run("Bo move 5.5 65 0.5", "Bo move 10.5 70 0.5"), "[Bo] teleport 0.50 65.00 0.50", "[Bo] sound BLOCK_NOTE_PLING");
		has(host.run("set 6 64 0 STAINED_CLAY:5", "Bo move 6.5 65 0.5"), "[Bo] teleport 0.50 65.00 0.50");
		has(file("users.yml"), "name: Bo\n    wins:\n      '1': 0\n    fails:\n      '1': 2");
	}

	@Test
	void eachTickUpdatesSignsParticlesClockAndHints() throws Exception {
		Host host = new Host();
		String out = host.level(0);
		has(out, "actionbar Rightclick to set the spawn", "actionbar Rightclick to add a boosting circle",
				"actionbar Rightclick to add a circle", "actionbar Rightclick to set the finish", "actionbar Rightclick a block to set the join sign");
		// After two ticks the sign counts one player and each circle shows its particle:
		// SPELL_WITCH normal, VILLAGER_HAPPY boost, FLAME finish.
		out = host.run("join Al", JOIN_AL, "tick 2", "block 0 65 -4", "Al show");
		has(out, "Level 1, 1 Players]", "actionbar Wins: 0 --- Fails: 0 --- Time: 00:00:00:02", "particle SPELL_WITCH 10 70 0 x2",
				"particle VILLAGER_HAPPY 20 70 0 x2", "particle SPELL_WITCH 30 70 0 x2", "particle FLAME 40 70 0 x2");
		// The PORTAL particle at 15 70 0, halfway between circles 1 and 2, draws the line joining
		// them.
		has(host.run("Al move 0.5 66 0.5", "Al show"), "particle PORTAL 15 70 0 x1");
		host.level(90);
		// After level 1's sign is broken, Al joins the second level at 1 65 -3 and three ticks
		// read 00:00:00:03, a fresh clock.
		out = host.run("Op sneak on", "Op break 0 65 -4", "Al rightclick 1 65 -3", "tick 3", "Al show");
		has(out, "Time: 00:00:00:03", "particle FLAME 40 70 0 x3");
	}

	@Test
	void leaveSendsARacerBackToTheSign() throws Exception {
		Host host = new Host();
		host.level(0);
		host.run("join Al", JOIN_AL, "join Bo", "Bo rightclick 0 65 -4");
		// Only the other racers hear that Al left, and the elytra is taken.
		String out = host.run("Al /elytra leave", "Al show");
		has(out, "[Al] teleport 0.00 65.00 -4.00", "[Bo] Elytra: Al left the current level!");
		lacks(out, "[Al] Elytra: Al left", "ELYTRA");
		has(host.run("Al /elytra leave"), "[Al] Elytra: You are not ingame!");
	}

	@Test
	void statsListLevelsAndRankings() throws Exception {
		// Times rank as integers without colons, 10000 for Bo and 20000 for Al, so Bo comes first;
		// Cy's unset 00:00:00:00 is left out, leaving slot 22 empty.
		Host host = new Host("setup.yml", "games:\n  amount: 2\n  '1': {}\n  '2': {}\n",
				"users.yml", "users:\n  a:\n    name: Al\n    times:\n      '1': '00:02:00:00'\n  b:\n    name: Bo\n    wins:\n      '1': 3\n"
						+ "    times:\n      '1': '00:01:00:00'\n  c:\n    name: Cy\n    times:\n      '1': '00:00:00:00'\n");
		String out = host.run("join Al", "Al /elytra stats", "Al show", "Al click 0", "Al click 9", "Al show");
		has(out, "[Al] opens 'Elytra Stats'", "slot 9: END_CRYSTAL:0 x1 'Level 1'", "slot 11: END_CRYSTAL:0 x1 'Level 2'",
				"[Al] opens 'Level 1'", "slot 4: END_CRYSTAL:0 x1 'Elytra Stats'",
				"slot 18: SKULL_ITEM:3 x1 'Rank 1.' [Name: Bo, Time: 00:01:00:00, Wins: 3, Fails: 0] head of Bo",
				"slot 20: SKULL_ITEM:3 x1 'Rank 2.' [Name: Al, Time: 00:02:00:00, Wins: 0, Fails: 0] head of Al");
		lacks(out, "slot 13: END", "slot 22: SKULL", "takes");
		out = host.run("Al click 18", "Al click 4");
		has(out, "[Al] opens 'Elytra Stats'");
		lacks(out, "takes");

		host = new Host("setup.yml", "games:\n  amount: 6\n");
		out = host.run("join Al", "Al /elytra stats", "Al show", "Al click 5");
		// A level without stored times gives an error instead of a ranking.
		has(out, "slot 5: END_CRYSTAL:0 x1 'Level 6'", "[Al] Elytra: Error: No one played this level!");
		lacks(out, "Level 7", "takes");
		out = host.run("join Op", "op Op", "Op /elytra setup", "Op /elytra stats", "Op click 27");
		has(out, "[Op] opens 'Elytra Stats'");
		lacks(out, "Exception");

		host = new Host("setup.yml", "games:\n  amount: 55\n");
		out = host.run("join Al", "Al /elytra stats", "Al show");
		// With 55 levels, level 54 fills slot 53 and the 55th must not throw.
		has(out, "slot 53: END_CRYSTAL:0 x1 'Level 54'");
		lacks(out, "Exception");
	}

	@Test
	void blocksAreLockedAndOpsDestroyLevels() throws Exception {
		Host host = new Host();
		host.level(0);
		// A racer's break, place and bucket use and a non-op's break of the sign change no block.
		host.run("join Al", JOIN_AL, "set 7 64 7 STONE", "Al break 7 64 7", "Al place 8 64 8 STONE", "Al fill 7 64 7",
				"Al empty 9 64 9", "Al /elytra leave", "join Bo", "Bo break 0 65 -4");
		has(host.run("Op break 0 65 -4"), "[Op] Elytra: Error: Sneak to destroy the level!");
		// An op in setup cannot break blocks either.
		host.run("Op /elytra setup", "Op break 7 64 7", "Op quit", "join Op", "op Op");
		has(host.run("block 7 64 7", "block 8 64 8", "block 9 64 9", "block 0 65 -4"), "STONE:0\nAIR:0\nAIR:0\nWALL_SIGN:2");
		// A sneaking break of the sign removes sign and platform, resets setup.yml to zero levels
		// and drops level 1 from users.yml.
		has(host.run("Op sneak on", "Op break 0 65 -4", "block 0 65 -4", "block 1 64 1", "block -1 64 0"),
				"[Op] Elytra: You destroyed the whole level!", "AIR:0\nAIR:0\nAIR:0");
		assertEquals("games:\n  amount: 0\n", file("setup.yml"));
		lacks(file("users.yml"), "'1'");
	}

	@Test
	void opsDestroyLevelsNobodyPlayed() throws Exception {
		Host host = new Host();
		host.level(0);
		String out = host.run("Op sneak on", "Op break 0 65 -4");
		has(out, "[Op] Elytra: You destroyed the whole level!");
		lacks(out, "Exception");
		assertEquals("games:\n  amount: 0\n", file("setup.yml"));
	}

	@Test
	void inventoriesAreLockedInGameAndSetup() throws Exception {
		Host host = new Host();
		host.level(0);
		host.run("join Al", JOIN_AL, "Al give 3 DIAMOND", "join Bo", "Bo give 3 DIAMOND");
		// Clicks are refused for racers and for ops in setup, while Bo, on the server but in no
		// level, may take items.
		String out = host.run("Al click 3", "Bo click 3", "Op /elytra setup", "Op click 0");
		lacks(out, "[Al] takes", "[Op] takes");
		has(out, "[Bo] takes DIAMOND");
	}

	@Test
	void quitEndsRaceAndSetup() throws Exception {
		Host host = new Host();
		host.level(0);
		host.run("join Al", JOIN_AL, "join Bo", "Bo rightclick 0 65 -4");
		// Quitting acts like leave: Al goes to the sign, Bo is told, and the sign then counts one
		// player.
		String out = host.run("Al quit", "tick", "block 0 65 -4");
		has(out, "[Al] teleport 0.00 65.00 -4.00", "[Bo] Elytra: Al left the current level!", "1 Players]");
		lacks(out, "left the game");
		// An op quitting during setup ends maintenance, so signs take racers again.
		out = host.run("Op /elytra setup", "Op quit", "join Cy", "Cy rightclick 0 65 -4");
		has(out, "[Cy] Elytra: Cy joined level 1!");
		lacks(out, "left the game");
	}

	@Test
	void racersUseOnlyElytraCommandsAndTakeNoDamage() throws Exception {
		Host host = new Host();
		host.level(0);
		// Al's /spawn is refused and Al's damage cancelled, while Op, not racing, takes damage and
		// gets the normal unknown-command answer.
		String out = host.run("join Al", JOIN_AL, "Al /spawn", "Al damage 4", "Op damage 4", "Op /spawn");
		has(out, "[Al] Elytra: Error: You are already ingame!", "[Op] takes 4 damage", "[Op] Unknown command");
		lacks(out, "[Al] takes", "[Al] Unknown", "[Op] Elytra: Error");
		has(host.run("Al /elytra leave"), "[Al] teleport 0.00 65.00 -4.00");
	}
}
