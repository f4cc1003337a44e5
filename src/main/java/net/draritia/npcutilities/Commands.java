package net.draritia.npcutilities;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.PluginManager;

/**
 * Class to manage all the commands and the tab completions of the command
 * 
 *
 */
public class Commands implements CommandExecutor, TabCompleter {
	
	Main plugin;
	
	/**
	 * Kept so the reload sub-command can disable and re-enable this same plugin instance.
	 */
	public Commands(Main instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Only the NPCUtilities command is handled; any other name returns false.
		if (cmd.getName().equalsIgnoreCase("NPCUtilities")) {
			// Check if the sender has permission to add and remove NPCs
			if (!sender.hasPermission("NPCUtilities.admin")) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to execute this command!");
				return false;
			}
			// Validate that the sender is providing a sub-command
			if (args.length < 1) {
				// With no sub-command the help is printed in red, and returning false also makes
				// Bukkit send the usage text.
				List<String> help = new ArrayList<String>();
				help.add("Aliases: [nu, npcu, npcutilities]");
				help.add("Usage: /" + label + " {argument}");
				help.add("More information can be found at: https://www.spigotmc.org/resources/npcutilities.20905/");
				Commands.sendList(sender, help, ChatColor.RED + "");
				return false;
			// A sub-command has been provided
			} else if (args.length > 0) {
				if (args[0].equalsIgnoreCase("addNPC")) {
					NPCRegistry registery = CitizensAPI.getNPCRegistry();
					// Stays -1 when no second argument is given.
					int id = -1;
					List<String> cmds = new ArrayList<String>();
					Click ct = null;
					// Validate that the second argument was passed and if it is it an integer
					if (args.length > 1) {
						try {
							// Rejects anything that is not a plain int, such as "abc", "3.5" or a
							// value beyond the int range.
							id = Integer.valueOf(args[1]);
						} catch (NumberFormatException e) {
							sender.sendMessage(ChatColor.RED + args[1] + " is not a valid number!");
							return false;
						}
						// Check if an NPC with this id exists in Citizens
						if (registery.getById(id) == null) {
							sender.sendMessage(ChatColor.RED + "No NPC could be found with an id of " + id + "!");
							return false;
						}
					}
					// Validate that the third argument was passed
					if (args.length > 2) {
                        /* Replaces the placeholder {_} with a space,
                           since spaces in arguments are not supported. */
                        String command = args[2].replaceAll("\\{_\\}", " ");
						// Only one command can be added this way, e.g. "say{_}Hello" is stored as
						// "say Hello".
						cmds.add(command);
					}
					// Validate that the fourth argument was passed
					if (args.length > 3) {
						// Nothing is saved unless a click type is given; with two or three
						// arguments the command still returns true.
						try {
							//Converted into a click type that corresponds to the config.
							ct = Click.valueOf(args[3].toUpperCase());
						} catch (IllegalArgumentException e) {
							// Sender provided incorrect ClickType so cancel command
							sender.sendMessage(ChatColor.RED + "ClickType "+args[3]+" is not valid!");
							return false;
						}
						// Add the NPC and a confirmation of the added NPC and commands to the command sender
						if (ConfigUtil.addNPC(id, cmds, ct)) {
							// getById is non-null here because more than three arguments means the
							// id was already checked above.
							sender.sendMessage(ChatColor.GREEN + "The NPC " + ChatColor.YELLOW + registery.getById(id).getFullName()+ChatColor.GREEN+" has been successfully added the command(s):");
							Commands.sendList(sender, cmds, ChatColor.GREEN + "- ");
						} else {
							sender.sendMessage(ChatColor.RED + "The NPC id " + ChatColor.YELLOW + id + ChatColor.RED + " Already exists in the config!");
						}
					}
				} else if (args[0].equalsIgnoreCase("removeNPC")) {
					// removeNPC needs an id, so a bare "removeNPC" is rejected before parsing.
					if (args.length < 2) {
						sender.sendMessage(ChatColor.RED + "You must provide an NPC id for this command!");
						return false;
					}
					// Check if an id has been provided with this sub-command
					if (args.length > 1) {
						int id = -1;
						// Check if the second argument provided is a integer
						try {
							id = Integer.valueOf(args[1]);
						} catch (NumberFormatException e) {
							sender.sendMessage(ChatColor.RED + args[1] + " is not a valid number!");
							return false;
						}
						NPC npc = null;
						// Try to delete the NPC from the save file
						if (ConfigUtil.removeNPC(id)) {
							// An id can be removed from the config even if Citizens no longer has
							// that NPC, so the message falls back to the id.
							npc = CitizensAPI.getNPCRegistry().getById(id);
							if (npc != null) {
								sender.sendMessage(ChatColor.GREEN + "The NPC " + ChatColor.YELLOW + npc.getFullName() + ChatColor.GREEN + " has been successfully removed from the config!");
							} else {
								sender.sendMessage(ChatColor.GREEN + "The NPC id " + ChatColor.YELLOW + id + ChatColor.GREEN + " has successfully been removed from the config!");
							}
						} else {
							sender.sendMessage(ChatColor.RED + "The NPC id " + ChatColor.YELLOW + id + ChatColor.RED + " does not exist in the config!");
						}
					}
				} else if (args[0].equalsIgnoreCase("reloadConfig")) {
					long startMillis = System.currentTimeMillis();
					ConfigUtil.reloadSaves();
					long endMillis = System.currentTimeMillis();
					sender.sendMessage(ChatColor.GREEN + "The saves config has been successfully reloaded in " + (endMillis - startMillis) + "ms!");
				} else if (args[0].equalsIgnoreCase("reload")) {
					long startMillis = System.currentTimeMillis();
					PluginManager pm = plugin.getServer().getPluginManager();
					// Disabling clears Main.plugin and enabling sets it again, so the order must
					// stay disable then enable.
					pm.disablePlugin(plugin);
					pm.enablePlugin(plugin);
					long endMillis = System.currentTimeMillis();
					String ver = plugin.getDescription().getVersion();
					String name = plugin.getDescription().getName();
					sender.sendMessage(ChatColor.GREEN + name +" v"+ver+" has been successfully reloaded in " + (endMillis - startMillis) + "ms!");
				}
			}
			// Every sub-command, unknown ones included, returns true, so Bukkit shows no usage
			// text for them.
			return true;
		}
		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Completions go only to admins; returning null lets Bukkit fall back to its default
		// suggestions.
		if (cmd.getName().equalsIgnoreCase("NPCUtilities") && sender.hasPermission("NPCUtilities.admin")) {
			NPCRegistry registery = CitizensAPI.getNPCRegistry();
			List<String> arg1 = new ArrayList<String>();
			arg1.add("addNPC");
			arg1.add("removeNPC");
			arg1.add("reload");
			arg1.add("reloadConfig");
			if (args.length == 1) {
				return arg1;
			} else if (args.length > 1) {
				if (args[0].equalsIgnoreCase("addNPC")) {
					List<String> arg2 = new ArrayList<String>();
					List<String> arg4 = new ArrayList<String>();
					// Suggests every Citizens NPC id, whether or not it is already in the config.
					for (NPC npc : registery) {
						arg2.add(Integer.toString(npc.getId()));
					}
					for (Click click : Click.values()) {
						// Enum names are uppercase; onCommand uppercases input, so any case is
						// accepted.
						arg4.add(click.toString());
					}
					if (args.length == 2) {
						return arg2;
					} else if (args.length == 4) {
						return arg4;
					}
				}
				if (args[0].equalsIgnoreCase("removeNPC")) {
					List<String> arg2 = new ArrayList<String>();
					// Only config keys that parse to a non-negative int are offered, e.g. "4" but
					// not "-2" or "abc".
					for (String s : ConfigUtil.getNPCs().getKeys(false)) {
						int id = -1;
						try {
							id = Integer.valueOf(s);
						} catch (NumberFormatException ex) {
							id = -1;
						}
						if (id > -1) {
							arg2.add(Integer.toString(id));
						}
					}
					// Always true at this point, so every argument after removeNPC is offered the
					// ids.
					if (args.length > 1) {
						return arg2;
					} else {
						return null;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Bulk command sender with a prefix and suffix
	 */
	public static void sendList(CommandSender sender, List<?> list, String prefix, String suffix) {
		// Each element becomes its own chat message, built with toString.
		for (Object s : list) {
			sender.sendMessage(prefix + s.toString() + suffix);
		}
	}
	
	/**
	 * Bulk command sender with a prefix
	 */
	public static void sendList(CommandSender sender, List<?> list, String prefix) {
		for (Object s : list) {
			sender.sendMessage(prefix + s.toString());
		}
	}
	
	/**
	 * Bulk command sender
	 */
	public static void sendList(CommandSender sender, List<?> list) {
		for (Object s : list) {
			sender.sendMessage(s.toString());
		}
	}
	
}
