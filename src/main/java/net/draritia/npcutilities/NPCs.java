package net.draritia.npcutilities;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.configuration.ConfigurationSection;

/**
 * npcs and Registery are static and shared; each instance keeps its own id.
 */
public class NPCs {
	
	private int ID = -1;
	/**
	 * Read again by each new NPCs, so that it follows ConfigUtil.reloadSaves.
	 */
	private static ConfigurationSection npcs = ConfigUtil.getNPCs();
	private static NPCRegistry Registery = CitizensAPI.getNPCRegistry();
	
	/**
	 * An id not in the config leaves ID at -1.
	 */
	public NPCs(int id) {
		npcs = ConfigUtil.getNPCs();
		// Only set the id if the id is present in the save config
		if (ConfigUtil.isInNPCs(id)) {
			ID = id;
		}
	}
	
	// Returns true if the id is a valid NPC
	private boolean isNPC() {
		// Variable to get the NPC with the id
		NPC npc = Registery.getById(ID);
		// Check if the id corresponds to an NPC in Citizens
		if (npc == null) {
			return false;
		} else {
			return true;
		}
	}
	
	// Returns the NPC from Citizens using the id
	public NPC getNPC() {
		// Check if the id corresponds to an NPC in Citizens
		if (isNPC()) {
			// Variable to get the NPC with the id
			NPC npc = Registery.getById(ID);
			return npc;
		}
		return null;
	}
	
	// Returns the Click enum type from the NPCs
	public Click getClickType() {
		// -1 means no accepted id yet.
		if (ID == -1) return null;
		// Get the current click type of the NPC
		if (npcs.get(ID + "." + "ClickType") == null) {
			// A missing click type defaults to RIGHT in memory; this method does not save the
			// file.
			npcs.set(ID + "." + "ClickType", Click.RIGHT.toString());
		}
		Click ct;
		// Check if the clicktype is a valid ClickType
		try {
			// Matching is case-insensitive, e.g. "both" becomes BOTH; an unknown value is replaced
			// with RIGHT.
			ct = Click.valueOf(npcs.getString(ID + "." + "ClickType").toUpperCase());
		} catch (IllegalArgumentException e) {
			npcs.set(ID + "." + "ClickType", Click.RIGHT.toString());
			ct = Click.RIGHT;
		}
		return ct;
	}
	
	// Returns all the command(s) of an NPC
	public List<String> getCommands() {
		// Variable of the list of commands to execute
		List<String> cmds = npcs.getStringList(ID + "." + "Commands");
		// Check if the commands actually exist in the NPCs save; getStringList gives an empty list
		// when they don't
		if (npcs.get(ID + "." + "Commands") == null) {
			// Generate a new list
			List<String> newlist = new ArrayList<String>();
			// Add a default command as an example for the user
			newlist.add("say Hello world!");
			// Save the list of commands to the save file
			npcs.set(ID + "." + "Commands", newlist);
			ConfigUtil.saveSaves();
		}
		return cmds;
	}
	
	// Returns all the permission(s) that the player must have
	public List<String> getPermissions() {
		// Variable of the list of permissions
		List<String> perms = npcs.getStringList(ID + "." + "Permissions");
		// Check if the permissions actually exist in the NPCs save
		if (npcs.get(ID + "." + "Permissions") == null) {
			// Generate a new list
			List<String> newlist = new ArrayList<String>();
			// Save the list of permissions to the save file
			npcs.set(ID + "." + "Permissions", newlist);
			ConfigUtil.saveSaves();
		}
		return perms;
	}
	
	// Returns the holograms section from the NPC
	private ConfigurationSection getHolograms() {
		// The holograms section sits under the id path, e.g. "7.Holograms".
		ConfigurationSection holograms = npcs.getConfigurationSection(ID + "." + "Holograms");
		if (holograms == null) {
			List<String> list = new ArrayList<String>();
			// Creates a default section with ViewDistance 0 and an empty Hologram list.
			npcs.set(ID +".Holograms.ViewDistance", 0);
			npcs.set(ID +".Holograms.Hologram", list);
			ConfigUtil.saveSaves();
			holograms = npcs.getConfigurationSection(ID + "." + "Holograms");
		}
		return holograms;
	}
	
	// Returns the distance the player must be away from the NPCs to view their holograms
	public int getHViewDistance() {
		// getInt yields 0 when ViewDistance is missing or not a number.
		int dis = getHolograms().getInt("ViewDistance");
		if (getHolograms().getString("ViewDistance") == null) {
			getHolograms().set("ViewDistance", 0);
			ConfigUtil.saveSaves();
		}
		// Negative distances are rewritten as 0 in the saves file.
		if (dis < 0) {
			getHolograms().set("ViewDistance", 0);
			ConfigUtil.saveSaves();
		}
		return dis;
	}
	
	// Returns the holograms text above an NPC
	public String getHText() {
		String hologram = getHolograms().getString("Text");
		if (hologram == null) {
			hologram = "Insert Text";
			getHolograms().set("Text", hologram);
			ConfigUtil.saveSaves();
		}
		return hologram;
	}
	
	// Returns the true or false for determining if a hologram is enabled or not
	public boolean getHBoolean() {
		// getBoolean yields false when Enable is missing, and a missing Enable is then written as
		// false.
		boolean enable = getHolograms().getBoolean("Enable");
		if (getHolograms().getString("Enable") == null) {
			getHolograms().set("Enable", false);
			ConfigUtil.saveSaves();
		}
		return enable;
	}
	
}
