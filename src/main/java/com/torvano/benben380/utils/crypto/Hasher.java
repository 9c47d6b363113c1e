/*
 * Contract for turning a string, with an optional salt, into a hash string.
 */
package com.torvano.benben380.utils.crypto;

public interface Hasher {
	String hash(String data, String salt);
}
