/*
 * Finishes a pending sign edit: when a player with an entry in the plugin's click map right-clicks
 * a sign, the stored line and text are written to it and the entry is removed. A click on any
 * other block may cancel the edit, depending on config.
 */
package signs.listeners;

import java.util.regex.Matcher;

import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import signs.Main;
import signs.config.Configurations;

public class SignClickListener implements Listener{

	Main plugin;

	public SignClickListener(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * A config value of "none" in any case suppresses the message; otherwise "&" becomes "§" and
	 * "%prefix%" becomes the plugin prefix.
	 */
	private void sendMessage(CommandSender sender, String message){
		if(!message.equalsIgnoreCase("none")){
			sender.sendMessage(message.replaceAll("&", "§").replaceAll("%prefix%", Main.prefix));
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
	
		try {
			
			if(e.getAction() != Action.RIGHT_CLICK_BLOCK){
				return;
			}
	
			if(plugin.click.containsKey(e.getPlayer().getName())){
				if(e.getClickedBlock() instanceof Sign || e.getClickedBlock().getState() instanceof Sign){
					int numb = plugin.click.get(e.getPlayer().getName()).getLine();
					String text = plugin.click.get(e.getPlayer().getName()).getText();
					Sign s = (Sign)e.getClickedBlock().getState();
					// numb is used as the sign's line index; if setLine throws, the catch below
					// swallows it and the entry stays.
					s.setLine(numb, text);
					// update() writes the changed state back to the world; without it the new text
					// is not applied.
					s.update();
					// quoteReplacement stops "$" and "\" in the text from being read as group
					// references.
					sendMessage(e.getPlayer(), Configurations.COMMANDS.getConfig().getString("SignEdit.messages.success").replaceAll("%line%", Matcher.quoteReplacement(text)));
					// The entry is removed only after success, so each pending edit is applied
					// once.
					plugin.click.remove(e.getPlayer().getName());
				}else{
					if(Configurations.COMMANDS.getConfig().getBoolean("SignEdit.onlyChangeOnClick.cancelWhenClickNotValidBlock")){
						plugin.click.remove(e.getPlayer().getName());
						sendMessage(e.getPlayer(), Configurations.COMMANDS.getConfig().getString("SignEdit.messages.cancelChange"));
					}
				}
			}
			
		} catch (Exception e1) {

		}
	}
}
