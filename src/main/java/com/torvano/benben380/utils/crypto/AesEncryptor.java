/*
 * Encrypts a string with AES in CBC mode with PKCS7 padding and returns the ciphertext as Base64
 * text, or null when any step throws. The 256-bit key is the SHA-256 digest of a fixed passphrase
 * and is rebuilt on every call. The cipher objects are kept in static fields, which is why encrypt
 * is synchronized.
 */
package com.torvano.benben380.utils.crypto;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("TrulyRandom")
public class AesEncryptor {

	private static Cipher cipher;
	private static SecretKeySpec keySpec;
	private static IvParameterSpec ivSpec;

	
	@SuppressLint({ "TrulyRandom", "TrulyRandom"}) 
	public static synchronized String encrypt(String text) {
		/** 256bit对应32字节 */
		final int keyLen = 256;
		/** 128bit对应16字节 */
		final int ivLen = 128;
		String encStr = null;
		try {
			String cipherMode = "AES/CBC/PKCS7Padding";
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update("YOUR_AES_PASSPHRASE".getBytes("UTF-8"));
			byte[] raw = new byte[keyLen / 8];
			// SHA-256 produces exactly 32 bytes, so the whole digest becomes the key.
			System.arraycopy(digest.digest(), 0, raw, 0, raw.length);
			
			cipher = Cipher.getInstance(cipherMode);
			keySpec = new SecretKeySpec(raw, "AES");

			byte[] iv = new byte[ivLen/8];
		    ivSpec = new IvParameterSpec(iv);
		    
		    cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
		    byte[] result = cipher.doFinal(text.getBytes("UTF-8"));
		    // Base64.DEFAULT wraps long output into lines and ends it with a newline, which
		    // callers receive as part of the string.
		    encStr = new String(Base64.encode(result, Base64.DEFAULT), "UTF-8");
		    
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return encStr;
	}
}
