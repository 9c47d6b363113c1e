/*
 * Encrypts a card password with AesEncryptor and decrypts the result directly with the JDK's AES.
 * The test thereby fixes the cipher, the key derivation and the Base64 form that the server has to
 * use.
 */
package com.torvano.benben380.utils.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The prepaid-card password goes to pay_card encrypted by AesEncryptor; the server must be able to read it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesEncryptorTest {

    @Test
    public void cardPasswordDecryptsWithTheSharedKey() throws Exception {
        String sent = AesEncryptor.encrypt("8812345678");
        assertNotNull(sent);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The key is the SHA-256 digest of the UTF-8 passphrase. That is 32 bytes, so the cipher
        // is AES-256.
        byte[] key = digest.digest("YOUR_AES_PASSPHRASE".getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        // The sent text is Base64. It is decoded, CBC decryption strips the PKCS5 padding, and the
        // bytes are read back as UTF-8.
        assertEquals("8812345678", new String(cipher.doFinal(Base64.decode(sent, Base64.DEFAULT)), "UTF-8"));
    }
}
