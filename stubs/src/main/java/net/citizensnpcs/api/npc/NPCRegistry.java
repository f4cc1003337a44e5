/*
 * Stand-in for Citizens' NPC registry: ids count from 0 and iteration goes in id order.
 */
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;

public class NPCRegistry implements Iterable<NPC> {
	
	private final List<NPC> npcs = new ArrayList<>();
	
	/**
	 * Creates an NPC spawned at the location.
	 */
	public NPC createNPC(String name, Location location) {
		NPC npc = new NPC(npcs.size(), name, location);
		npcs.add(npc);
		return npc;
	}
	
	public NPC getById(int id) {
		return id >= 0 && id < npcs.size() ? npcs.get(id) : null;
	}
	
	@Override
	public Iterator<NPC> iterator() {
		return npcs.iterator();
	}
	
}
