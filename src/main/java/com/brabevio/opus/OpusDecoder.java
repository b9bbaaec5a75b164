package com.brabevio.opus;

public class OpusDecoder {
    private final static String TAG = "OpusDecoder";

    static {
        // Runs once, when the class is first initialised. If the library fails to load here, the
        // native methods below throw UnsatisfiedLinkError.
        System.loadLibrary("opus");
    }

    /**
     * 创建解码器
     * @param sampleRate 采样频率
     * @param channels 声道数 1或2
     * @return 错误码
     */
    public native int nativeCreateDecoder(int sampleRate, int channels);

    /**
     * 用创建的解码器来解码
     * @param encodedBytes 编码数据
     * @param frameSize 每帧的大小
     * @return short数组(PCM)
     */
    public native short[] nativeDecodeBytes(byte[] encodedBytes, int frameSize);

    /**
     * 解码完毕,销毁解码器
     * @return 错误码
     */
    public native int nativeDestroyDecoder();



    /**
     * 创建解码器
     * @param sampleRate 采样频率
     * @param channels 声道数 1或2
     * @return 错误码
     */
    public int createDecoder(int sampleRate, int channels) {
        SDKLogUtil.d(TAG, "createDecoder: sampleRate=" + sampleRate + " channels=" + channels);
        return nativeCreateDecoder(sampleRate, channels);
    }

    /**
     * 用创建的解码器来解码
     * @param encodedBytes 编码数据
     * @param frameSize 每帧的大小
     * @return short数组(PCM)
     */
    public short[] decodeBytes(byte[] encodedBytes, int frameSize) {
        return nativeDecodeBytes(encodedBytes, frameSize);
    }

    /**
     * 用创建的解码器来解码
     * @param encodedBytes 编码数据
     * @param frameSize 每帧的大小
     * @return 字节数组(PCM)
     */
    public byte[] decode(byte[] encodedBytes, int frameSize) {
        // Each decoded PCM sample becomes two bytes in the platform's native byte order, via
        // BytesUtil.
        return BytesUtil.shorts2bytes(nativeDecodeBytes(encodedBytes, frameSize));
    }

    /**
     * 解码完毕,销毁解码器
     * @return 错误码
     */
    public int destroyDecoder() {
        SDKLogUtil.d(TAG, "destroyDecoder: ");
        return nativeDestroyDecoder();
    }
}
