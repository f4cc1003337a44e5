/*
 * Stand-in for Bukkit's chat colours: the colours that the plug-in uses, as Minecraft's codes.
 */
package org.bukkit;

public enum ChatColor {
	GREEN('a'),
	RED('c'),
	YELLOW('e');
	
	private final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
