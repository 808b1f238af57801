/*
 * Shared static state for the plugin: the plugin handle, the user, config and setup YAML files
 * with their loaded configurations, per-player game maps keyed by player name, and chat message
 * prefixes.
 */
package me.SytaRio.Elytra.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Variables {

    /**
     * Static fields initialise on first use of the class, so the plugin named Elytra must be
     * loaded by then, since configCfg calls getConfig on it.
     */
    public static Plugin plugin = Bukkit.getPluginManager().getPlugin("Elytra");

    public static File userdata = new File("plugins/Elytra", "users.yml");
    public static FileConfiguration userdataCfg = YamlConfiguration.loadConfiguration(userdata);

    public static File configFile = new File("plugins/Elytra", "config.yml");
    public static FileConfiguration configCfg = plugin.getConfig();

    public static File setupFile = new File("plugins/Elytra", "setup.yml");
    public static FileConfiguration setupCfg = YamlConfiguration.loadConfiguration(setupFile);

    public static ArrayList<String> setup = new ArrayList<>();
    /**
     * players maps a name to its game, circles to the next circle to pass (reset to 1 after a
     * wrong block), and time to a time string such as 00:00:00:00.
     */
    public static HashMap<String, String> players = new HashMap<>();
    public static HashMap<String, Integer> circles = new HashMap<>();
    public static HashMap<String, String> time = new HashMap<>();

    public static String prefix = "§5Elytra§f: §7";
    /**
     * error and noPermission are built from prefix once at class load, so reassigning prefix later
     * does not change them.
     */
    public static String error = prefix + "§cFehler§f: §7";
    public static String noPermission = error + "Keine Rechte";
}
