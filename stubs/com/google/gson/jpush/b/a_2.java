// Obfuscated name of JsonReader in the gson copy JPush embeds: only the state the first commit's
// b_2.java (promoteNameToValue) reads and writes. JPush itself can't be had, so no JSON is parsed here.
package com.google.gson.jpush.b;

public class a_2 {
	/** peeked: 0 none, 12/13/14 single-, double-quoted and unquoted name, 8/9/10 the same as values */
	int i;
	int line = 1;
	int column = 1;

	/** doPeek(): with no input the peeked state stands as it is */
	static int access$2700(a_2 reader) {
		return reader.i;
	}

	/** line number */
	static int access$2800(a_2 reader) {
		return reader.line;
	}

	/** peek() */
	public Object f() {
		return i;
	}

	/** column number */
	public int u() {
		return column;
	}

	/** getPath() */
	public String q() {
		return "$";
	}
}
