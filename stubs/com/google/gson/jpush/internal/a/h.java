// Obfuscated name of JsonTreeReader in the gson copy JPush embeds: a reader over a tree, which holds none here.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.b.a_2;

public class h extends a_2 {

	/** promoteNameToValue(): a tree reader with no tree has no name to promote */
	public void o() {
	}
}
