package net.draritia.npcutilities;

import static net.draritia.npcutilities.TestServer.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandsTest {
	
	static String savesAtStart;
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(null, "Citizens");
		// start deleted saves.yml beforehand, so this is exactly what the plug-in wrote while
		// enabling.
		savesAtStart = Files.readString(TestServer.SAVES.toPath());
		run("npc Bob world 0 64 0", "npc Ann world 9 64 0", "npc Cid world 9 64 9", "join Steve world 0 64 0");
	}
	
	@Test
	public void enablingCreatesSaves() throws Exception {
		assertEquals("NPCs: {}\n", savesAtStart);
	}
	
	@Test
	public void noSubCommandGivesHelpAndUsage() throws Exception {
		String out = run("npcu");
		assertTrue(out, out.contains("[CONSOLE] Aliases: [nu, npcu, npcutilities]\n[CONSOLE] Usage: /npcu {argument}"));
		assertTrue(out, out.contains("[CONSOLE] /npcu addNPC <id> <cmd> <right|left|both>"));
	}
	
	@Test
	public void playerWithoutPermissionIsRefused() throws Exception {
		String out = run("as Steve nu reload");
		assertTrue(out, out.contains("[Steve] You don't have permission to execute this command!"));
		assertFalse(out, out.contains("reloaded"));
	}
	
	@Test
	public void addNPC() throws Exception {
		String out = run("npcu addNPC 0 say{_}Hi{_}{player} right");
		assertTrue(out, out.contains("[CONSOLE] The NPC Bob has been successfully added the command(s):\n[CONSOLE] - say Hi {player}"));
		YamlConfiguration saves = YamlConfiguration.loadConfiguration(TestServer.SAVES);
		assertEquals("RIGHT", saves.getString("NPCs.0.ClickType"));
		assertEquals(List.of("say Hi {player}"), saves.getStringList("NPCs.0.Commands"));
		// Failures in turn: an id that is not a number, an id with no NPC (only 0 to 2 exist), an
		// unknown click type, and id 0, which was added above.
		assertTrue(run("npcu addNPC x say right").contains("x is not a valid number!"));
		assertTrue(run("npcu addNPC 7 say right").contains("No NPC could be found with an id of 7!"));
		assertTrue(run("npcu addNPC 1 say middle").contains("ClickType middle is not valid!"));
		assertTrue(run("npcu addNPC 0 say left").contains("The NPC id 0 Already exists in the config!"));
		TestServer.SAVES.delete();
		// A folder where saves.yml belongs makes the save fail and be logged as SEVERE; deleting
		// the empty folder afterwards lets later saves write the file again.
		TestServer.SAVES.mkdir();
		assertTrue(run("npcu addNPC 1 say left").contains("[SEVERE] [NPCUtilities] Could not save the saves to"));
		TestServer.SAVES.delete();
	}
	
	@Test
	public void removeNPC() throws Exception {
		run("npcu addNPC 1 say left");
		assertTrue(run("npcu removeNPC 1").contains("The NPC Ann has been successfully removed from the config!"));
		assertEquals(null, YamlConfiguration.loadConfiguration(TestServer.SAVES).get("NPCs.1"));
		assertTrue(run("npcu removeNPC").contains("You must provide an NPC id for this command!"));
		assertTrue(run("npcu removeNPC 1").contains("The NPC id 1 does not exist in the config!"));
	}
	
	@Test
	public void reloadConfigReadsEditedSaves() throws Exception {
		// Id 7 has no NPC, so it can reach the completion only from the reloaded file; the
		// trailing space gives an empty last argument to complete.
		TestServer.write("NPCs:\n  '7':\n    ClickType: LEFT\n");
		assertTrue(run("npcu reloadConfig").contains("The saves config has been successfully reloaded"));
		assertEquals("[7]\n", run("tab console npcu removeNPC "));
	}
	
	@Test
	public void reloadLeavesOneListener() throws Exception {
		run("npcu addNPC 2 say{_}once right");
		assertTrue(run("npcu reload").contains("[CONSOLE] NPCUtilities v1.0 has been successfully reloaded"));
		String out = run("right Steve 2");
		// Splitting on the log line gives one more piece than the line occurs, so this needs
		// exactly one run for the two events of the right click.
		assertEquals(out, 1, out.split("Steve issued server command: /say once").length - 1);
	}
	
	@Test
	public void tabCompletesEachArgument() throws Exception {
		assertEquals("[addNPC, removeNPC, reload, reloadConfig]\n", run("tab console npcu "));
		assertEquals("[0, 1, 2]\n", run("tab console npcu addNPC "));
		// The third argument completes to the online players' names.
		assertEquals("[Steve]\n", run("tab console npcu addNPC 0 "));
		assertEquals("[RIGHT, LEFT, BOTH]\n", run("tab console npcu addNPC 0 say "));
		// Steve, who is not op, gets player names instead of the sub-commands.
		assertEquals("[Steve]\n", run("tab Steve npcu "));
	}
	
}
