package net.draritia.npcutilities;

import net.draritia.npcutilities.citizens.Events;
import net.draritia.npcutilities.hd.HDUtil;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Set in onEnable and cleared in onDisable; ConfigUtil and NPCs read it during their static
	 * setup.
	 */
	public static Main plugin;
	
	/**
	 * plugin must be assigned before ConfigUtil.getSaves(), since ConfigUtil's static fields read
	 * Main.plugin.
	 */
	@Override
	public void onEnable() {
		// Get the current instance
		plugin = this;
		// Variable to get the main PluginManager of bukkit
		PluginManager pm = getServer().getPluginManager();
		// Variable to get the saves.yml of this plugin
		FileConfiguration saves = ConfigUtil.getSaves();
		// Check for the dependency Citizens
		if (pm.getPlugin("Citizens") != null) {
			// The listener is registered only when Citizens is present.
			pm.registerEvents(new Events(this), this);
		// Disable plugin if citizens is not found
		} else {
			getLogger().warning("Deppendency Citizens is not enabled or can not be found! Disabling NPCUtilities.");
			pm.disablePlugin(this);
			return;
		}
		// Add default values to the save file
		saves.options().copyDefaults(true);
		// Copies the default saves file of the plugin jar if it does not exist yet
		ConfigUtil.saveDefaultSaves();
		// Writes the saves config to the saves file
		ConfigUtil.saveSaves();
		// Create the executor of the command
		Commands commands = new Commands(this);
		// Get the command NPCUtilities
		PluginCommand cmd1 = this.getCommand("NPCUtilities");
		// Add an executor to the plugin command
		cmd1.setExecutor(commands);
		// Add a tab completer to the plugin command
		cmd1.setTabCompleter(commands);
		// Show the holograms above the NPCs when HolographicDisplays is present
		if (pm.getPlugin("HolographicDisplays") != null) {
			HDUtil.registerHolograms();
		}
	}
	
	@Override
	public void onDisable() {
		// Remove the holograms, so that enabling again does not show them twice
		if (getServer().getPluginManager().getPlugin("HolographicDisplays") != null) {
			HDUtil.deregisterHolograms();
		}
		// Cleared so the next onEnable, e.g. from the reload sub-command, sets the new instance.
		plugin = null;
	}
	
}
