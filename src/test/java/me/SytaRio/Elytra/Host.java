package me.SytaRio.Elytra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import standin.Console;

/**
 * Starts the stand-in server as its console does, on a fresh plugins folder, and runs console
 * lines through it.
 */
public class Host {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Console console;

	/**
	 * Pairs of file name and text, written to plugins/Elytra before the start.
	 */
	public Host(String... files) throws Exception {
		if (Files.exists(Path.of("plugins"))) {
			Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		for (int i = 0; i < files.length; i += 2) {
			Files.createDirectories(Path.of("plugins/Elytra"));
			Files.writeString(Path.of("plugins/Elytra", files[i]), files[i + 1]);
		}
		console = new Console(new File(System.getProperty("plugin")), new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	/**
	 * What the lines printed, colour codes left out.
	 */
	public String run(String... lines) {
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		return out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	public static void has(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), "no '" + part + "' in:\n" + text);
		}
	}

	public static void lacks(String text, String... parts) {
		for (String part : parts) {
			assertFalse(text.contains(part), "'" + part + "' in:\n" + text);
		}
	}

	public static String file(String name) throws IOException {
		Path path = Path.of("plugins/Elytra", name);
		return Files.exists(path) ? Files.readString(path) : "";
	}

	/**
	 * The op Op sets up a level with the setup items: spawn at 0.5 65 0.5, circles at x 10, 20
	 * (boost) and 30, finish at x 40, all at y 70, and the sign on the stone at 0 65 -3, looked at
	 * with the yaw given after four diagonal looks and a click in the air. With yaw 0 the sign is at
	 * 0 65 -4.
	 */
	public String level(int yaw) {
		return run("join Op", "op Op", "Op move 0.5 65 0.5", "Op /elytra setup", "tick", "Op show", "Op rightclick",
				"Op move 10.5 70 0.5", "Op rightclick", "Op leftclick", "Op move 20.5 70 0.5", "Op hold 1", "tick", "Op show",
				"Op rightclick", "Op hold 0", "Op move 30.5 70 0.5", "Op rightclick", "block 10 69 0", "block 20 69 0",
				"tick", "Op show", "Op leftclick", "Op move 40.5 70 0.5", "tick", "Op show", "Op rightclick", "block 10 69 0",
				"set 0 65 -3 STONE", "tick", "Op show", "Op face 45 0", "Op rightclick 0 65 -3", "Op face 135 0",
				"Op rightclick 0 65 -3", "Op face 225 0", "Op rightclick 0 65 -3", "Op face -45 0", "Op rightclick 0 65 -3",
				"Op rightclick", "Op face " + yaw + " 0", "Op rightclick 0 65 -3");
	}
}
