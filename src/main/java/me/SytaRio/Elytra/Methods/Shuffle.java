package me.SytaRio.Elytra.Methods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import me.SytaRio.Elytra.Main.Variables;

public class Shuffle {

	/**
	 * The map ordered by value, smallest first.
	 */
	public static HashMap<String, Integer> sortByValues(HashMap<String, Integer> map) {
		ArrayList<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());
		list.sort(Map.Entry.comparingByValue());
		HashMap<String, Integer> sorted = new LinkedHashMap<>();
		for (Map.Entry<String, Integer> entry : list) {
			sorted.put(entry.getKey(), entry.getValue());
		}
		return sorted;
	}

	/**
	 * The names of the users with a time for the game, best time first. Times are compared as
	 * Users.setTime does, as integers with the colons removed; the unset "00:00:00:00" is left out.
	 */
	public static HashMap<String, Integer> sortTime(String game) {
		HashMap<String, Integer> times = new HashMap<>();
		for (String uuid : Variables.userdataCfg.getConfigurationSection("users.").getKeys(false)) {
			String time = Variables.userdataCfg.getString("users." + uuid + ".times." + game);
			if (time != null && !time.equals("00:00:00:00")) {
				times.put(Variables.userdataCfg.getString("users." + uuid + ".name"), Integer.parseInt(time.replace(":", "")));
			}
		}
		return sortByValues(times);
	}
}
