/*
 * Stand-in for who sees a HolographicDisplays hologram: it prints each change for a player.
 */
package com.gmail.filoghost.holographicdisplays.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class VisibilityManager {
	
	private final String hologram;
	private final Map<String, Boolean> visible = new HashMap<>();
	private boolean visibleByDefault = true;
	
	VisibilityManager(String hologram) {
		this.hologram = hologram;
	}
	
	public void setVisibleByDefault(boolean visibleByDefault) {
		this.visibleByDefault = visibleByDefault;
		System.out.println(hologram + (visibleByDefault ? " visible" : " hidden") + " by default");
	}
	
	public void showTo(Player player) {
		setVisible(player, true);
	}
	
	public void hideTo(Player player) {
		setVisible(player, false);
	}
	
	/**
	 * Prints only on a real change of visibility; HolographicDisplays shows or hides the hologram
	 * in game.
	 */
	private void setVisible(Player player, boolean show) {
		Boolean before = visible.put(player.getName(), show);
		if ((before == null ? visibleByDefault : before) != show) {
			System.out.println(hologram + (show ? " shown to " : " hidden from ") + player.getName());
		}
	}
	
}
