/*
 * Converts between Java primitive values or arrays (short, int, long, float, double) and raw byte
 * arrays. By default it uses the platform's native byte order as reported by
 * ByteOrder.nativeOrder(). The array converters cut the input into fixed-width slices and hand
 * each slice to a single-value getX or getBytes method. The one-argument forms of those methods
 * forward to the explicit-endian overloads, which do the shifting. Floats and doubles travel as
 * their IEEE bit patterns through the int and long paths. The class holds no mutable state, so
 * bytes written and read on the same platform round-trip unchanged.
 */
package com.brabevio.opus;

import java.nio.ByteOrder;

/**
 * 具备自适应大小端判断的字节转换工具类
 *
 */
public class BytesUtil {
    private static final String TAG = "BytesUtil";
    // byte长度
    private static final int SHORT_LEN = Short.SIZE / 8;
    /**
     * Byte widths derived from the bit sizes: 2 for short, 4 for int and float, 8 for long and
     * double. Every buffer size and slice offset below is a multiple of these.
     */
    private static final int INT_LEN = Integer.SIZE / 8;
    private static final int LONG_LEN = Long.SIZE / 8;

    /**
     * @return 当前平台是否是大端字节序
     */
    public static boolean bigEndian() {
        // Queried on every call rather than cached. Every overload without an isBigEndian argument
        // goes through here, so the bytes produced or expected depend on the running machine.
        return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    }

