/*
 * Starts the server with no saves.yml and HolographicDisplays but not Citizens, then checks the
 * plug-in's warning and that /npcu is then an unknown command.
 */
package net.draritia.npcutilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NoCitizensTest {
	
	@Test
	public void startWithoutCitizensDisablesThePlugin() throws Exception {
		assertEquals("[WARNING] [NPCUtilities] Deppendency Citizens is not enabled or can not be found! Disabling NPCUtilities.\n", TestServer.start(null, "HolographicDisplays"));
		assertEquals("CONSOLE issued server command: /npcu\n[CONSOLE] Unknown command\n", TestServer.run("npcu"));
	}
	
}
