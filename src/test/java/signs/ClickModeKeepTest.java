/*
 * Checks click mode with cancelWhenClickNotValidBlock off: a click on stone keeps the queued edit,
 * so a later click on a sign still writes it.
 */
package signs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static signs.Server.act;
import static signs.Server.line;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClickModeKeepTest {

	@BeforeAll
	static void enable() throws Exception {
		Server.start(null, "SignEdit:\n  onlyChangeOnClick:\n    active: true\n    cancelWhenClickNotValidBlock: false\n");
	}

	@Test
	void clickOnAnotherBlockKeepsTheEdit() {
		// Only the prompt is sent; the click on stone adds no message.
		assertEquals("§8[§aSigns§8] Please click on a sign to change the line!", act("op", "/signedit edit 2 kept", "look stone", "click"));
		act("look sign", "click");
		assertEquals("kept", line(2));
	}
}
