/*
 * Stand-in for Bukkit's YamlConfiguration, loaded through SnakeYAML: nested maps become sections
 * and keys become strings.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	/**
	 * A missing file loads empty.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			// Throws here, where Bukkit logs the error and returns it empty.
			throw new UncheckedIOException(e);
		}
	}
	
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Bad YAML throws here; Bukkit logs it instead.
		if (new Yaml().load(reader) instanceof Map<?, ?> map) {
			load(config, map);
		}
		return config;
	}
	
	private static void load(ConfigurationSection section, Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map<?, ?> child) {
				load(section.createSection(key), child);
			} else {
				section.set(key, entry.getValue());
			}
		}
	}
	
}
