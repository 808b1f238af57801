// Stand-in for Bukkit's Plugin: a plug-in loaded through its plugin.yml, with its commands,
// resources, data folder and config.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class Plugin {

	private String name;
	private URLClassLoader loader;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;
	boolean enabled;

	void init(Map<String, Object> description, URLClassLoader loader) {
		name = (String) description.get("name");
		this.loader = loader;
		if (description.get("commands") instanceof Map<?, ?> declared) {
			// Aliases in plugin.yml are ignored, unlike Bukkit, where getCommand also finds a
			// command by alias.
			declared.keySet().forEach(command -> commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString())));
		}
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public File getDataFolder() {
		// Under plugins in the working folder, unlike Bukkit's, which sits beside the plug-in jar.
		return new File("plugins", name);
	}

	/**
	 * A file of the plug-in's own jar or classes folder, or null.
	 */
	public InputStream getResource(String filename) {
		try {
			URL url = loader.findResource(filename);
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * config.yml of the data folder, loaded once, with the bundled config.yml as its defaults.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			InputStream defaults = getResource("config.yml");
			if (defaults != null) {
				config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			try (InputStream in = getResource("config.yml")) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
