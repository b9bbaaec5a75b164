/*
 * Computes MD5 digests of the UTF-8 bytes of a string, either as raw bytes or as hex text; md5Hex
 * and md5Middle16 both build on md5.
 */
package com.brabevio.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class Md5Util {

    public static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text)) {
            // %02x keeps the leading zero and treats negative bytes as unsigned, so each of the 16
            // bytes gives two digits and the result is always 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The middle 16 of the 32 hex digits. */
    public static String md5Middle16(String text) {
        return md5Hex(text).substring(8, 24);
    }
}
