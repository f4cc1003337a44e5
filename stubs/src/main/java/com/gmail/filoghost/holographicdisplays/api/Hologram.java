/*
 * Stand-in for a HolographicDisplays hologram; see HologramsAPI.
 */
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.plugin.java.JavaPlugin;

public class Hologram {
	
	final JavaPlugin plugin;
	final String name;
	private final VisibilityManager visibilityManager;
	boolean deleted;
	
	Hologram(JavaPlugin plugin, String name) {
		this.plugin = plugin;
		this.name = name;
		visibilityManager = new VisibilityManager(name);
	}
	
	public VisibilityManager getVisibilityManager() {
		return visibilityManager;
	}
	
	/**
	 * Prints only; HolographicDisplays adds a shown line and returns it.
	 */
	public void appendTextLine(String text) {
		System.out.println(name + " text: " + text);
	}
	
	public void delete() {
		deleted = true;
		System.out.println(name + " deleted");
	}
	
}
