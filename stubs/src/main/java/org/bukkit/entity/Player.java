/*
 * Stand-in for an online player: it has no permission until it is made op, then all.
 */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	
	private final String name;
	private Location location;
	private boolean op;
	
	public Player(String name) {
		this.name = name;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public void teleport(Location location) {
		this.location = location;
	}
	
	public void setOp(boolean op) {
		this.op = op;
	}
	
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}
	
	public boolean performCommand(String line) {
		return Bukkit.dispatchCommand(this, line);
	}
	
}
