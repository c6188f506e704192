/*
 * Runs the stub server end to end on the compiled plug-in: four players join, Alice sends one chat
 * line, and the test compares every line printed to standard output. Each expected line is one
 * recipient's "name <- text", so the server's own "<Alice> ..." copy must not appear.
 */
package me.EvbeNo.ChatEXT;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	/**
	 * Bob is exactly 100 blocks from Alice (60 by 80) and Carol about 100.6 (61 by 80), which
	 * splits the local-chat cases; Dave is in another world.
	 */
	private static final String JOIN = "join Alice world 0 64 0\njoin Bob world 60 64 80\n"
			+ "join Carol world 61 64 80\njoin Dave nether 0 64 0\n";

	private static String chat(String message) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream((JOIN + "chat Alice " + message + "\n").getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			Server.main(new String[] {"target/classes"});
		} finally {
			// Restored even if main throws, so a failing test leaves console output working.
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private static String sent(String line, String... players) {
		StringBuilder lines = new StringBuilder();
		for (String player : players) {
			lines.append(player).append(" <- ").append(line).append('\n');
		}
		return lines.toString();
	}

	@Test
	public void plainChatReachesEveryoneOnceWithColoursAndUuid() throws Exception {
		String line = "Alice§r: §aHi & " + UUID.nameUUIDFromBytes("Alice".getBytes(StandardCharsets.UTF_8));
		assertEquals(sent(line, "Alice", "Bob", "Carol", "Dave"), chat("&aHi '&' UUID"));
	}

	@Test
	public void localChatReachesOnlyTheSameWorldWithin100Blocks() throws Exception {
		assertEquals(sent("[LocalChat]Alice:  hi", "Alice", "Bob"), chat("@l hi"));
	}

	@Test
	public void worldChatReachesOnlyTheSameWorld() throws Exception {
		assertEquals(sent("[WorldChat]Alice:  hi", "Alice", "Bob", "Carol"), chat("@w hi"));
	}

	@Test
	public void otherAtMessageReachesNoOne() throws Exception {
		assertEquals("", chat("@x hi"));
	}
}
