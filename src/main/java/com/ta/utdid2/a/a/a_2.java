/*
 * Encrypts a string into uppercase hex and decrypts such hex back, using AES in CBC mode with
 * PKCS5 padding. The key is whatever f.a returns for a fixed 16-byte array. The IV comes from
 * decoding a constant string through b_2 and f.a, with 16 zero bytes as the fallback. Both public
 * methods swallow exceptions and return null on failure, and both use the platform default charset
 * for string/byte conversion.
 */
package com.ta.utdid2.a.a;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class a_2 {

    public static String a(String plain) {
        String hex = null;
        byte[] encrypted = null;
        try {
            // A null plain throws inside the try, so it also ends in a null result; each encrypted
            // byte becomes two hex digits, e.g. 16 bytes give 32 characters.
            encrypted = a(a(), plain.getBytes());
        } catch (Exception e) {
        }

        if (encrypted != null)
            hex = a(encrypted);

        return hex;
    }

    public static String b(String crypt) {
        String decrypted = null;
        try {
            // Malformed hex, a wrong padding or a bad length makes this throw, and the method then
            // returns null.
            byte[] decrypted_bytes = b(a(), a_12(crypt));
            decrypted = new String(decrypted_bytes);
        } catch (Exception e) {
        }

        return decrypted;
    }

    private static byte[] a() throws Exception {
        byte[] key = new byte[]{0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0};
        return f.a(key);
    }

    private static byte[] a(byte[] key, byte[] src) throws Exception {

        byte[] encrypted = null;
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Every call uses the same key and IV, so equal plaintexts always produce equal hex
        // output.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(b()));
        encrypted = cipher.doFinal(src);

        return encrypted;
    }

    private static byte[] b(byte[] key, byte[] src) throws Exception {

        byte[] decrypted = null;
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(b()));
        decrypted = cipher.doFinal(src);

        return decrypted;
    }

    /**
     * Two characters per byte; for an odd length the last character is dropped, e.g. a 5-character
     * string yields 2 bytes.
     */
    private static byte[] a_12(String hex) {
        byte[] bts = new byte[hex.length() / 2];
        for (int i = 0; i < bts.length; i++) {
            bts[i] = (byte) Integer
                    .valueOf(hex.substring(2 * i, 2 * i + 2), 16).intValue();
        }
        return bts;
    }

    private static String a(byte data[]) {
        if (data == null)
            return "";
        StringBuffer sb = new StringBuffer(2 * data.length);
        for (int i = 0; i < data.length; i++) {
            a(sb, data[i]);
        }
        return sb.toString();
    }

    private static void a(StringBuffer sb, byte b) {
        String HEX = "0123456789ABCDEF";
        // The mask drops sign-extension bits, e.g. byte -1 gives 15 for both nibbles and appends
        // "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    private static byte[] b() {
        try {
            String cd = "IUQSvE6r1TfFPdPEjfklLw==";
            byte[] bts = b_2.decode(cd.getBytes("UTF-8"), 2);
            if (bts != null) {
                return f.a(bts);
            }
        } catch (Exception e) {
        }

        // Reached when decoding returns null or throws.
        return new byte[16];
    }

}
