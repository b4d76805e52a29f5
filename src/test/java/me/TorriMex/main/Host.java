package me.TorriMex.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import console.Console;

/**
 * Runs the plugin on the stand-in server as the console host does, in a server folder emptied
 * before each test, and hands it console lines.
 */
abstract class Host {
	static final File FOLDER = new File("plugins/LeakyFloor");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	@BeforeEach
	void emptyServerFolder() throws IOException {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
	}

	/**
	 * Enables the plugin and returns what that printed.
	 */
	String enable() throws Exception {
		out.reset();
		console = new Console(new PrintStream(out, true, "UTF-8"));
		console.getServer().load(new File(System.getProperty("plugin.classes")));
		return out.toString("UTF-8");
	}

	void stop() {
		console.getServer().stop();
	}

	/**
	 * Runs the lines and returns what they printed.
	 */
	String run(String... lines) throws UnsupportedEncodingException {
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		return out.toString("UTF-8");
	}

	static String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(FOLDER, file).toPath()), StandardCharsets.UTF_8);
	}

	static void write(String file, String text) throws IOException {
		FOLDER.mkdirs();
		Files.write(new File(FOLDER, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static void assertHas(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), "no \"" + part + "\" in:\n" + text);
		}
	}

	/**
	 * Enables the plugin and sets up arena a1: a floor of lime clay at y 64 from 0,0 to 1,1, the
	 * lobby at 10 65 10, the spawn at 1.5 65 1.5 facing yaw 90 pitch 10, Min 2, Max 4, YLose 60.
	 */
	void arena() throws Exception {
		enable();
		run("op Admin", "block 0 64 0 STAINED_CLAY 5", "block 1 64 0 STAINED_CLAY 5", "block 0 64 1 STAINED_CLAY 5", "block 1 64 1 STAINED_CLAY 5",
				"Admin: /lkf create a1", "move Admin 10 65 10", "Admin: /lkf setlobby a1", "move Admin 1.5 65 1.5 90 10", "Admin: /lkf setspawn a1",
				"Admin: /lkf setmin a1 2", "Admin: /lkf setmax a1 4", "Admin: /lkf setlose a1 60");
	}

	/**
	 * Alice (three diamonds in slot 0, standing at 20 70 20) and Bob join a1 and wait in the lobby.
	 */
	String lobby(String... bobPermissions) throws Exception {
		return run("player Alice leakyfloor.join leakyfloor.start leakyfloor.stats", "player Bob leakyfloor.join " + String.join(" ", bobPermissions),
				"give Alice 0 DIAMOND 3", "move Alice 20 70 20", "Alice: /lkf join a1", "Bob: /lkf join a1", "tick 6");
	}

	/**
	 * The lobby, then Alice's start item: after the countdown and BeforeGameCD the game has started.
	 */
	void game(String... bobPermissions) throws Exception {
		lobby(bobPermissions);
		run("use Alice 4", "tick 300");
	}
}
