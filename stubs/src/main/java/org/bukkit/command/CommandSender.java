/*
 * Stand-in for Bukkit's CommandSender: what is sent to one is printed with its name.
 */
package org.bukkit.command;

public interface CommandSender {
	
	String getName();
	
	boolean hasPermission(String permission);
	
	default void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message.replaceAll("\u00A7.", ""));
	}
	
}
