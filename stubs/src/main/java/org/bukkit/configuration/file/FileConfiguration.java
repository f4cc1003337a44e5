/*
 * Stand-in for a Bukkit configuration that is saved as YAML through SnakeYAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where FileConfiguration is abstract and YamlConfiguration writes the YAML, this
 * class writes YAML itself.
 */
public class FileConfiguration extends Configuration {
	
	/**
	 * Writes the configuration, creating the parent folder.
	 */
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(plain(this)));
	}
	
	private static Object plain(Object value) {
		if (!(value instanceof ConfigurationSection section)) {
			return value;
		}
		Map<String, Object> map = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) {
			map.put(key, plain(section.get(key)));
		}
		return map;
	}
	
}
