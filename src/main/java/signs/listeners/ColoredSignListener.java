/*
 * Lets players with a configured permission type color codes on signs using a configured pattern
 * in place of the section sign, while a second configured pattern stays as literal text.
 */
package signs.listeners;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

import signs.config.Configurations;

public class ColoredSignListener implements Listener{
	/**
	 * These are read once, when the listener is built, so later config changes are not seen.
	 */
	String perm;
	String replace;
	String notReplace;
	
	public ColoredSignListener(){
		FileConfiguration cfg = Configurations.CONFIG.getConfig();
		perm = cfg.getString("ColoredSignListener.permission");
		replace = cfg.getString("ColoredSignListener.replace");
		// doNotReplace is converted the same way because lines are matched after conversion; with
		// replace "&" and doNotReplace "&&", a typed "&&" becomes "§§" and then "&".
		notReplace = cfg.getString("ColoredSignListener.doNotReplace").replaceAll(replace, "§");
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e){
		if(e.getPlayer().hasPermission(perm)){
				e.setLine(0, e.getLine(0).replaceAll(replace, "§").replaceAll(notReplace, replace));
				e.setLine(1, e.getLine(1).replaceAll(replace, "§").replaceAll(notReplace, replace));
				e.setLine(2, e.getLine(2).replaceAll(replace, "§").replaceAll(notReplace, replace));
				e.setLine(3, e.getLine(3).replaceAll(replace, "§").replaceAll(notReplace, replace));
		}
	}

}
