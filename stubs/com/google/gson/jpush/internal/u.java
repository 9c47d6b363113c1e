// Obfuscated name of JsonReaderInternalAccess in the gson copy JPush embeds (the first commit's b_2 extends it).
package com.google.gson.jpush.internal;

import com.google.gson.jpush.b.a_2;

public abstract class u {

	/** promoteNameToValue(reader) */
	public abstract void a(a_2 reader);
}
