/*
 * Keeps one NPC's hologram visible only to nearby players. HDUtil runs it on a repeating schedule.
 * Each run reads the config again, so changes to the hologram flag or view distance apply on the
 * next run. When the flag is off, the distance is 0 or less, or the NPC isn't spawned, the run
 * changes no one's visibility.
 */
package net.draritia.npcutilities.hd;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.draritia.npcutilities.ConfigUtil;
import net.draritia.npcutilities.NPCs;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Every run, shows this hologram to players within the view distance of its NPC and hides it from
 * the rest.
 */
public class HDTask implements Runnable {
	Hologram hologram;
	int npcId;
	
	public HDTask(Hologram h, int npcId) {
		this.hologram=h;
		this.npcId=npcId;
	}
	
	@Override
	public void run() {
		// Walks every configured key and acts only on the one matching npcId.
		for(String s : ConfigUtil.getNPCs().getKeys(false)) {
			// Only this task's NPC is looked at.
			int id = ConfigUtil.StringToInt(s);
			if(id==npcId) {
				NPCs npcu = new NPCs(id);
				if(npcu.getHBoolean()) {
					int vdis=npcu.getHViewDistance();
					if(vdis>0) {
						NPC npc = CitizensAPI.getNPCRegistry().getById(id);
						if(npc!=null&&npc.isSpawned()) {
							Location npcloc = npc.getStoredLocation();
							if(npcloc!=null) {
								for(Player p : Bukkit.getOnlinePlayers()) {
									Location ploc = p.getLocation();
									VisibilityManager vis = hologram.getVisibilityManager();
									// The world check comes first because Location.distance throws
									// when the two locations are in different worlds.
									if(npcloc.getWorld().equals(ploc.getWorld())) {
										double dis = ploc.distance(npcloc);
										// The bound is inclusive: with a view distance of 16, a
										// player 16.0 blocks away sees the hologram and one 16.1
										// away doesn't.
										if(dis<=vdis) {
											vis.showTo(p);
										}
										else {
											vis.hideTo(p);
										}
									}
									else {
										vis.hideTo(p);
									}
								}
							}
						}
						
					}
				}
				
			}
			
		}
	}

}
