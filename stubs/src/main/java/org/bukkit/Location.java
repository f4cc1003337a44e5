/*
 * Stand-in for a Bukkit location.
 */
package org.bukkit;

public record Location(World world, double x, double y, double z) {
	
	public World getWorld() {
		return world;
	}
	
	/**
	 * Ignores worlds, where Bukkit throws.
	 */
	public double distance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}
	
}
