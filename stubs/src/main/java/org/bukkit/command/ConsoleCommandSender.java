/*
 * Stand-in for the server console, which has every permission.
 */
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	
	@Override
	public String getName() {
		return "CONSOLE";
	}
	
	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
	
}
