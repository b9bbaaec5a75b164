/*
 * Hashes text with SHA-1 over its UTF-8 bytes and returns 40 lowercase hex characters. Any
 * exception, including one from null text, is logged and yields "".
 */
package com.norvono.gkenglishhear.utls;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * TTS 请求签名：文本的 SHA-1（小写十六进制）
 */
public class TprUtil {
    public static String to(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff reads the byte as unsigned, and %02x pads it to two digits. So byte -1
                // becomes "ff" and byte 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e("TprUtil", e.getMessage());
            return "";
        }
    }
}
