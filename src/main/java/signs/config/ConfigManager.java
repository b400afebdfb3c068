/*
 * Writes the defaults for config.yml (prefix, listener toggles and their colour settings) to disk.
 * read then copies the prefix into Main with '&' converted to '§'. setup must run before read.
 */
package signs.config;

import org.bukkit.configuration.file.FileConfiguration;

import signs.Main;

public class ConfigManager {
	
	public static void setup() {
		FileConfiguration cfg = Configurations.CONFIG.getConfig();
		
		cfg.addDefault("Prefix", "&8[&aSigns&8] ");
		
		cfg.addDefault("ColoredSignListener.active", true);
		cfg.addDefault("ColoredSignListener.permission", "Signs.useColor");
		cfg.addDefault("ColoredSignListener.replace", "&");
		cfg.addDefault("ColoredSignListener.doNotReplace", "%&%");
		
		cfg.addDefault("SignClickListener.active", true);
	
		Configurations.CONFIG.saveConfig();
	}
	
	public static void read() {
		FileConfiguration cfg = Configurations.CONFIG.getConfig();
		
		Main.prefix = cfg.getString("Prefix").replaceAll("&", "§");
	}
	
}
