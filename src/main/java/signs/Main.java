/*
 * Starts the Signs plugin by timing and logging three stages to the console, in a fixed order:
 * utilities, then listeners, then commands. The utility stage must run first. It sets the plugin
 * name that the config files' paths are built from, creates the shared click map, writes config
 * defaults and reads the prefix. Listeners and the SignEdit command are only registered when their
 * config flags are true. The plugin instance is handed to them so they can reach the click map.
 */
package signs;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_10_R1.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

import signs.commands.SignEdit;
import signs.config.ConfigManager;
import signs.config.Configurations;
import signs.exception.FormattedException;
import signs.listeners.ColoredSignListener;
import signs.listeners.SignClickListener;

public class Main extends JavaPlugin {

	public static String PLUGIN_NAME = "Signs";
	/**
	 * Holds a default until ConfigManager.read replaces it with the configured prefix, so the
	 * first "Loading Utils" console messages still show this default.
	 */
	public static String prefix = "§8[§aSigns§8] ";
	
	/**
	 * Pending sign edits keyed by player name; SignEdit fills it when onlyChangeOnClick is active,
	 * and SignClickListener receives the plugin that owns it.
	 */
	public HashMap<String, SignLine> click;

	@Override
	public void onEnable() {
		long time = System.currentTimeMillis();
		sendMessage(prefix + "§9Load §8| §9Loading Plugin...");
		
		sendMessage(prefix + "§9Load §8| §9Loading Utils...");
		long t1 = System.currentTimeMillis();
		loadUtils();
		long t2 = System.currentTimeMillis() - t1;
		sendMessage(prefix + "§aDone §8| §aDone loading Utils! §8[§6" + t2 + " ms§8]");
		
		sendMessage(prefix + "§9Load §8| §9Loading Listeners...");
		t1 = System.currentTimeMillis();
		loadListeners();
		t2 = System.currentTimeMillis() - t1;
		sendMessage(prefix + "§aDone §8| §aDone loading Listeners! §8[§6" + t2 + " ms§8]");
		
		sendMessage(prefix + "§9Load §8| §9Loading Commands...");
		t1 = System.currentTimeMillis();
		loadCommands();
		t2 = System.currentTimeMillis() - t1;
		sendMessage(prefix + "§aDone §8| §aDone loading Commands! §8[§6" + t2 + " ms§8]");
		
		t2 = System.currentTimeMillis() - time;
		sendMessage(prefix + "§aDone §8| §aDone loading Plugin... §8[§6" + t2 + " ms§8]");
	}

	private void sendMessage(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}
	
	private void loadCommands() {
		try {
			FileConfiguration cfg = Configurations.COMMANDS.getConfig();
			// The server's command map is read from CraftServer's private field by reflection, so
			// the command can be registered at runtime under a configured name.
			Field f = CraftServer.class.getDeclaredField("commandMap");
			f.setAccessible(true);
			CommandMap cmap = (CommandMap) f.get(Bukkit.getServer());
			
			// The usageprefix value is the fallback prefix passed to the command map, and the
			// usage value becomes the command's name.
			if(cfg.getBoolean("SignEdit.active"))
				cmap.register(cfg.getString("SignEdit.usageprefix"), new SignEdit(cfg.getString("SignEdit.usage"), this));
		} catch (Exception ex) {
			FormattedException.printStackTrace(ex);
		}
	}
	
	private void loadListeners() {
		if(Configurations.CONFIG.getConfig().getBoolean("ColoredSignListener.active"))
			Bukkit.getPluginManager().registerEvents(new ColoredSignListener(), this);
		if(Configurations.CONFIG.getConfig().getBoolean("SignClickListener.active"))
			Bukkit.getPluginManager().registerEvents(new SignClickListener(this), this);
	}
	
	private void loadUtils() {
		// Must be set before Configurations is first touched, because both enum constants build
		// their file paths from PLUGIN_NAME when the enum initialises.
		PLUGIN_NAME = this.getDescription().getName();
		click = new HashMap<>();
		// Defaults are added and saved before read, so the Prefix key has a value even on a fresh,
		// empty config.yml.
		ConfigManager.setup();
		SignEdit.setup();
		ConfigManager.read();
	}
	
}
