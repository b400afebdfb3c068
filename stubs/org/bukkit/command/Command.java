// Stand-in for the Bukkit server API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return "";
	}

	public List<String> getAliases() {
		// Always empty here; Bukkit keeps settable aliases.
		return new ArrayList<>();
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
