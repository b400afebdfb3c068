/*
 * Provides the /signedit command, which writes text to one line of a sign. It reads every setting
 * and message from commands.yml, and setup must run before the command is constructed or executed.
 * The player gives a line number and text, and '&' style codes are turned into colour codes. The
 * text is then either written straight to the sign the player is looking at, or stored in the
 * plugin's click map to be applied on a later click.
 */
package signs.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import signs.Main;
import signs.SignLine;
import signs.config.Configurations;

@SuppressWarnings("deprecation")
public class SignEdit extends Command {
	
	/**
	 * Filled in the constructor from the configured aliases, with any "none" entry skipped, so a
	 * list holding only "none" gives no aliases.
	 */
	List<String> aliases;
	String description, permission;
	Main plugin;

	public SignEdit(String name, Main plugin) {
		super(name);
		this.plugin = plugin;
		aliases = new ArrayList<>();
		for(String s : Configurations.COMMANDS.getConfig().getStringList("SignEdit.aliases")) {
			if(s.equalsIgnoreCase("none"))	continue;
			aliases.add(s);
		}
		description = Configurations.COMMANDS.getConfig().getString("SignEdit.description");
		permission = Configurations.COMMANDS.getConfig().getString("SignEdit.permission");
	}

	@Override
	public String getDescription() {
		return description;
	}
	
	/**
	 * Builds a mutable list from the arguments so it can be given as a list default in the YAML
	 * config.
	 */
	private static List<String> toStringList(String... s) {
		List<String> ret = new ArrayList<>();
		for(String s2 : s)	ret.add(s2);
		return ret;
	}
	
	@Override
	public List<String> getAliases() {
		return aliases;
	}
	
	/********************************************************************************************************************************************
	 **
	 **            Config
	 **
	 ********************************************************************************************************************************************/
	
	public static void setup() {
		// Registers defaults for every key this command reads and saves them, so that missing keys
		// in commands.yml are filled in on disk.
		FileConfiguration cfg = Configurations.COMMANDS.getConfig();
		
		cfg.addDefault("SignEdit.active", true);
		cfg.addDefault("SignEdit.usage", "signedit");
		cfg.addDefault("SignEdit.usageprefix", Main.PLUGIN_NAME);
		cfg.addDefault("SignEdit.aliases", toStringList("sedit"));
		cfg.addDefault("SignEdit.description", "Allows you to edit the text on a sign");
		cfg.addDefault("SignEdit.permission", "Signs.edit");
		cfg.addDefault("SignEdit.startLine", 0);
		cfg.addDefault("SignEdit.radius", 4);
		cfg.addDefault("SignEdit.replace", "&");
		cfg.addDefault("SignEdit.doNotReplace", "%&%");
		cfg.addDefault("SignEdit.onlyChangeOnClick.active", false);
		cfg.addDefault("SignEdit.onlyChangeOnClick.cancelWhenClickNotValidBlock", true);
		cfg.addDefault("SignEdit.messages.noPermission", "&cYou do not have permission to execute this command!");
		cfg.addDefault("SignEdit.messages.console", "&cOnly players can use that command");
		cfg.addDefault("SignEdit.messages.invalidUsage", "&c/signedit edit <Line> <Text>");
		cfg.addDefault("SignEdit.messages.invalidLine", "&cThe line number you entered is not correct! Please choose one between 0 and 3");
		cfg.addDefault("SignEdit.messages.lineNotANumber", "&c%line% is not a number!");
		cfg.addDefault("SignEdit.messages.notLookingAtSign", "&cThe block in front of you is not a sign!");
		cfg.addDefault("SignEdit.messages.success", "%prefix%&aSuccess! You changed the line to %line%!");
		cfg.addDefault("SignEdit.messages.clickToChangeSign", "%prefix%Please click on a sign to change the line!");
		cfg.addDefault("SignEdit.messages.cancelChange", "%prefix%&cThis is not a sign! Operation cancelled!");
		
		Configurations.COMMANDS.saveConfig();
	}
	
	/********************************************************************************************************************************************
	 **
	 **            Sign Edit
	 **
	 ********************************************************************************************************************************************/
	
