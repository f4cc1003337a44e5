/*
 * Stand-in for Bukkit's JavaPlugin: the base of a plug-in, set up by the PluginManager that loads it.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ClassLoader loader;
	private Logger logger;
	private FileConfiguration config;
	private final List<PluginCommand> commands = new ArrayList<>();
	private boolean enabled;
	
	/**
	 * Called by the PluginManager once it has loaded the plug-in.
	 */
	@SuppressWarnings("unchecked")
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Map<String, Object> yml = command.getValue();
			commands.add(new PluginCommand(command.getKey(), (List<String>) yml.getOrDefault("aliases", List.of()), (String) yml.get("usage")));
		}
		logger = Logger.getLogger(description.getName());
		logger.setUseParentHandlers(false);
		logger.addHandler(new StreamHandler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] [" + record.getLoggerName() + "] " + record.getMessage());
			}
		});
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	/**
	 * Calls onEnable or onDisable when the state changes.
	 */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}
	
	public Server getServer() {
		return server;
	}
	
	public PluginDescriptionFile getDescription() {
		return description;
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	public Logger getLogger() {
		return logger;
	}
	
	/**
	 * The command of plugin.yml whose name or alias is the label, in any case.
	 */
	public PluginCommand getCommand(String label) {
		for (PluginCommand command : commands) {
			if (command.getName().equalsIgnoreCase(label) || command.getAliases().stream().anyMatch(label::equalsIgnoreCase)) {
				return command;
			}
		}
		return null;
	}
	
	public InputStream getResource(String name) {
		return loader.getResourceAsStream(name);
	}
	
	/**
	 * Copies the resource from the plug-in's jar into the data folder.
	 */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (file.exists() && !replace) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = getResource(name)) {
			Files.write(file.toPath(), in.readAllBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * The data folder's config.yml, with the jar's as defaults where there is one.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			InputStream defaults = getResource("config.yml");
			if (defaults != null) {
				config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
			}
		}
		return config;
	}
	
}
