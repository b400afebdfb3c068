package signs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static signs.Server.act;
import static signs.Server.line;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Click mode with SignClickListener switched off. */
class InactiveClickTest {

	@BeforeAll
	static void enable() throws Exception {
		// The edit command stays on, but with the click listener off the click does not apply it.
		Server.start("SignClickListener:\n  active: false\n", "SignEdit:\n  onlyChangeOnClick:\n    active: true\n");
	}

	@Test
	void clickChangesNothing() {
		act("op", "look sign", "/signedit edit 1 x", "click");
		assertEquals("", line(1));
	}
}
