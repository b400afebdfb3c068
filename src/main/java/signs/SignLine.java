/*
 * Holds one sign line: its index and the text meant for it, both fixed when the object is built.
 */
package signs;

public class SignLine {

	private int line;
	private String text;

	public SignLine(int line, String text) {
		this.line = line;
		this.text = text;
	}

	public int getLine() {
		return line;
	}

	public String getText() {
		return text;
	}

}
