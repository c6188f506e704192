/*
 * Checks how the plug-in's config.yml shapes chat by running the stub server with four joined
 * players and one or more chat lines from Alice, then comparing printed lines, the saved file and
 * logged messages. Each test starts with no config.yml and an empty log list, so a file saved by
 * one test cannot leak into the next.
 */
package me.EvbeNo.ChatEXT;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.junit.*;

public class MainTest {
	private static final File CONFIG = new File("plugins/ChatEXT/config.yml");
	private static final String ID = UUID.nameUUIDFromBytes("Alice".getBytes(StandardCharsets.UTF_8)).toString();
	/**
	 * Held in a static field because LogManager keeps loggers only weakly, so this logger and its
	 * filter survive until the plug-in asks for it by name.
	 */
	private static final Logger LOG = Logger.getLogger("ChatEXT");
	private static final List<String> LOGGED = new ArrayList<>();

	@Before
	public void firstStart() {
		CONFIG.delete();
		LOGGED.clear();
		// The filter records each message of the ChatEXT logger and returns true, because
		// ArrayList.add always does, so records are still published.
		LOG.setFilter(record -> LOGGED.add(record.getMessage()));
	}

	private static String chat(String... messages) throws Exception {
		StringBuilder input = new StringBuilder("join Alice world 0 64 0\njoin Bob world 60 64 80\n"
				+ "join Carol world 61 64 80\njoin Dave nether 0 64 0\n");
		for (String message : messages) {
			input.append("chat Alice ").append(message).append('\n');
		}
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.toString().getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			Server.main(new String[] {"target/classes"});
		} finally {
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
	public void firstStartWritesDefaultsAndFormatsPlainChatByChatstyle() throws Exception {
		// The %p and %r typed in the message stay literal; only the style's own %p, %r and %m are
		// filled.
		assertEquals(sent("Alice§r: §aHi & " + ID + " %p %r", "Alice", "Bob", "Carol", "Dave"), chat("&aHi '&' UUID %p %r"));
		// Defaults are written in full because no config.yml existed before this start.
		assertEquals("chatstyle: '%p%r: %m'\nchatstyletype: '[%t]%p: %m'\nconsoleuuid: true\n", Files.readString(CONFIG.toPath()));
		assertTrue(LOGGED.contains(ID));
	}

	@Test
	public void channelsAreFormattedByChatstyletype() throws Exception {
		assertEquals(sent("[LocalChat]Alice:  hi %t", "Alice", "Bob") + sent("[WorldChat]Alice:  hi %p", "Alice", "Bob", "Carol"),
				chat("@l hi %t", "@w hi %p"));
	}

	@Test
	public void ownersConfigIsHonouredAndDefaultsFillTheRest() throws Exception {
		CONFIG.getParentFile().mkdirs();
		// Leaves out chatstyletype, so the channel line must still use the default '[%t]%p: %m'.
		Files.writeString(CONFIG.toPath(), "chatstyle: '%p says %m'\nconsoleuuid: false\n");
		assertEquals(sent("Alice says hi", "Alice", "Bob", "Carol", "Dave") + sent("[WorldChat]Alice:  hi", "Alice", "Bob", "Carol"),
				chat("hi", "@w hi"));
		assertFalse(LOGGED.contains(ID));
	}
}
