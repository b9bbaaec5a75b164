/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, and hashes text to lowercase hex
 * MD5. Both methods swallow every exception: decrypt then returns null and md5 returns an empty
 * string.
 */
package com.nordeza.gkwxhd.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-CBC decryption of the Base64 payloads some replies carry, and MD5 of request signatures. */
public class AESUtils {

    public static String decrypt(String key, String data, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key and IV are the UTF-8 bytes of the strings. AES needs a 16, 24 or 32 byte key
            // and CBC needs a 16 byte IV; otherwise init throws and the result is null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps a leading zero and treats negative bytes as unsigned, so 0x0a becomes
                // 0a and -1 becomes ff; the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
