/*
 * Builds holograms for NPCs from the config and deletes them again. registerHolograms makes one
 * single-line hologram at the NPC's stored location for each configured NPC with the hologram
 * flag. A view-distance task is added when needed. The static fields read Main.plugin when the
 * class loads, so the plugin must be set before HDUtil is first used.
 */
package net.draritia.npcutilities.hd;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;

import java.util.Collection;

import net.citizensnpcs.api.npc.NPC;
import net.draritia.npcutilities.ConfigUtil;
import net.draritia.npcutilities.Main;
import net.draritia.npcutilities.NPCs;

import org.bukkit.Location;

public class HDUtil {
	static Main plugin=Main.plugin;
	/**
	 * The plug-in's holograms, read again by deregisterHolograms at each call.
	 */
	static Collection<Hologram> Holograms = HologramsAPI.getHolograms(plugin);
	                              
	public static boolean creatHDNPC(NPCs npcu) {
		NPC npc=npcu.getNPC();
		Location loc = npc.getStoredLocation();
		Hologram h =HologramsAPI.createHologram(plugin, loc);
		VisibilityManager vis = h.getVisibilityManager();
		// A positive view distance hides the hologram by default and lets HDTask reveal it,
		// running at once and then every 10 ticks. Otherwise every player sees it.
		if(npcu.getHViewDistance()>0){
			vis.setVisibleByDefault(false);
			plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new HDTask(h, npc.getId()), 0, 10);
		}
		else{
			vis.setVisibleByDefault(true);
		}
		h.appendTextLine(npcu.getHText());
		return true;
	}
	
	public static boolean registerHolograms() {
		for(String s : ConfigUtil.getNPCs().getKeys(false)) {
			int id = ConfigUtil.StringToInt(s);
			// Keys for which StringToInt returns -1 are skipped.
			if(id!=-1) {
				NPCs npcu = new NPCs(id);
				// NPCs absent from the registry get no hologram, since creatHDNPC needs its
				// location.
				if(npcu.getHBoolean()&&npcu.getNPC()!=null) {
					creatHDNPC(npcu);
				}
			}
		}
		return true;
	}
	public static boolean deregisterHolograms() {
		// Reads the collection again, because the snapshot taken at class load may not hold
		// holograms created since.
		Holograms = HologramsAPI.getHolograms(plugin);
		// Returns false only when there was nothing to delete.
		if(Holograms.isEmpty()) {
			return false;
		}
		for(Hologram h : Holograms) {
			h.delete();
		}
		return true;
	}
	

}
