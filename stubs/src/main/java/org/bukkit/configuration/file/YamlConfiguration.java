// Stand-in for Bukkit's YamlConfiguration; SnakeYAML reads and writes the files. Keys are kept
// as strings ("1").
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * A missing file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		// A file that is not valid YAML throws SnakeYAML's runtime exception out of here, unlike
		// Bukkit, which logs the error and returns an empty configuration.
		try (InputStream in = Files.newInputStream(file.toPath())) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		if (new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8)) instanceof Map<?, ?> data) {
			config.map = strings(data);
		}
		return config;
	}

	private static Map<String, Object> strings(Map<?, ?> data) {
		Map<String, Object> map = new LinkedHashMap<>();
		data.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map<?, ?> section ? strings(section) : value));
		return map;
	}

	/**
	 * Writes the values, creating the file's folders.
	 */
	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(map));
	}
}
