package net.draritia.npcutilities;

import static net.draritia.npcutilities.TestServer.run;
import static net.draritia.npcutilities.TestServer.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClicksTest {
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(null, "Citizens");
		// The registry numbers NPCs from 0 in creation order, so Bob is 0 and Fay is 5.
		run("npc Bob world 0 64 0", "npc Ann world 9 64 0", "npc Cid world 9 64 9", "npc Dan world 0 64 9", "npc Eve world 0 0 0", "npc Fay world 0 0 0", "join Steve world 0 64 0");
	}
	
	@Test
	public void clicksRunCommandsOfTheirClickType() throws Exception {
		// {_} stands for a space, {player} becomes the clicker's name, and console: has the
		// console run the command.
		run("npcu addNPC 0 say{_}Hi{_}{player} right", "npcu addNPC 1 console:say{_}Bye{_}{player} left");
		String out = run("right Steve 0");
		// A right click fires two events, yet /say runs once; the server has no say command, hence
		// Unknown command.
		assertEquals(out, "Steve issued server command: /say Hi Steve\n[Steve] Unknown command\n", out);
		assertEquals("", run("left Steve 0", "right Steve 1"));
		assertTrue(run("left Steve 1").startsWith("CONSOLE issued server command: /say Bye Steve\n"));
	}
	
	@Test
	public void npcAfterNonNumericKeyIsFound() throws Exception {
		write("NPCs:\n  abc: 1\n  '2':\n    ClickType: LEFT\n    Commands: [say two]\n");
		run("npcu reloadConfig");
		assertTrue(run("left Steve 2").contains("/say two"));
	}
	
	@Test
	public void clicksReadReloadedSaves() throws Exception {
		run("npcu addNPC 3 say{_}old left", "left Steve 3");
		write("NPCs:\n  '3':\n    ClickType: LEFT\n    Commands: [say new]\n");
		run("npcu reloadConfig");
		assertTrue(run("left Steve 3").contains("/say new"));
	}
	
	@Test
	public void addAfterDeletedSavesIsWritten() throws Exception {
		TestServer.SAVES.delete();
		run("npcu reloadConfig", "npcu addNPC 4 say{_}x both");
		assertEquals(List.of("say x"), YamlConfiguration.loadConfiguration(TestServer.SAVES).getStringList("NPCs.4.Commands"));
	}
	
	@Test
	public void clickNeedsTheNPCsPermissions() throws Exception {
		write("NPCs:\n  '5':\n    ClickType: RIGHT\n    Commands: [say secret]\n    Permissions: [npc.use]\n");
		run("npcu reloadConfig", "join Alex world 0 64 0", "op Alex");
		assertFalse(run("right Steve 5").contains("/say secret"));
		assertTrue(run("right Alex 5").contains("Alex issued server command: /say secret"));
	}
	
}
