package net.draritia.npcutilities;

/**
 * Class that allows developers to determine with ClickTypes to execute commands on
 * 
 *
 */
public enum Click {
	// Right click of NPC
	RIGHT,
	// Left click of NPC
	LEFT,
	// Right or Left click of NPC
	BOTH;
}
