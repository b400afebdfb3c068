/*
 * Checks that /signedit is unknown when SignEdit is off, and that & codes written on a sign stay
 * as typed when the coloured-sign listener is off.
 */
package signs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static signs.Server.act;
import static signs.Server.line;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** SignEdit and ColoredSignListener switched off. */
class InactiveTest {

	@BeforeAll
	static void enable() throws Exception {
		Server.start("ColoredSignListener:\n  active: false\n", "SignEdit:\n  active: false\n");
	}

	@Test
	void commandAndColoursAreOff() {
		assertEquals("Unknown command \"signedit\".", act("op", "/signedit edit 1 x"));
		act("write &cRed");
		assertEquals("&cRed", line(0));
	}
}
