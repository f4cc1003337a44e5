package net.draritia.npcutilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The static fields read Main.plugin when the class is first loaded, so this class must not be
 * used before onEnable sets it.
 */
public class ConfigUtil {
	
	// Variable to get the config.yml
	static FileConfiguration Config = Main.plugin.getConfig();
	static Configuration DefConfig = Main.plugin.getConfig().getDefaults();
	
	/**
	 * Returns the section in the save config named "NPCs"
	 */
	public static ConfigurationSection getNPCs() {
		ConfigurationSection npcs = getSaves().getConfigurationSection("NPCs");
		// When the NPCs section is missing, an empty NPCs section, as in the saves.yml defaults, is
		// created in the saves, saved and returned.
		if (npcs == null) {
			npcs = getSaves().createSection("NPCs");
			saveSaves();
			return npcs;
		} else {
			return npcs;
		}
	}
	
	/**
	 * Checks if the id is present in the config
	 */
	public static boolean isInNPCs(int id) {
		ConfigurationSection npcs = getNPCs();
		// Only direct children are read, i.e. the id keys.
		Set<String> keys = npcs.getKeys(false);
		if (keys == null) {
			return false;
		}
		for (String key : keys) {
			int i;
			try {
				i = Integer.valueOf(key);
			} catch (NumberFormatException e) {
				// Remove the invalid key from the save file and go on with the next key
				npcs.set(key, null);
				saveSaves();
				continue;
			} catch (NullPointerException e) {
				return false;
			}
			if (i == id) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Tries to add an NPC to the save file with a specific id and add command(s)
	 * using a Click enumerator to correspond to the triggered clicktype
	 */
	public static boolean addNPC(int id, List<String> cmds, Click click) {
		ConfigurationSection npcs = getNPCs();
		// Duplicate ids are refused; the section key is the decimal id, e.g. 12 becomes "12".
		if (isInNPCs(id)) return false;
		ConfigurationSection newsec = npcs.createSection(Integer.toString(id));
		newsec.set("ClickType", click.toString());
		newsec.set("Commands", cmds);
		saveSaves();
		return true;
	}
	
	/**
	 * Tries to remove an NPC from a save config using its Id
	 */
	public static boolean removeNPC(int id) {
		ConfigurationSection npcs = getNPCs();
		if (!isInNPCs(id)) return false;
		// An id key that holds a plain value instead of a section is left in place.
		if (npcs.getConfigurationSection(Integer.toString(id)) == null) return false;
		npcs.set(Integer.toString(id), null);
		saveSaves();
		return true;
	}
	
	/**
	 * Tries to convert a given String to an integer and returns its integer representation or -1
	 */
	public static int StringToInt(String str) {
		// A parsed "-1" gives the same result as invalid input.
		int i = -1;
		try {
			i = Integer.valueOf(str);
		} catch (NumberFormatException e) {
			return -1;
		}
		return i;
	}
	
	/**
	 * Handling of the custom saves.yml config file
	 */
	
	private static FileConfiguration Saves = null;
	private static File SavesFile = null;
	public static void reloadSaves() {
		// The file is data folder/saves.yml, fixed on first use.
		if (SavesFile == null) {
			SavesFile = new File(Main.plugin.getDataFolder(), "saves.yml");
		}
		// Reloading replaces the in-memory saves, so unsaved changes are lost.
		Saves = YamlConfiguration.loadConfiguration(SavesFile);
		// Look for defaults in the jar
		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(Main.plugin.getResource("saves.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
		}
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			Saves.setDefaults(defConfig);
			try {
				defConfigStream.close();
			} catch (IOException e) {
			}
		}
	}
	
	public static void saveSaves() {
		// Saving does nothing until the saves have been loaded at least once.
		if ((Saves == null) || (SavesFile == null)) {
			return;
		}
		try {
			getSaves().save(SavesFile);
		} catch (IOException e) {
			Main.plugin.getLogger().log(Level.SEVERE, "Could not save the saves to " + SavesFile, e);
		}
	}
	
	public static FileConfiguration getSaves() {
		// Loads lazily on first access.
		if (Saves == null) {
			reloadSaves();
		}
		return Saves;
	}
	
	public static void saveDefaultSaves() {
		if (SavesFile == null) {
			SavesFile = new File(Main.plugin.getDataFolder(), "saves.yml");
		}
		// Copies the jar's saves.yml only when no file exists; an existing file is never
		// overwritten.
		if (!SavesFile.exists()) {
			Main.plugin.saveResource("saves.yml", false);
		}
	}
	
}
