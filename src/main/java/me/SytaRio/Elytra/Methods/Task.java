/*
 * Runs a once-per-tick loop that refreshes join signs, draws circle particles for racing players,
 * advances each racer's timer and shows hints to players in setup mode. Sign, particle and timer
 * work reads the shared maps in Variables: players maps a name to its game, circles holds each
 * racer's current circle and time holds each racer's time string. getPlayers gives the sign its
 * player count by scanning the same players map. start must run once for the loop to exist.
 */
package me.SytaRio.Elytra.Methods;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Data.Users;
import me.SytaRio.Elytra.Main.Variables;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

/**
 * Holds the repeating loop and the player count it writes on signs.
 */
public class Task {

	/**
	 * The tick count of the racer being timed, read from the last two digits of their time.
	 */
	static int timer = 0;
	
	/**
	 * Each call registers a separate repeating task, so calling it twice would advance every timer
	 * twice per tick.
	 */
	public static void start(){

		// Delay 0 and period 1 start the loop at once and run it every server tick on the main
		// thread, which is what lets the timer count ticks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Variables.plugin, new Runnable() {
			public void run() {
				// Signs, particles and race timers are all skipped unless games are stored; the
				// setup hints below run regardless.
				if(Variables.setupCfg.contains("games.")){
					for(int i = 1; i <= Setup.getGames(); i++)
						if(Variables.setupCfg.contains("games." + i + ".loc.sign")){
							Location locs = Setup.getLoc(i + "", "sign");
							BlockState states = locs.getBlock().getState();
	
							if(states instanceof Sign){
								Sign signs = (Sign) states;
								// The second space-separated word on the sign's third line is
								// taken as the game name whose players are counted.
								String game = signs.getLine(2).split(" ")[1];
	
								// One player in setup mode is enough to switch every join sign to
								// the maintenance text.
								if(!Variables.setup.isEmpty())
									signs.setLine(3, Config.getSetup("sign.line4_maintenance"));
								else
									signs.setLine(3, Config.getSetup("sign.line4").replace("@p", getPlayers(game) + ""));
								signs.update();
							}
						}
	
					if(!Config.getReduceLag()){
						for(String all : Variables.players.keySet())
							if(Bukkit.getPlayer(all) != null){
								Player targets = Bukkit.getPlayer(all);
								// Without lag reduction, every circle of the player's game is
								// drawn each tick, from circle 1 up to the stored circle count.
								for(int i = 1; i <= Setup.getCircles(Variables.players.get(targets.getName())); i++)
									if(Setup.isBoost(Variables.players.get(targets.getName()), "circle." + i))
										Particleeffects.sendToPlayer(Config.getParticleEffect("boost"), targets, Setup.getLoc(Variables.players.get(targets.getName()), "circle." + i), Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, 0, 20);
									else
										Particleeffects.sendToPlayer(Config.getParticleEffect("normal"), targets, Setup.getLoc(Variables.players.get(targets.getName()), "circle." + i), Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, 0, 20);
								Particleeffects.sendToPlayer(Config.getParticleEffect("finish"), targets, Setup.getLoc(Variables.players.get(targets.getName()), "finish"), Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, 0, 15);
							}
					}
					else
						for(String all : Variables.players.keySet())
							if(Bukkit.getPlayer(all) != null){
								Player targets = Bukkit.getPlayer(all);
								String game = Variables.players.get(all);
								// Circle 1 is drawn whatever the racer's progress.
								if(Setup.isBoost(Variables.players.get(targets.getName()), "circle.1"))
									Particleeffects.sendToPlayer(Config.getParticleEffect("boost"), targets, Setup.getLoc(Variables.players.get(targets.getName()), "circle.1"), Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, 0, 20);
								else
									Particleeffects.sendToPlayer(Config.getParticleEffect("normal"), targets, Setup.getLoc(Variables.players.get(targets.getName()), "circle.1"), Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, 0, 20);
	
								// Only the current circle and the next two are shown
								for(int i = 0; i <= 2 ; i++){
									int circle = Variables.circles.get(targets.getName()) + i;
									// Indexes past the last stored circle are skipped, so a racer
									// on circle 5 of 6 sees circles 5 and 6 only.
									if(Variables.setupCfg.contains("games." + game + ".loc.circle." + circle)){
										Location loc = Setup.getLoc(game, "circle." + circle);
										if(Setup.isBoost(game, "circle." + circle))
											Particleeffects.sendToPlayer(Config.getParticleEffect("boost"), targets, loc, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, 0, 20);
										else
											Particleeffects.sendToPlayer(Config.getParticleEffect("normal"), targets, loc, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, 0, 20);
									}
								}

								Particleeffects.sendToPlayer(Config.getParticleEffect("finish"), targets, Setup.getLoc(Variables.players.get(targets.getName()), "finish"), Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, Config.getCircleRadius() - 2, 0, 15);
							}
					for(String all : Variables.players.keySet()){
						if(Bukkit.getPlayer(all) != null){
							Player targets = Bukkit.getPlayer(all);

							// The last two digits count ticks; after 20 ticks a second is added
							timer = Integer.parseInt(Variables.time.get(all).substring(9));
							if(timer < 19){
								timer++;
								int normalTime = Time.convertBack(Variables.time.get(all).substring(0, 8));
								if(timer < 10)
									Variables.time.put(all, Time.ConvertSecondToHHMMString(normalTime) + ":0" + timer);
								else
									Variables.time.put(all, Time.ConvertSecondToHHMMString(normalTime) + ":" + timer);

							}
							else{
								// At tick 19 the count wraps, so a time of 59 seconds with ticks
								// 19 becomes 60 seconds with ticks 00.
								timer = 0;
								int normalTime = Time.convertBack(Variables.time.get(all).substring(0,  8));
								normalTime++;
								Variables.time.put(all, Time.ConvertSecondToHHMMString(normalTime) + ":00");
							}
							// @w and @f are the player's wins and fails for the current game, and
							// @t is the time string just written.
							Actionbar.sendActionBar(targets, Config.getSetup("stats.ingame").replace("@w", Users.getWins(targets.getName(), Variables.players.get(targets.getName())) + "").replace("@f", Users.getFails(targets.getName(), Variables.players.get(targets.getName())) + "").replace("@t", Variables.time.get(targets.getName())));
						}
					}
				}
				// Each setup player's hint depends on the held item, and dye durability 5 or 10
				// tells a normal circle from a boosting circle.
				for(String all : Variables.setup)
					if(Bukkit.getPlayer(all) != null){
						Player target = Bukkit.getPlayer(all);
						if(target.getItemInHand() != null){
							if(target.getItemInHand().getType() == Material.GOLD_NUGGET){
								Actionbar.sendActionBar(target, "§6Rightclick to set the spawn");
							}
							else if(target.getItemInHand().getType() == Material.INK_SACK && target.getItemInHand().getDurability() == 5){
								Actionbar.sendActionBar(target, "§5Rightclick to add a circle §7§m-----§d Leftclick to finish adding circles");
							}
							else if(target.getItemInHand().getType() == Material.INK_SACK && target.getItemInHand().getDurability() == 10){
								Actionbar.sendActionBar(target, "§2Rightclick to add a boosting circle §7§m-----§a Leftclick to finish adding circles");
							}
							else if(target.getItemInHand().getType() == Material.GOLD_INGOT){
								Actionbar.sendActionBar(target, "§6Rightclick to set the finish");
							}
							else if(target.getItemInHand().getType() == Material.SIGN){
								Actionbar.sendActionBar(target, "§6Rightclick a block to set the join sign");
							}
						}
					}
			}
		}, 0L, 1L);       
	}

	/**
	 * Counts entries in the players map whose game matches ignoring case, so "Race" and "race" are
	 * the same game; the count is 0 when no player is in that game.
	 */
	public static int getPlayers(String game){
		int size = 0;
		for(String players : Variables.players.keySet())
			if(Variables.players.get(players).equalsIgnoreCase(game))
				size++;
		return size;
	}
}
