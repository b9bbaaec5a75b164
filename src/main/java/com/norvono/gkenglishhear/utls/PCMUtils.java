/*
 * Converts a raw PCM file to WAV. It writes a 44-byte RIFF header sized from the PCM file's
 * length, then copies the PCM bytes unchanged. The header always states 16000 Hz, mono and 16-bit,
 * so the input must really be in that format. IO errors are logged and swallowed, which can leave
 * a partial WAV file behind.
 */
package com.norvono.gkenglishhear.utls;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PCM 转 WAV：16000Hz、单声道、16bit（与 GlobalRecordManager 录音参数一致）
 */
public class PCMUtils {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;

    public static void pcmToWave(String pcmPath, String wavPath) {
        try (FileInputStream in = new FileInputStream(pcmPath);
             FileOutputStream out = new FileOutputStream(wavPath)) {
            // The channel size gives the byte count before any reading. That count sets both the
            // RIFF size and the data size.
            long audioLen = in.getChannel().size();
            out.write(wavHeader(audioLen));
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks. Only len bytes of the last, partial read are written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            LogUtil.e("PCMUtils", e.getMessage());
        }
    }

    private static byte[] wavHeader(long audioLen) {
        // The RIFF size counts everything after the first 8 bytes: 36 header bytes plus the data.
        // For example, 32000 PCM bytes give 32036.
        long dataLen = audioLen + 36;
        // 16000 × 1 × 16 / 8 = 32000 bytes per second.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS / 8;
        byte[] h = new byte[44];
        h[0] = 'R'; h[1] = 'I'; h[2] = 'F'; h[3] = 'F';
        writeInt(h, 4, dataLen);
        h[8] = 'W'; h[9] = 'A'; h[10] = 'V'; h[11] = 'E';
        h[12] = 'f'; h[13] = 'm'; h[14] = 't'; h[15] = ' ';
        // The fmt chunk is 16 bytes long, and audio format 1 at bytes 20–21 means uncompressed
        // PCM.
        writeInt(h, 16, 16);
        h[20] = 1; h[21] = 0;
        h[22] = (byte) CHANNELS; h[23] = 0;
        writeInt(h, 24, SAMPLE_RATE);
        writeInt(h, 28, byteRate);
        // Block align is 1 × 16 / 8 = 2 bytes per sample frame.
        h[32] = (byte) (CHANNELS * BITS / 8); h[33] = 0;
        h[34] = (byte) BITS; h[35] = 0;
        h[36] = 'd'; h[37] = 'a'; h[38] = 't'; h[39] = 'a';
        writeInt(h, 40, audioLen);
        return h;
    }

    /**
     * Writes the low 4 bytes little-endian. Bits above 32 are dropped, so a length over 4 GB would
     * wrap.
     */
    private static void writeInt(byte[] h, int offset, long value) {
        h[offset] = (byte) (value & 0xff);
        h[offset + 1] = (byte) ((value >> 8) & 0xff);
        h[offset + 2] = (byte) ((value >> 16) & 0xff);
        h[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