	private void sendMessage(CommandSender sender, String message) {
		// Setting a message to "none" in the config silences it. Otherwise '&' becomes '§' before
		// %prefix% is substituted.
		if(!message.equalsIgnoreCase("none"))
			sender.sendMessage(message.replaceAll("&", "§").replaceAll("%prefix%", Main.prefix));
	}
	
	/**
	 * Checks run in order: player only, then permission, then the "edit <line> <text...>" form.
	 * Each failure sends its configured message and still returns true.
	 */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		FileConfiguration cfg = Configurations.COMMANDS.getConfig();
		
		if (!(sender instanceof Player)) {
			sendMessage(sender, cfg.getString("SignEdit.messages.console"));
			return true;
		}

		if (!sender.hasPermission(permission)) {
			sendMessage(sender, cfg.getString("SignEdit.messages.noPermission"));
			return true;
		}

		if (args.length >= 3 && args[0].equalsIgnoreCase("edit")) {

			int numb = 0;
			try {
				numb = Integer.valueOf(args[1]);
				// The typed number is shifted by startLine into the sign's 0..3 index. For
				// example, with startLine 1, "edit 4 Hi" writes index 3, and "edit 0 Hi" gives -1
				// and the invalidLine message.
				numb = numb - cfg.getInt("SignEdit.startLine");
				if(numb < 0 || numb > 3) {
					sendMessage(sender, cfg.getString("SignEdit.messages.invalidLine"));
					return true;
				}
			} catch (Exception ex) {
				sendMessage(sender, cfg.getString("SignEdit.messages.lineNotANumber").replace("%line%", args[1]));
				return true;
			}

			Player p = (Player) sender;
			
			if(cfg.getBoolean("SignEdit.onlyChangeOnClick.active")) {
				String text = "";
				// Joins args[2] onward with single spaces, so "edit 1 Hello big world" gives
				// "Hello big world".
				for (int i = 2; i < args.length; i++) {
					if (i != args.length - 1)
						text += args[i] + " ";
					else
						text += args[i];
				}

				String replace = cfg.getString("SignEdit.replace");
				// Both strings go through replaceAll, so replace is used as a regex. With the
				// defaults, "%&%" first becomes "%§%". The text "&aHi %&%" then becomes "§aHi
				// %§%", and finally "§aHi %&%", so "%&%" leaves a literal '&'.
				String doNotReplace = cfg.getString("SignEdit.doNotReplace").replaceAll(replace, "§");
				text = text.replaceAll(replace, "§").replaceAll(doNotReplace, replace);

				// Put overwrites any edit already pending for this player name. Nothing is written
				// to a sign here.
				plugin.click.put(sender.getName(), new SignLine(numb, text));
				sendMessage(sender, cfg.getString("SignEdit.messages.clickToChangeSign"));
				return true;
			}

			// Finds the block in the player's line of sight within the configured radius. The sign
			// check below uses the block's state.
			Block b = p.getTargetBlock(null, cfg.getInt("SignEdit.radius"));
			if (!(b instanceof Sign) && !(b.getState() instanceof Sign)) {
				sendMessage(sender, cfg.getString("SignEdit.messages.notLookingAtSign"));
				return true;
			}

			Sign s = (Sign) b.getState();

			String text = "";
			for (int i = 2; i < args.length; i++) {
				if (i != args.length - 1)
					text += args[i] + " ";
				else
					text += args[i];
			}

			String replace = cfg.getString("SignEdit.replace");
			String doNotReplace = cfg.getString("SignEdit.doNotReplace").replaceAll(replace, "§");
			text = text.replaceAll(replace, "§").replaceAll(doNotReplace, replace);

			// numb is already limited to 0..3 above. update pushes the changed state back to the
			// block in the world.
			s.setLine(numb, text);
			s.update();

			sendMessage(sender, cfg.getString("SignEdit.messages.success").replace("%line%", text.replaceAll(doNotReplace, replace)));
			return true;
		} else {
			sendMessage(sender, cfg.getString("SignEdit.messages.invalidUsage"));
			return true;
		}
	}
	
	
}
