/*
 * Checks click mode: /signedit edit only queues the change, a left click leaves the sign alone, a
 * right click on the sign applies it, and a right click on stone drops the queued edit.
 */
package signs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static signs.Server.act;
import static signs.Server.line;

import org.bukkit.Bukkit;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClickModeTest {

	@BeforeAll
	static void enable() throws Exception {
		Server.start(null, "SignEdit:\n  onlyChangeOnClick:\n    active: true\n");
	}

	@Test
	void editWaitsForARightClickOnASign() {
		assertEquals("§8[§aSigns§8] Please click on a sign to change the line!", act("op", "look sign", "/signedit edit 1 &bLater"));
		// The left click is sent straight to the plugin manager because the "click" input always
		// produces a right click.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(Server.player, Action.LEFT_CLICK_BLOCK, Server.player.getTargetBlock(null, 0)));
		// A newly looked-at sign starts with empty lines, so "" means nothing was written.
		assertEquals("", line(1));
		assertEquals("§8[§aSigns§8] §aSuccess! You changed the line to §bLater!", act("click"));
		assertEquals("§bLater", line(1));
	}

	@Test
	void clickOnAnotherBlockCancels() {
		assertEquals("§8[§aSigns§8] §cThis is not a sign! Operation cancelled!", act("op", "/signedit edit 1 x", "look stone", "click").split("\n")[1]);
		act("look sign", "click");
		assertEquals("", line(1));
	}
}
