package net.draritia.npcutilities;

import static net.draritia.npcutilities.TestServer.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The tests run in name order, as reload numbers the holograms anew.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HologramsTest {
	
	static String enable;
	
	@BeforeClass
	public static void start() throws Exception {
		// NPC 2's hologram is disabled, and NPC 3's sets only Enable.
		TestServer.start("NPCs:\n"
				+ "  '0': {Holograms: {Enable: true, Text: Shop, ViewDistance: 5}}\n"
				+ "  '1': {Holograms: {Enable: true, Text: Bank, ViewDistance: 5}}\n"
				+ "  '2': {Holograms: {Enable: false, Text: Hidden}}\n"
				+ "  '3': {Holograms: {Enable: true}}\n", "Citizens", "HolographicDisplays");
		// Citizens has the NPCs only now, so reload enables the plug-in again with them
		enable = run("npc A world 0 64 0", "npc B world 100 64 0", "npc C world 50 64 0", "npc D world 0 64 50", "npcu reload");
	}
	
	@Test
	public void a_enabledNPCsGetHologramsWithText() {
		// Holograms 1 to 3 belong to NPCs A, B and D: C's is disabled, so none is made for it, and
		// D's, without Text, shows Insert Text and is visible by default.
		assertTrue(enable, enable.contains("hologram 1 created at Location[world=World[name=world], x=0.0, y=64.0, z=0.0]\nhologram 1 hidden by default\nhologram 1 text: Shop\n"));
		assertTrue(enable, enable.contains("hologram 2 created at Location[world=World[name=world], x=100.0, y=64.0, z=0.0]"));
		assertTrue(enable, enable.contains("hologram 3 visible by default\nhologram 3 text: Insert Text\n"));
		assertFalse(enable, enable.contains("hologram 4"));
	}
	
	@Test
	public void b_eachHologramFollowsItsOwnNPC() throws Exception {
		// Steve, 1 block from A and within view distance 5, sees hologram 1 after 20 ticks; moved
		// to 1 block from B, he loses 1 and gets 2.
		assertEquals("hologram 1 shown to Steve\n", run("join Steve world 1 64 0", "tick 20"));
		assertEquals("hologram 1 hidden from Steve\nhologram 2 shown to Steve\n", run("join Steve world 100 64 1", "tick 20"));
	}
	
	@Test
	public void c_reloadLeavesOneHologramEach() throws Exception {
		String out = run("npcu reload");
		// Reload deletes 1 to 3 and makes 4 to 6; no hologram 7 shows that only three new ones
		// were made.
		assertTrue(out, out.startsWith("CONSOLE issued server command: /npcu reload\nhologram 1 deleted\nhologram 2 deleted\nhologram 3 deleted\nhologram 4 created"));
		assertFalse(out, out.contains("hologram 7"));
	}
	
}
