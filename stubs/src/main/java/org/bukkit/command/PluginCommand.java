/*
 * Stand-in for a command that a plug-in declares in its plugin.yml.
 */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PluginCommand extends Command {
	
	private final String usage;
	private CommandExecutor executor;
	private TabCompleter completer;
	
	public PluginCommand(String name, List<String> aliases, String usage) {
		super(name, aliases);
		this.usage = usage;
	}
	
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	
	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
	
	/**
	 * Runs the executor, and sends the usage when it returns false; false when there is no executor.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor == null) {
			return false;
		}
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return true;
	}
	
	/**
	 * What the tab completer returns, or the online players' names where it returns null.
	 */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> list = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
		if (list == null) {
			list = new ArrayList<>();
			for (Player player : Bukkit.getOnlinePlayers()) {
				list.add(player.getName());
			}
		}
		return list;
	}
	
}
