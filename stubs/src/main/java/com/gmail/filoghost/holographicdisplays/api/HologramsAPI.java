/*
 * Stand-in for HolographicDisplays' API: holograms are numbered from 1 and print what happens to
 * them instead of being shown in a game.
 */
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class HologramsAPI {
	
	private static final List<Hologram> holograms = new ArrayList<>();
	
	public static Hologram createHologram(JavaPlugin plugin, Location location) {
		Hologram hologram = new Hologram(plugin, "hologram " + (holograms.size() + 1));
		holograms.add(hologram);
		System.out.println(hologram.name + " created at " + location);
		return hologram;
	}
	
	/**
	 * A copy of the plug-in's holograms that are not deleted.
	 */
	public static Collection<Hologram> getHolograms(JavaPlugin plugin) {
		List<Hologram> list = new ArrayList<>();
		for (Hologram hologram : holograms) {
			if (hologram.plugin == plugin && !hologram.deleted) {
				list.add(hologram);
			}
		}
		return list;
	}
	
}
