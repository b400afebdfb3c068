// Stand-in for the Bukkit server: enables the plugin that plugin.yml names, then plays one player from standard input.
package org.bukkit.craftbukkit.v1_10_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class CraftServer implements Server {

	private final SimpleCommandMap commandMap = new SimpleCommandMap();

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	private final PluginManager pluginManager = new PluginManager() {
		private final List<Consumer<Event>> handlers = new ArrayList<>();

		public void registerEvents(Listener listener, Plugin plugin) {
			// Only public methods are scanned, and handlers run in registration order; Bukkit also
			// finds non-public handlers and orders them by priority.
			for(Method m : listener.getClass().getMethods())
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1)
					handlers.add(event -> {
						if(m.getParameterTypes()[0].isInstance(event))
							try { m.invoke(listener, event); } catch (ReflectiveOperationException ex) { ex.printStackTrace(); }
					});
		}

		public void callEvent(Event event) {
			for(Consumer<Event> handler : handlers)	handler.accept(event);
		}
	};

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Makes plugins/ in the working directory, becomes Bukkit's server and enables the plugin that plugin.yml names. */
	public static CraftServer start() throws Exception {
		new File("plugins").mkdir();
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		((Plugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance()).onEnable();
		return server;
	}

	/** One line of input: /command, op, deop, look sign, look stone, write l1|l2|l3|l4, click, sign, or a console command. */
	public void act(CraftPlayer player, String line) {
		String word = line.split(" ")[0];
		switch(word) {
		case "op":
		case "deop":
			player.op = word.equals("op");
			break;
		case "look":
			player.target = new CraftBlock(line.equals("look sign") ? Material.SIGN_POST : Material.STONE);
			break;
		case "write":
			String[] lines = {"", "", "", ""};
			String[] typed = line.substring(5).trim().split("\\|", -1);
			System.arraycopy(typed, 0, lines, 0, Math.min(4, typed.length));
			player.target = new CraftBlock(Material.SIGN_POST);
			pluginManager.callEvent(new SignChangeEvent(player, lines));
			Sign sign = (Sign) player.target.getState();
			for(int i = 0; i < 4; i++)	sign.setLine(i, lines[i]);
			sign.update();
			// then prints its lines, as "sign" does
		case "sign":
			BlockState state = player.target.getState();
			if(!(state instanceof Sign))	System.out.println("You are not facing a sign.");
			else for(int i = 0; i < 4; i++)	System.out.println("line " + i + ": " + ((Sign) state).getLine(i));
			break;
		case "click":
			Action action = player.target.getType() == Material.AIR ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
			pluginManager.callEvent(new PlayerInteractEvent(player, action, player.target));
			break;
		default:
			if(line.startsWith("/"))	commandMap.dispatch(player, line.substring(1));
			else	commandMap.dispatch(console, line);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		CraftServer server = start();
		CraftPlayer player = new CraftPlayer(args.length > 0 ? args[0] : "Steve");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null; )
			if(!line.trim().isEmpty())	server.act(player, line.trim());
	}

	/** The one player; it starts without operator, facing air. */
	public static class CraftPlayer implements Player {
		private final String name;
		private boolean op;
		private Block target = new CraftBlock(Material.AIR);

		public CraftPlayer(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		/** No plugin declares its nodes here, so they are granted to operators only. */
		public boolean hasPermission(String name) {
			return op;
		}

		public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
			// Both arguments are ignored; Bukkit traces the line of sight up to maxDistance.
			return target;
		}
	}

	/** A block; a sign's state is a copy of its four lines that update() writes back. */
	private static class CraftBlock implements Block {
		private final Material type;
		private final String[] lines = {"", "", "", ""};

		CraftBlock(Material type) {
			this.type = type;
		}

		public Material getType() {
			return type;
		}

		public BlockState getState() {
			if(type != Material.SIGN_POST)	return () -> true;
			String[] copy = lines.clone();
			return new Sign() {
				public String getLine(int index) {
					return copy[index];
				}

				public void setLine(int index, String line) {
					copy[index] = line;
				}

				public boolean update() {
					System.arraycopy(copy, 0, lines, 0, 4);
					return true;
				}
			};
		}
	}
}
