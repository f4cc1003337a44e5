/*
 * Stand-in for a Citizens NPC, spawned at its stored location.
 */
package net.citizensnpcs.api.npc;

import org.bukkit.Location;

public class NPC {
	
	private final int id;
	private final String name;
	private final Location location;
	
	NPC(int id, String name, Location location) {
		this.id = id;
		this.name = name;
		this.location = location;
	}
	
	public int getId() {
		return id;
	}
	
	public String getFullName() {
		return name;
	}
	
	/**
	 * Always true here, unlike Citizens for despawned NPCs.
	 */
	public boolean isSpawned() {
		return true;
	}
	
	public Location getStoredLocation() {
		return location;
	}
	
}
