package net.draritia.npcutilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;

/**
 * Starts the stand-in server with the plug-in in target/classes, as the README's start command does
 * with its jar, and hands back what the console lines print.
 */
class TestServer {
	
	static final File SAVES = new File("target/NPCUtilities/saves.yml");
	static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	static Server server;
	
	/**
	 * Starts with the given saves.yml (none when null) and stand-in plug-ins.
	 */
	static String start(String saves, String... plugins) throws Exception {
		SAVES.delete();
		if (saves != null) {
			write(saves);
		}
		System.setOut(new PrintStream(OUT, true));
		server = new Server();
		server.load(new File("target/classes"), plugins);
		return run();
	}
	
	static String run(String... lines) throws Exception {
		for (String line : lines) {
			server.console(line);
		}
		String out = OUT.toString();
		OUT.reset();
		return out;
	}
	
	static void write(String saves) throws IOException {
		SAVES.getParentFile().mkdirs();
		Files.writeString(SAVES.toPath(), saves);
	}
	
}
