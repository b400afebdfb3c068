/*
 * Provides one YAML file per constant, under plugins/<plugin name>/. Each file is created empty if
 * absent and loaded once when the enum initialises. copyDefaults is enabled, so defaults added
 * later are written out on the next saveConfig. Every caller shares the same loaded configuration
 * object.
 */
package signs.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import signs.Main;
import signs.exception.FormattedException;

public enum Configurations {

	CONFIG("config.yml"),
	COMMANDS("commands.yml");
	
	private File cfgfile;
	private FileConfiguration cfg;
	
	private Configurations(String path) {
		mkdir();
		// The path is relative to the server's working directory and uses Main.PLUGIN_NAME as it
		// stands at enum initialisation.
		cfgfile = new File("plugins/" + Main.PLUGIN_NAME + "/" + path);
		if(!cfgfile.exists())
			try { cfgfile.createNewFile(); } catch (Exception ex) { FormattedException.printStackTrace(ex); }
		cfg = YamlConfiguration.loadConfiguration(cfgfile);
		cfg.options().copyDefaults(true);
	}
	
	public FileConfiguration getConfig() {
		return cfg;
	}
	
	public void saveConfig() {
		try { cfg.save(cfgfile); } catch (Exception ex) { FormattedException.printStackTrace(ex); }
	}
	
	/**
	 * Uses mkdir rather than mkdirs, so only the last path element is created.
	 */
	private void mkdir() {
		File dir = new File("plugins/" + Main.PLUGIN_NAME);
		if(dir.exists())	return;
		dir.mkdir();
	}
	
}
