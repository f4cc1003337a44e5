/*
 * Runs the console or player commands configured for an NPC when a player clicks it. Each handler
 * checks that the NPC is in the config and that its click type matches, then calls hasPermissions,
 * fills in the player name through Replacements, and dispatches each command. The right-click
 * handler also reads and bumps the everyOther counter, which every configured NPC and every player
 * share.
 */
package net.draritia.npcutilities.citizens;

import net.citizensnpcs.api.event.NPCLeftClickEvent;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;
import net.draritia.npcutilities.Click;
import net.draritia.npcutilities.ConfigUtil;
import net.draritia.npcutilities.Main;
import net.draritia.npcutilities.NPCs;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Events implements Listener {
	Main plugin=null;

	public Events(Main instance){
		this.plugin = instance;
	}

	/**
	 * Parity counter for right clicks; one per listener, so a right click on one NPC changes the
	 * parity for the next click on any other.
	 */
	private int everyOther=0;

	/**
	 * Each pair is a regex and its replacement; "{player}" becomes the clicker's name.
	 */
	String[][] Replacements(Player p){
		String[][] s = {{"\\{player\\}", p.getName()}};
		return s;
	}

	/**
	 * True when the player has every permission that the NPC lists.
	 */
	boolean hasPermissions(Player p, NPCs npc) {
		// An NPC with no permissions listed lets every player through.
		for(String perm:npc.getPermissions()) {
			if(!p.hasPermission(perm)) return false;
		}
		return true;
	}

	@EventHandler
	public void onNPCRightClick(NPCRightClickEvent e) {
		NPC npc = e.getNPC();
		Player p = e.getClicker();
		if(ConfigUtil.isInNPCs(npc.getId())) {
			// The counter starts at 0, so the first, third and fifth right clicks run commands,
			// and the second and fourth do nothing.
			if(everyOther%2==0) { // only every other right click event runs the commands
				NPCs cmdNPC = new NPCs(npc.getId());
				if((cmdNPC.getClickType()==Click.RIGHT||cmdNPC.getClickType()==Click.BOTH)&&hasPermissions(p, cmdNPC)) {
					for(String s:cmdNPC.getCommands()) {
						for(String[] replacement:Replacements(p)) {
							s=s.replaceAll(replacement[0], replacement[1]); //replacement[0] is a regex.
						}
						// The prefix check ignores case, so "Console:say hi" becomes "say hi" run
						// by the console. A bare "console:" (length 8) falls through to the
						// player.
						if(s.toLowerCase().startsWith("console:") && s.length()>8) {
							String cmd = s.substring(8);
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
						}
						else {
							p.performCommand(s);
						}
					}
				}
			}
			// The counter goes up only for configured NPCs, but it does so even when the click
			// type or permissions stop the commands.
			everyOther++;
		}
	}
	
	@EventHandler
	public void onNPCLeftClick(NPCLeftClickEvent e) {
		NPC npc = e.getNPC();
		Player p = e.getClicker();
		int id=npc.getId();
		// Left clicks skip the parity counter, so every left click runs the commands.
		if(ConfigUtil.isInNPCs(npc.getId())) {
			NPCs cmdNPC = new NPCs(id);
			if((cmdNPC.getClickType()==Click.LEFT||cmdNPC.getClickType()==Click.BOTH)&&hasPermissions(p, cmdNPC)) {
				for(String s:cmdNPC.getCommands()) {
					for(String[] replacement:Replacements(p)) {
						s=s.replaceAll(replacement[0], replacement[1]); //replacement[0] is a regex.
					}
					if(s.toLowerCase().startsWith("console:") && s.length()>8) {
						String cmd = s.substring(8);
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
					}
					else {
						p.performCommand(s);
					}
				}
			}
		}
	}
}