    /**
     * 将字节数组转换成double数组
     * @param bytes 数据源
     * @return double数组
     */
    public static double[] bytes2doubles(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes is null");
        }
        // Integer division drops trailing bytes that don't fill a whole 8-byte double. For
        // example, 20 input bytes give 2 values and the last 4 bytes are ignored, and fewer than 8
        // bytes give an empty array.
        double[] result = new double[bytes.length / LONG_LEN];
        byte[] temp;
        for (int i = 0; i < result.length; i++) {
            // A fresh 8-byte slice per element, copied from offset i*8, so getDouble always
            // receives exactly LONG_LEN bytes.
            temp = new byte[LONG_LEN];
            System.arraycopy(bytes, i * LONG_LEN, temp, 0, LONG_LEN);
            result[i] = getDouble(temp);
        }
        return result;
    }

    /**
     * 将字节数组转换成float数组
     * @param bytes 数据源
     * @return float数组
     */
    public static float[] bytes2floats(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes is null");
        }
        // Same truncation with 4-byte elements: 10 input bytes yield 2 floats.
        float[] result = new float[bytes.length / INT_LEN];
        byte[] temp;
        for (int i = 0; i < result.length; i++) {
            temp = new byte[INT_LEN];
            System.arraycopy(bytes, i * INT_LEN, temp, 0, INT_LEN);
            result[i] = getFloat(temp);
        }
        return result;
    }

    /**
     * 将字节数组转换成整形数组
     * @param bytes 数据源
     * @return 整形数组
     */
    public static int[] bytes2ints(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes is null");
        }
        int[] result = new int[bytes.length / INT_LEN];
        byte[] temp;
        for (int i = 0; i < result.length; i++) {
            temp = new byte[INT_LEN];
            System.arraycopy(bytes, i * INT_LEN, temp, 0, INT_LEN);
            result[i] = getInt(temp);
        }
        return result;
    }

    /**
     * 将字节数组转换成长整形数组
     * @param bytes 数据源
     * @return 长整形数组
     */
    public static long[] bytes2longs(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes is null");
        }
        long[] result = new long[bytes.length / LONG_LEN];
        byte[] temp;
        for (int i = 0; i < result.length; i++) {
            temp = new byte[LONG_LEN];
            System.arraycopy(bytes, i * LONG_LEN, temp, 0, LONG_LEN);
            result[i] = getLong(temp);
        }
        return result;
    }

    /**
     * 将字节数组转换成短整形数组
     * @param bytes 数据源
     * @return 短整形数组
     */
    public static short[] bytes2shorts(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes is null");
        }
        // With 2-byte elements an odd-length input loses its last byte: 5 bytes give 2 shorts.
        short[] result = new short[bytes.length / SHORT_LEN];
        byte[] temp;
        for (int i = 0; i < result.length; i++) {
            temp = new byte[SHORT_LEN];
            System.arraycopy(bytes, i * SHORT_LEN, temp, 0, SHORT_LEN);
            result[i] = getShort(temp);
        }
        return result;
    }

    /**
     * 将double数组转换成字节数组
     * @param param 数据源
     * @return 字节数组
     */
    public static byte[] double2bytes(double[] param) {
        if (param == null) {
            throw new IllegalArgumentException("doubles is null");
        }
        // Output is exactly 8 bytes per input value, with element i written at offset i*8 in
        // native order.
        byte[] result = new byte[param.length * LONG_LEN];
        byte[] temp;
        for (int i = 0; i < param.length; i++) {
            temp = getBytes(param[i]);
            System.arraycopy(temp, 0, result, i * LONG_LEN, LONG_LEN);
        }
        return result;
    }

    /**
     * 将float数组转换成字节数组
     * @param param 数据源
     * @return 字节数组
     */
    public static byte[] float2bytes(float[] param) {
        if (param == null) {
            throw new IllegalArgumentException("floats is null");
        }
        byte[] result = new byte[param.length * INT_LEN];
        byte[] temp;
        for (int i = 0; i < param.length; i++) {
            temp = getBytes(param[i]);
            System.arraycopy(temp, 0, result, i * INT_LEN, INT_LEN);
        }
        return result;
    }

    /**
     * 将byte数组转换成double数据
     * @param param 数据源
     * @return double数据
     */
    public static Double getDouble(byte[] param, boolean isBigEndian) {
        // Reassembles the 64 raw bits as a long, then reinterprets those bits as a double with no
        // numeric conversion.
        return Double.longBitsToDouble(getLong(param, isBigEndian));
    }

    /**
     * 将byte数组转换成float数据
     * @param param 数据源
     * @return float数据
     */
    public static float getFloat(byte[] param, boolean isBigEndian) {
        return Float.intBitsToFloat(getInt(param, isBigEndian));
    }

    /**
     * 将byte数组转换成整形数据
     * @param param 数据源
     * @return 整形数据
     */
    public static int getInt(byte[] param, boolean isBigEndian) {
        if (param == null) {
            throw new IllegalArgumentException("bytes is null");
        }
        // Shorter arrays are accepted and zero-extended; only longer ones are rejected. An empty
        // array yields 0.
        if (param.length > INT_LEN) {
            throw new IllegalArgumentException("bytes length >" + INT_LEN);
        }
        int res = 0;
        if (isBigEndian) {
            // Big-endian: the first byte ends up most significant. Each step shifts the
            // accumulator left 8 bits and ORs in the next byte, so {0x01,0x02} gives 0x0102 = 258.
            for (int i = 0; i < param.length; i++) {
                res = res << 8;
                // The 0xff mask is required because a Java byte is signed. Without it, (byte)0x80
                // would widen to 0xFFFFFF80 and overwrite the higher bytes already accumulated.
                res |= (param[i] & 0xff);
            }
        } else {
            // Little-endian: walking from the last byte back to the first makes the last byte most
            // significant, so {0x01,0x02} gives 0x0201 = 513.
            for (int i = param.length - 1; i >= 0; i--) {
                res = res << 8;
                res |= (param[i] & 0xff);
            }
        }
        return res;
    }

    /**
     * 将byte数组转换成长整形数据
     * @param param 数据源
     * @return 长整形数据
     */
    public static long getLong(byte[] param, boolean isBigEndian) {
        if (param == null) {
            throw new IllegalArgumentException("bytes is null");
        }
        if (param.length > LONG_LEN) {
            throw new IllegalArgumentException("bytes length >" + LONG_LEN);
        }
        long res = 0;
        if (isBigEndian) {
            for (int i = 0; i < param.length; i++) {
                res = res << 8;
                res |= (param[i] & 0xff);
            }
        } else {
            for (int i = param.length - 1; i >= 0; i--) {
                res = res << 8;
                res |= (param[i] & 0xff);
            }
        }
        return res;
    }

    /**
     * 将byte数组转换成短整形数据
     * @param param 数据源
     * @return 短整形数据
     */
    public static short getShort(byte[] param, boolean isBigEndian) {
        if (param == null) {
            throw new IllegalArgumentException("bytes is null");
        }
        if (param.length > SHORT_LEN) {
            throw new IllegalArgumentException("bytes length >" + SHORT_LEN);
        }
        short res = 0;
        if (isBigEndian) {
            for (int i = 0; i < param.length; i++) {
                // The cast keeps only the low 16 bits, because Java promotes short arithmetic to
                // int. With two bytes, the second shift moves the earlier byte into the high half.
                res = (short) (res << 8);
                res = (short) (res | (param[i] & 0xff));
            }
        } else {
            for (int i = param.length - 1; i >= 0; i--) {
                res = (short) (res << 8);
                res = (short) (res | (param[i] & 0xff));
            }
        }
        return res;
    }

    /**
     * 将整形数组转换成字节数组
     * @param param 整形数组
     * @return 字节数组
     */
    public static byte[] ints2bytes(int[] param) {
        if (param == null) {
            throw new IllegalArgumentException("ints is null");
        }
        // Each int becomes 4 native-order bytes via getBytes(int), copied to offset i*4.
        byte[] result = new byte[param.length * INT_LEN];
        byte[] temp;
        for (int i = 0; i < param.length; i++) {
            temp = getBytes(param[i]);
            System.arraycopy(temp, 0, result, i * INT_LEN, INT_LEN);
        }
        return result;
    }

    /**
     * 将长整形数组转换成字节数组
     * @param param 长整形数组
     * @return 字节数组
     */
    public static byte[] longs2bytes(long[] param) {
        if (param == null) {
            throw new IllegalArgumentException("longs is null");
        }
        byte[] result = new byte[param.length * LONG_LEN];
        byte[] temp;
        for (int i = 0; i < param.length; i++) {
            temp = getBytes(param[i]);
            System.arraycopy(temp, 0, result, i * LONG_LEN, LONG_LEN);
        }
        return result;
    }

    /**
     * 将短整形数组转换成字节数组
     * @param param 短整形数组
     * @return 字节数组
     */
    public static byte[] shorts2bytes(short[] param) {
        if (param == null) {
            throw new IllegalArgumentException("shorts is null");
        }
        byte[] result = new byte[param.length * SHORT_LEN];
        byte[] temp;
        for (int i = 0; i < param.length; i++) {
            temp = getBytes(param[i]);
            System.arraycopy(temp, 0, result, i * SHORT_LEN, SHORT_LEN);
        }
        return result;
    }

    /**
     * 将byte数组转换成double数据
     * @param param 数据源
     * @return double数据
     */
    public static double getDouble(byte[] param) {
        return getDouble(param, bigEndian());
    }

    /**
     * 将byte数组转换成float数据
     * @param param 数据源
     * @return float数据
     */
    public static float getFloat(byte[] param) {
        return getFloat(param, bigEndian());
    }

    /**
     * 将byte数组转换成整形数据
     * @param param 数据源
     * @return 整形数据
     */
    public static int getInt(byte[] param) {
        return getInt(param, bigEndian());
    }

    /**
     * 将byte数组转换成长整形数据
     * @param param 数据源
     * @return 长整形数据
     */
    public static long getLong(byte[] param) {
        return getLong(param, bigEndian());
    }

    /**
     * 将byte数组转换成短整形数据
     * @param param 数据源
     * @return 短整形数据
     */
    public static short getShort(byte[] param) {
        return getShort(param, bigEndian());
    }

    /**
     * Always produces exactly 8 bytes. The arithmetic shift copies the sign bit in, but only the
     * low 8 bits of each step are stored, so negative values encode correctly.
     */
    public static byte[] getBytes(long param, boolean isBigEndian) {
        byte[] result = new byte[LONG_LEN];
        if (isBigEndian) {
            // Big-endian fills from the last index backwards, lowest byte first, so the most
            // significant byte lands at index 0.
            for (int i = LONG_LEN - 1; i >= 0; i--) {
                result[i] = (byte) (param & 0xff);
                param = param >> 8;
            }
        } else {
            for (int i = 0; i < LONG_LEN; i++) {
                result[i] = (byte) (param & 0xff);
                param = param >> 8;
            }
        }
        return result;
    }

    public static byte[] getBytes(int param, boolean isBigEndian) {
        byte[] result = new byte[INT_LEN];
        if (isBigEndian) {
            // Big-endian turns 0x01020304 into {0x01,0x02,0x03,0x04}. The little-endian branch
            // writes the same bytes reversed, {0x04,0x03,0x02,0x01}.
            for (int i = INT_LEN - 1; i >= 0; i--) {
                result[i] = (byte) (param & 0xff);
                param = param >> 8;
            }
        } else {
            for (int i = 0; i < INT_LEN; i++) {
                result[i] = (byte) (param & 0xff);
                param = param >> 8;
            }
        }
        return result;
    }

    public static byte[] getBytes(short param, boolean isBigEndian) {
        byte[] result = new byte[SHORT_LEN];
        if (isBigEndian) {
            for (int i = SHORT_LEN - 1; i >= 0; i--) {
                result[i] = (byte) (param & 0xff);
                // Cast back to short because the shift promotes the operand to int.
                param = (short) (param >> 8);
            }
        } else {
            for (int i = 0; i < SHORT_LEN; i++) {
                result[i] = (byte) (param & 0xff);
                param = (short) (param >> 8);
            }
        }
        return result;
    }

    /**
     * Encodes the raw 32-bit pattern from floatToIntBits, which maps every NaN to one canonical
     * pattern. Reading with getFloat and the same byte order reverses it.
     */
    public static byte[] getBytes(float param, boolean isBigEndian) {
        return getBytes(Float.floatToIntBits(param), isBigEndian);
    }

    /**
     * doubleToLongBits maps every NaN to one canonical pattern before the 8 bytes are written. The
     * parameter is boxed, so a null argument throws NullPointerException on unboxing.
     */
    public static byte[] getBytes(Double param, boolean isBigEndian) {
        return getBytes(Double.doubleToLongBits(param), isBigEndian);
    }

    public static byte[] getBytes(short param) {
        return getBytes(param, bigEndian());
    }

    public static byte[] getBytes(int param) {
        return getBytes(param, bigEndian());
    }

    public static byte[] getBytes(long param) {
        return getBytes(param, bigEndian());
    }

    public static byte[] getBytes(float param) {
        return getBytes(param, bigEndian());
    }

    public static byte[] getBytes(double param) {
        // Boxing the value selects the Double overload above, which encodes through the long path.
        return getBytes(Double.valueOf(param), bigEndian());
    }
}
