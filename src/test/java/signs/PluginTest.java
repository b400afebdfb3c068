/*
 * Runs the plugin with only a Prefix set. It checks the files written on enable, the command
 * labels, line edits with colour codes, the colour permission for written signs and the error
 * messages of /signedit.
 */
package signs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static signs.Server.act;
import static signs.Server.line;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Default settings, but for a Prefix that the user set. */
class PluginTest {

	@BeforeAll
	static void enable() throws Exception {
		Server.start("Prefix: '&7[My] '\n", null);
	}

	@Test
	void enableWritesDefaultsKeepsPrefixAndRegistersLabels() throws Exception {
		String files = new String(Files.readAllBytes(Paths.get("plugins/Signs/config.yml")), "UTF-8")
				+ new String(Files.readAllBytes(Paths.get("plugins/Signs/commands.yml")), "UTF-8");
		// The user's Prefix must survive while missing defaults, such as the colour permission and
		// a radius, are added.
		assertTrue(files.contains("Prefix: '&7[My] '") && files.contains("permission: Signs.useColor") && files.contains("radius: 4"), files);
		// Plain name, alias and plugin-prefixed label each edit one line; only the last message is
		// checked.
		assertTrue(act("op", "look sign", "/signedit edit 0 a", "/sedit edit 1 b", "/Signs:signedit edit 2 c").endsWith("§7[My] §aSuccess! You changed the line to c!"));
		assertEquals("abc", line(0) + line(1) + line(2));
	}

	@Test
	void editChangesTheLineWithColours() {
		assertTrue(act("op", "look sign", "/signedit edit 3 &aHi %&% you").startsWith("§7[My] §aSuccess! You changed the line to §aHi"));
		// &a became §a, and %&% became a plain &.
		assertEquals("§aHi & you", line(3));
	}

	@Test
	void colouredSignsNeedThePermission() {
		act("op", "write &cRed|%&%");
		assertEquals("§cRed&", line(0) + line(1));
		act("deop", "write &cRed");
		assertEquals("&cRed", line(0));
	}

	@Test
	void commandErrors() throws Exception {
		assertEquals("§cOnly players can use that command", Server.console("signedit edit 1 x"));
		assertEquals("§cYou do not have permission to execute this command!", act("deop", "/signedit edit 1 x"));
		String usage = "§c/signedit edit <Line> <Text>";
		assertEquals(usage + "\n" + usage + "\n" + usage, act("op", "/signedit", "/signedit add 1 x", "/signedit edit 1"));
		assertEquals("§cThe line number you entered is not correct! Please choose one between 0 and 3\n§cone is not a number!", act("/signedit edit 4 x", "/signedit edit one x"));
		assertEquals("§cThe block in front of you is not a sign!", act("look stone", "/signedit edit 1 x"));
	}
}
