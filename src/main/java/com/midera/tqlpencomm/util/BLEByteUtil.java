/*
 * Converts between byte arrays and hex text for Bluetooth data, copies sub-ranges of arrays, and
 * checks a raw device-name record for a marker. Apart from the marker check, which builds on
 * Bytes2HexString, each method stands alone, and only Bytes2HexString uses the constant hex digit
 * table.
 */
package com.midera.tqlpencomm.util;

import java.util.Locale;

/**
 * 蓝牙传输的字节对象的的常用操作
 */

public class BLEByteUtil {

    /**
     * 若是字节数是小于某个值的，例如截取的 Mac地址， 就需要传进限定值
     * 若是方法参数longth 不小于的 bytes.length，则现按照bytes.length取值
     *
     * @param longth
     */
    public static String MacBytesToHexString(byte[] bytes, int longth) {
        // Writes lower-case, zero-padded two-digit hex per byte, with a colon after each of the
        // first five bytes; e.g. {0x0A, 0xBC} with longth 2 gives "0a:bc:". A longth above the
        // array length is clamped, and null or empty input returns null.
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        if (longth >= bytes.length) {
            longth = bytes.length;
        }
        for (int i = 0; i < longth; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
            if (i < 5) {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        // Upper-case, zero-padded hex with single spaces between bytes and none at the end, e.g.
        // {0x0A, 0x1B} gives "0A 1B"; null or empty input returns null.
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            if (i == bytes.length - 1) {
                sb.append(hv.toUpperCase(Locale.US));
            } else {
                sb.append(hv.toUpperCase(Locale.US)).append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * @param bs      用来截取的数组
     * @param startid 开始截取的位置
     * @param len     截取的长度
     */
    public static byte[] getSubbytes(byte[] bs, int startid, int len) {
        // Returns null when len is 0 or exceeds the array length. When len equals the whole
        // length, the same array is returned and startid is not used; otherwise startid + len must
        // stay within bs.
        if (bs.length < len || len == 0) {
            return null;
        }
        if (bs.length == len) {
            return bs;
        } else {
            byte[] bs_new = new byte[len];
            for (int i = 0; i < len; i++, startid++) {
                bs_new[i] = bs[startid];
            }
            return bs_new;
        }
    }

    private static final byte[] hex = "0123456789ABCDEF".getBytes();

    /**
     * No separators and upper case, e.g. {0x0A, 0xFF} gives "0AFF"; b must not be null.
     */
    public static String Bytes2HexString(byte[] b) {
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            // Masking after the shift drops sign extension: byte 0xFF is -1, -1 >> 4 is still -1,
            // and & 0x0f turns it into 15, giving 'F'.
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

    /**
     * Finds the first whole FF byte in rawData and compares the four bytes after it with a fixed
     * hex value; returns false when no FF byte is found or the bytes differ.
     */
    public static boolean isToneSmartPen(byte[] rawData) {
        String deviceNameData = Bytes2HexString(rawData);
        if (deviceNameData.contains("FF") || deviceNameData.contains("ff")) {
            // Only a match at an even character index is a whole FF byte; halving that index gives
            // its byte index.
            int ffPos = deviceNameData.indexOf("FF");
            while (ffPos >= 0 && ffPos % 2 != 0) {
                ffPos = deviceNameData.indexOf("FF", ffPos + 1);
            }
            if (ffPos < 0) {
                return false;
            }
            ffPos = ffPos / 2;
            // Reads the four bytes right after the FF byte, so rawData must hold at least four
            // bytes past it.
            String TomPen = Bytes2HexString(new byte[]{rawData[ffPos + 1], rawData[ffPos + 2], rawData[ffPos + 3], rawData[ffPos + 4]});
            if (TomPen.equals("31323334")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects an even-length string of hex digits, and each pair becomes one byte, e.g. "1f" gives
     * 0x1F. toByte accepts either case and throws on any other character.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();

        byte[] bytes = new byte[len / 2];
        for (int ii = 0; ii < len; ii += 2) {
            bytes[ii / 2] = (byte) ((toByte(s.charAt(ii)) << 4) | toByte(s.charAt(ii + 1)));
        }
        return bytes;
    }
    private static int toByte(char c) {
        if (c >= '0' && c <= '9') return (c - '0');
        if (c >= 'A' && c <= 'F') return (c - 'A' + 10);
        if (c >= 'a' && c <= 'f') return (c - 'a' + 10);
        throw new RuntimeException("Invalid hex char '" + c + "'");
    }

}
