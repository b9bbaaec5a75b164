package com.brabevio.opus;

public class OpusEncoder {
    private static final String TAG = "OpusEncoder";

    static {
        // This is the same library OpusDecoder loads. Repeating the call from the same class
        // loader has no further effect.
        System.loadLibrary("opus");
    }

    /**
     * @param complexity 设置编码器的复杂度，值为 0 到 10。越高越占用资源，音质越好
     * @return 错误码
     */
    public native int nativeSetComplexity(int complexity);

    /**
     * 创建编码器
     * @param sampleRate 采样频率, 可选值有(8000,12000,16000,24000,48000)
     * @param channels 声道, 1或2
     * @return 错误码
     */
    public native int nativeCreateEncoder(int sampleRate, int channels);

    /**
     * 用已经创建好的编码器，来编码PCM数据流
     * @param pcmData    人声数据
     * @param frameSize 每帧大小
     * @return 编码后的字节数组
     */
    public native byte[] nativeEncodeShorts(short[] pcmData, int frameSize);

    /**
     * 销毁编码器
     * @return 错误码
     */
    public native int nativeDestroyEncoder();



    /**
     * @param complexity 设置编码器的复杂度，值为 0 到 10。越高越占用资源，音质越好
     * @return 错误码
     */
    public int setComplexity(int complexity) {
        SDKLogUtil.d(TAG,"setComplexity: complexity=" + complexity);
        return nativeSetComplexity(complexity);
    }

    /**
     * 创建编码器
     * @param sampleRate 采样频率, 可选值有(8000,12000,16000,24000,48000)
     * @param channels 声道, 1或2
     * @return 错误码
     */
    public int createEncoder(int sampleRate, int channels) {
        // The allowed sampleRate values match OpusHelper.SampleRate.
        SDKLogUtil.d(TAG,"createEncoder: sampleRate=" + sampleRate + " channels=" + channels);
        return nativeCreateEncoder(sampleRate, channels);
    }

    /**
     * 用已经创建好的编码器，来编码PCM数据流
     * @param pcmData    人声数据
     * @param frameSize 每帧大小
     * @return 编码后的字节数组
     */
    public byte[] encodeShorts(short[] pcmData, int frameSize) {
        return nativeEncodeShorts(pcmData, frameSize);
    }

    /**
     * 用已经创建好的编码器，来编码PCM数据流
     * @param pcmData 人声数据
     * @param frameSize 每帧大小
     * @return 编码后的字节数组
     */
    public byte[] encodeBytes(byte[] pcmData, int frameSize) {
        // The bytes are read as shorts in native byte order, two per sample. An odd trailing byte
        // is dropped before encoding.
        return nativeEncodeShorts(BytesUtil.bytes2shorts(pcmData), frameSize);
    }

    /**
     * 销毁编码器
     * @return 错误码
     */
    public int destroyEncoder() {
        SDKLogUtil.d(TAG,"destroyEncoder: ");
        return nativeDestroyEncoder();
    }

}
