package signs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_10_R1.CraftServer;
import org.bukkit.craftbukkit.v1_10_R1.CraftServer.CraftPlayer;

/** Starts the plugin as the stand-in server's start does, and plays its player. */
class Server {

	static final List<String> messages = new ArrayList<>();
	/**
	 * Messages are collected here rather than printed, so act can answer them.
	 */
	static final CraftPlayer player = new CraftPlayer("Steve") {
		@Override
		public void sendMessage(String message) {
			messages.add(message);
		}
	};
	/**
	 * Replaced by each start, so every test class gets its own server and command map.
	 */
	static CraftServer server;

	/** Writes plugins/Signs/config.yml and commands.yml as a user would (null: no file), then enables the plugin. */
	static void start(String config, String commands) throws Exception {
		write("config.yml", config);
		write("commands.yml", commands);
		server = CraftServer.start();
	}

	private static void write(String name, String text) throws Exception {
		Path file = Paths.get("plugins", "Signs", name);
		Files.createDirectories(file.getParent());
		// Deleted first so a file left by an earlier test class cannot carry over; null leaves no
		// file.
		Files.deleteIfExists(file);
		if(text != null)	Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	/** Input lines of the server's start; answers what the player was told, one message a line. */
	static String act(String... lines) {
		messages.clear();
		for(String line : lines)	server.act(player, line);
		return String.join("\n", messages);
	}

	/** A line typed on the console; answers what the console printed. */
	static String console(String line) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Without a leading slash the line goes to the console sender, which prints; System.out is
		// restored even if act throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			server.act(player, line);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8").trim();
	}

	static String line(int index) {
		// Reads the block faced now; any look or write replaces it with a blank one, and stone
		// fails the cast.
		return ((Sign) player.getTargetBlock(null, 0).getState()).getLine(index);
	}
}
