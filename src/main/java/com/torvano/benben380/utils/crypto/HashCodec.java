package com.torvano.benben380.utils.crypto;

/**
 * The app's hash (MD5, as lower-case hex) for the request tokens and signatures.
 */
public class HashCodec {

	private static final Hasher hasher = new Md5Hasher();

	public static Hasher getInstance() {
		return hasher;
	}

	/** Lower-case hex of the bytes. */
	public static String encode(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
