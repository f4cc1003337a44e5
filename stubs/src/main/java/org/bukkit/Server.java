/*
 * Stand-in for the Bukkit server, which no registry here serves: it loads a plug-in jar, installs
 * the stand-in plug-ins named after it, enables the plug-in and reads console lines from standard
 * input until "stop" or the end of the input (see README.md).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCLeftClickEvent;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();
	
	/**
	 * Arguments: the plug-in jar, then the stand-in plug-ins to install (Citizens,
	 * HolographicDisplays).
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(new File(args[0]), Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			try {
				server.console(line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		server.pluginManager.disablePlugin(plugin);
	}
	
	public JavaPlugin load(File jar, String... standIns) throws Exception {
		Bukkit.server = this;
		for (String name : standIns) {
			pluginManager.installStandIn(name);
		}
		JavaPlugin plugin = pluginManager.loadPlugin(jar);
		pluginManager.enablePlugin(plugin);
		return plugin;
	}
	
	/**
	 * Runs one console line: npc, join, op, as, tab, right, left and tick act as the README says;
	 * any other line is a command typed at the console.
	 */
	public void console(String line) throws Exception {
		String[] words = line.split(" ");
		switch (words[0]) {
			case "npc" -> {
				NPC npc = CitizensAPI.getNPCRegistry().createNPC(words[1], location(words));
				System.out.println("NPC " + npc.getFullName() + " has id " + npc.getId());
			}
			case "join" -> players.computeIfAbsent(words[1], Player::new).teleport(location(words));
			case "op" -> player(words[1]).setOp(true);
			case "as" -> player(words[1]).performCommand(line.split(" ", 3)[2]);
			case "tab" -> {
				String[] args = line.split(" ", 3)[2].replaceFirst("^/", "").split(" ", -1);
				CommandSender sender = words[1].equalsIgnoreCase("console") ? console : player(words[1]);
				System.out.println(getPluginCommand(args[0]).tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length)));
			}
			case "right" -> {
				NPC npc = CitizensAPI.getNPCRegistry().getById(Integer.parseInt(words[2]));
				// Minecraft since 1.9 sends a right click once for each hand
				pluginManager.callEvent(new NPCRightClickEvent(npc, player(words[1])));
				pluginManager.callEvent(new NPCRightClickEvent(npc, player(words[1])));
			}
			case "left" -> pluginManager.callEvent(new NPCLeftClickEvent(CitizensAPI.getNPCRegistry().getById(Integer.parseInt(words[2])), player(words[1])));
			case "tick" -> {
				for (int i = 0; i < Integer.parseInt(words[1]); i++) {
					scheduler.tick();
				}
			}
			case "" -> {
			}
			default -> dispatchCommand(console, line.trim());
		}
	}
	
	private static Location location(String[] words) {
		return new Location(new World(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
	}
	
	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
	
	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}
	
	/**
	 * The command whose name or alias is the label, in any case, of any plug-in.
	 */
	public PluginCommand getPluginCommand(String label) {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				return command;
			}
		}
		return null;
	}
	
	/**
	 * Logs the line and runs the command it names ("/" optional), or answers "Unknown command".
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		line = line.startsWith("/") ? line.substring(1) : line;
		System.out.println(sender.getName() + " issued server command: /" + line);
		String[] args = line.split(" ");
		PluginCommand command = getPluginCommand(args[0]);
		if (command == null || !command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length))) {
			sender.sendMessage("Unknown command");
			return false;
		}
		return true;
	}
	
}
