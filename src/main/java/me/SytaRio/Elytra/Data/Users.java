/*
 * Keeps per-player statistics in Variables.userdataCfg and saves them to Variables.userdata after
 * each change. Entries are keyed by UUID and hold the last seen name plus wins, fails and best
 * time for each game id. The setters take a player name, resolve it to a UUID with getUuid, and
 * take the game id from that player's entry in Variables.players, so the player must be in a game
 * when a setter is called. The getters take the game explicitly.
 */
package me.SytaRio.Elytra.Data;

import me.SytaRio.Elytra.Main.Variables;

import org.bukkit.entity.Player;

public class Users {

	public static void save() {
		try {
			Variables.userdataCfg.save(Variables.userdata);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//UUID | p.getName() | wins.game | fails.game | times.game
	public static void setUserdata(Player p,String game) {
		
		// The name is written on every call so that getUuid can find the player under their
		// current name.
		String uuid = p.getUniqueId().toString();
		
		// Counters are created only for the game given at first registration; other games have no
		// entry until they are set.
		if(!Variables.userdataCfg.contains("users."+uuid)) {
			Variables.userdataCfg.set("users."+uuid+".name",p.getName());
			Variables.userdataCfg.set("users."+uuid+".wins."+game,0);
			Variables.userdataCfg.set("users."+uuid+".fails."+game,0);
			Variables.userdataCfg.set("users."+uuid+".times."+game,"00:00:00:00");
		}else {
			Variables.userdataCfg.set("users."+uuid+".name",p.getName());
		}
		
		save();
	}
	
	public static String getUuid(String name) {
		// A linear scan that compares names without regard to case. The users section must exist,
		// and 'noEntry' is returned when nothing matches.
		for(String users : Variables.userdataCfg.getConfigurationSection("users.").getKeys(false)) {
			
			if(Variables.userdataCfg.contains("users."+users+".name")) {
				if(Variables.userdataCfg.getString("users."+users+".name").equalsIgnoreCase(name)) {
					return users;
				}
			}
		}
		return "noEntry";
	}
	
	public static void setWins(String name,int wins) {
		// If no user matches, the value is stored under users.noEntry.
		Variables.userdataCfg.set("users."+getUuid(name)+".wins."+Variables.players.get(name),wins);
		save();
	}
	
	public static int getWins(String name,String game) {
		if(!getUuid(name).equalsIgnoreCase("noEntry")) {
			if(Variables.userdataCfg.contains("users."+getUuid(name)+".wins."+game)) {
				return Variables.userdataCfg.getInt("users."+getUuid(name)+".wins."+game);
			}
			return 0;
		}
		return 0;
	}
	
	public static void setTime(String name,String time) {
		// Times are compared as numbers once the colons are removed: '00:01:05:20' becomes 10520,
		// and a stored '00:00:00:00' becomes 0.
		int nTime = Integer.parseInt(time.replace(":",""));
		int oTime = Integer.parseInt(getTime(name,Variables.players.get(name)).replace(":", ""));
		
		// A stored time of zero, the starting value, is replaced by any new time.
		if(oTime <= 0) {
			Variables.userdataCfg.set("users."+getUuid(name)+".times."+Variables.players.get(name),time);
		}
		
		// Otherwise only a smaller time replaces the stored best.
		if(nTime < oTime) {
			Variables.userdataCfg.set("users."+getUuid(name)+".times."+Variables.players.get(name),time);
		}
		save();
	}
	
	public static String getTime(String name,String game) {
		if(!getUuid(name).equalsIgnoreCase("noEntry")) {
			if(Variables.userdataCfg.contains("users."+getUuid(name)+".times."+game)) {
				return Variables.userdataCfg.getString("users."+getUuid(name)+".times."+game);
			}
			// With no record the time reads as '10:00:00:00', which parses to 10000000, so a first
			// recorded time of lower value replaces it.
			return "10:00:00:00";
		}
		return "10:00:00:00";
	}
	
	public static void setFails(String name,int fails) {
		Variables.userdataCfg.set("users."+getUuid(name)+".fails."+Variables.players.get(name),fails);
		save();
	}
	
	public static int getFails(String name,String game) {
		if(!getUuid(name).equalsIgnoreCase("noEntry")) {
			if(Variables.userdataCfg.contains("users."+getUuid(name)+".fails."+game)) {
				return Variables.userdataCfg.getInt("users."+getUuid(name)+".fails."+game);
			}
			return 0;
		}
		return 0;
	}
}
