/*
 * Stores arena data in Variables.setupCfg and writes it to Variables.setupFile after every change.
 * Each game lives under games.<game>. Its named locations sit under games.<game>.loc.<name>,
 * holding world, x, y, z, yaw and pitch, plus a boost flag when written by setBoost. games.amount
 * holds the game count. setLoc and setBoost write these entries, and getLoc, isBoost and
 * getCircles read them back.
 */
package me.SytaRio.Elytra.Data;

import me.SytaRio.Elytra.Main.Variables;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Setup {

	/**
	 * A failed write is only printed; the in-memory config keeps the change.
	 */
	public static void save() {
		try {
			Variables.setupCfg.save(Variables.setupFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setup() {
		// amount is set to 0 only when the file is new, so an existing amount is left alone,
		// though the file is saved either way.
		if(!Variables.setupFile.exists()) {
			Variables.setupCfg.set("games.amount", 0);
		}
		save();
	}
	
	public static void setGames(int amount) {
		Variables.setupCfg.set("games.amount", amount);
		save();
	}
	
	public static int getGames() {
		return Variables.setupCfg.getInt("games.amount");
	}
	
	public static int getCircles(String game) {
		// Counts the direct children of loc.circle, so circles named 1, 2 and 3 give 3. The
		// section must exist.
		return Variables.setupCfg.getConfigurationSection("games."+game+".loc.circle.").getKeys(false).size();
	}
	
	public static void setLoc(String game,Location loc,String name) {
		Variables.setupCfg.set("games."+game+".loc."+name+".world", loc.getWorld().getName());
		Variables.setupCfg.set("games."+game+".loc."+name+".x", loc.getX());
		Variables.setupCfg.set("games."+game+".loc."+name+".y", loc.getY());
		Variables.setupCfg.set("games."+game+".loc."+name+".z", loc.getZ());
		Variables.setupCfg.set("games."+game+".loc."+name+".yaw", loc.getYaw());
		Variables.setupCfg.set("games."+game+".loc."+name+".pitch", loc.getPitch());
		save();
	}
	
	public static void setBoost(String game,Location loc,String name,boolean boost) {
		Variables.setupCfg.set("games."+game+".loc."+name+".world", loc.getWorld().getName());
		Variables.setupCfg.set("games."+game+".loc."+name+".x", loc.getX());
		Variables.setupCfg.set("games."+game+".loc."+name+".y", loc.getY());
		Variables.setupCfg.set("games."+game+".loc."+name+".z", loc.getZ());
		Variables.setupCfg.set("games."+game+".loc."+name+".yaw", loc.getYaw());
		Variables.setupCfg.set("games."+game+".loc."+name+".pitch", loc.getPitch());
		Variables.setupCfg.set("games."+game+".loc."+name+".boost", boost);
		save();
	}
	
	public static boolean isBoost(String game,String name) {
		
		if(Variables.setupCfg.contains("games.")) {
			// getBoolean gives false for a missing flag, so entries written by setLoc count as
			// non-boost.
			if(Variables.setupCfg.getBoolean("games."+game+".loc."+name+".boost")) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	public static Location getLoc(String game,String name) {
		if(Variables.setupCfg.contains("games.")) {
			// getWorld returns null for an unloaded or unknown world name, and that null is passed
			// into the Location.
			World world = Bukkit.getServer().getWorld(Variables.setupCfg.getString("games."+game+".loc."+name+".world"));
			double x = Variables.setupCfg.getDouble("games."+game+".loc."+name+".x");
			double y = Variables.setupCfg.getDouble("games."+game+".loc."+name+".y");
			double z = Variables.setupCfg.getDouble("games."+game+".loc."+name+".z");
			double yaw = Variables.setupCfg.getDouble("games."+game+".loc."+name+".yaw");
			double pitch = Variables.setupCfg.getDouble("games."+game+".loc."+name+".pitch");
			Location loc = new Location(world, x, y, z);
			// Yaw and pitch are saved as floats and read back as doubles, so they are narrowed
			// here.
			loc.setYaw((float)yaw);
			loc.setPitch((float)pitch);
			return loc;
		}
		// Used only when there is no games section at all.
		return new Location(Bukkit.getWorld("world"), 0, 100, 0);
	}
}
