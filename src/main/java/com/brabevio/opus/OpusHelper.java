package com.brabevio.opus;

public class OpusHelper {

    /**
     * 获取每帧的采样点数
     * @param sampleRate   采样频率 8000 12000 16000 24000 48000
     * @param timePerFrame 每帧占用的时间
     * @return (int)(sampleRate/1000*timePerFrame)
     */
    public static int getFrameSize(int sampleRate, TimePerFrame timePerFrame) {
        // sampleRate / 1000 is integer division done before the float multiply. 48000 at 20 ms
        // gives 48 * 20 = 960 samples, and 8000 at 2.5 ms gives 20.
        return (int)(sampleRate / 1000 * timePerFrame.getTime());
    }

    /**
     * 每帧字节大小 = 每帧大小 * 声道数 * 采样位数(16bit)/字节位数(8bit)
     * @param frameSize 帧大小
     * @param chanel 声道数
     * @return 每帧字节数
     */
    public static int getByteSizePerFrame(int frameSize, int chanel) {
        // Samples are 16-bit, so 960 samples in stereo take 960 * 2 * 2 = 3840 bytes.
        return frameSize * chanel * 16 /8;
    }

    /**
     * 每帧短整形个数
     * @param frameSize 帧大小
     * @param chanel 声道数
     * @return 每帧短整形个数
     */
    public static int getShortSizePerFrame(int frameSize, int chanel) {
        // The result equals frameSize * chanel: one short per sample per channel.
        return getByteSizePerFrame(frameSize, chanel) / 2;
    }

    public enum TimePerFrame {
        Time_2_5(2.5f), Time_5(5f), Time_10(10f), Time_20(20f), Time_40(40f);

        private float time;//毫秒
        TimePerFrame(float time) {
            this.time = time;
        }
        public float getTime() {
            return time;
        }
    }

    public enum SampleRate {
        SR_8K(8000), SR_12K(12000), SR_16K(16000), SR_24K(24000), SR_48K(48000);

        private int sampleRate;
        SampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }
        public int getSampleRate() {
            return sampleRate;
        }

    }
}
