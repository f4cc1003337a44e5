/*
 * Stand-in for Citizens' API: one registry of NPCs.
 */
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;

public class CitizensAPI {
	
	private static final NPCRegistry registry = new NPCRegistry();
	
	public static NPCRegistry getNPCRegistry() {
		return registry;
	}
	
}
