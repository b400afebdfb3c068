// Stand-in for the Bukkit server API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {

	private final Map<String, Command> known = new HashMap<>();

	@Override
	public boolean register(String fallbackPrefix, Command command) {
		List<String> labels = new ArrayList<>(command.getAliases());
		labels.add(command.getName());
		for(String label : labels) {
			known.put(label.toLowerCase(), command);
			known.put((fallbackPrefix + ":" + label).toLowerCase(), command);
		}
		return true;
	}

	@Override
	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] args = commandLine.split(" ");
		Command command = known.get(args[0].toLowerCase());
		if(command == null) {
			// Bukkit's map just returns false; the message comes from its server.
			sender.sendMessage("Unknown command \"" + args[0] + "\".");
			return false;
		}
		return command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
	}
}
