// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	public PluginDescriptionFile getDescription() {
		// Reread per call; Bukkit caches it.
		return new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	}
}
