/*
 * convertBack("01:02:03") gives 3723, and 3723 formats back via 3723/3600 = 1, 3723/60%60 = 2,
 * 3723%60 = 3; hours are not wrapped at 24.
 */
package me.SytaRio.Elytra.Methods;

/**
 * Converts between seconds and the "HH:MM:SS" form.
 */
public class Time {

	public static String ConvertSecondToHHMMString(int seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static int convertBack(String time) {
		String[] split = time.split(":");
		return Integer.parseInt(split[0]) * 3600 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
	}
}
