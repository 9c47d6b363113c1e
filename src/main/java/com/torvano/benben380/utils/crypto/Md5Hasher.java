/*
 * Hashes text by taking the MD5 digest of its UTF-8 bytes and encoding that digest with
 * HashCodec.encode. The salt argument is ignored in both methods, and failures are printed and
 * yield null.
 */
package com.torvano.benben380.utils.crypto;

import java.security.MessageDigest;

public class Md5Hasher extends AbstractHasher {
	
	public byte[] md5(byte[] data, String salt) {
		byte[] b = null;
		try {
			MessageDigest md = MessageDigest.getInstance("md5");
			md.update(data);
			b = md.digest();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public String hash(String data, String salt) {
		String hashed = null;
		try {
			hashed = HashCodec.encode(md5(data.getBytes("UTF-8"), null));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashed;
	}

}
