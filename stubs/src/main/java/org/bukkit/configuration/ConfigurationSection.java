/*
 * Stand-in for a section of a Bukkit configuration: a map of string keys, read and written by
 * dotted paths such as "3.Holograms.Text".
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	
	private final Map<String, Object> map = new LinkedHashMap<>();
	
	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
		return section == null ? null : section.get(path.substring(dot + 1));
	}
	
	/**
	 * Creates the sections on the way; null removes the value.
	 */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
			if (section == null) {
				section = createSection(path.substring(0, dot));
			}
			section.set(path.substring(dot + 1), value);
		} else if (value == null) {
			map.remove(path);
		} else {
			map.put(path, value);
		}
	}
	
	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}
	
	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection section ? section : null;
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			for (Object value : values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}
	
	/**
	 * A new set of the keys, so that a key can be removed while they are walked.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}
	
	/**
	 * Copies in every value of the defaults that this section lacks.
	 */
	protected void addDefaults(ConfigurationSection defaults) {
		for (String key : defaults.getKeys(false)) {
			ConfigurationSection section = defaults.getConfigurationSection(key);
			if (get(key) == null) {
				set(key, section == null ? defaults.get(key) : new ConfigurationSection());
			}
			if (section != null && getConfigurationSection(key) != null) {
				getConfigurationSection(key).addDefaults(section);
			}
		}
	}
	
}
