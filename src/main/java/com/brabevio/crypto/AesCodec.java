package com.brabevio.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with a 128-bit key made from the MD5 of the given secret and a zero IV; the cipher
 * text is Base64 without line breaks.
 */
public class AesCodec {
    private final SecretKeySpec key;

    public AesCodec(String secret) {
        key = new SecretKeySpec(Md5Util.md5(secret), "AES");
    }

    public String encrypt(String text) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String base64) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
