// Stand-in for the Bukkit server API.
package org.bukkit.command;

public interface CommandMap {

	boolean register(String fallbackPrefix, Command command);

	boolean dispatch(CommandSender sender, String commandLine);
}
