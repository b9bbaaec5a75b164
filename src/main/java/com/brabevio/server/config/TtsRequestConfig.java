/*
 * Holds text-to-speech settings made through the nested Builder, which starts from fixed defaults,
 * lets chained calls replace single values, and passes itself to a private constructor that copies
 * them; the built config exposes only getters.
 */
package com.brabevio.server.config;

import java.util.Map;

// 文本转语音配置信息
public class TtsRequestConfig {

    private String tone;   // 音色

    private String format; // 输出语音格式
    private int speed;   // 语速，默认值为5
    private int volume;  // 音量，默认值为5
    private int pitch;    // 音高，默认值为5
    private int arousal; // 情绪，默认值为5
    private Map<String, Object> ext; // 扩展信息

    public int getArousal() {
        return arousal;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getFormat() {
        return format;
    }

    public int getPitch() {
        return pitch;
    }

    public int getSpeed() {
        return speed;
    }

    public String getTone() {
        return tone;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Private, so a config is made only by Builder.build; the ext map is shared by reference, not
     * copied.
     */
    private TtsRequestConfig(Builder builder) {
        tone = builder.tone;
        format = builder.format;
        speed = builder.speed;
        volume = builder.volume;
        pitch = builder.pitch;
        arousal = builder.arousal;
        ext = builder.ext;
    }

    public static class Builder {
        // 初始化TTS参数
        private String tone = "zhiwa";
        /**
         * These string defaults apply whenever tone or format is never set; ext stays null unless
         * set.
         */
        private String format = "MP3_16_16";
        private int speed = 5;
        private int volume = 5;
        private int pitch = 5;
        private int arousal = 5;
        private Map<String, Object> ext;


        /**
         * No range is checked on arousal, pitch, speed or volume; any int is stored as given.
         */
        public Builder arousal(int arousal) {
            this.arousal = arousal;
            return this;
        }

        /**
         * Can be called repeatedly; each call yields a separate config with the builder's current
         * values.
         */
        public TtsRequestConfig build() {
            return new TtsRequestConfig(this);
        }

        public Builder ext(Map<String, Object> ext) {
            this.ext = ext;
            return this;
        }

        public Builder format(String format) {
            this.format = format;
            return this;
        }

        public Builder pitch(int pitch) {
            this.pitch = pitch;
            return this;
        }

        public Builder speed(int speed) {
            this.speed = speed;
            return this;
        }

        public Builder tone(String tone) {
            this.tone = tone;
            return this;
        }

        public Builder volume(int volume) {
            this.volume = volume;
            return this;
        }
    }
}
