// Stand-in for the libyuv JNI wrapper TRYuvUtil (com.libyuv.util), done in Java: NV21 to I420, and scaling of an
// I420 frame (nearest neighbour, whatever the filter mode).
package com.libyuv.util;

public final class TRYuvUtil {
    private TRYuvUtil() {
    }

    public static void yuvNV21ToI420(byte[] src, byte[] dst, int width, int height) {
        int ySize = width * height;
        int quarter = ySize / 4;
        System.arraycopy(src, 0, dst, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            dst[ySize + i] = src[ySize + 2 * i + 1];           // U
            dst[ySize + quarter + i] = src[ySize + 2 * i];     // V
        }
    }

    public static void resizeYUV(byte[] src, int width, int height, byte[] dst, int dstWidth, int dstHeight,
                                 int mode) {
        scalePlane(src, 0, width, height, dst, 0, dstWidth, dstHeight);
        int srcY = width * height;
        int dstY = dstWidth * dstHeight;
        int srcC = (width / 2) * (height / 2);
        int dstC = (dstWidth / 2) * (dstHeight / 2);
        scalePlane(src, srcY, width / 2, height / 2, dst, dstY, dstWidth / 2, dstHeight / 2);
        scalePlane(src, srcY + srcC, width / 2, height / 2, dst, dstY + dstC, dstWidth / 2, dstHeight / 2);
    }

    /**
     * The mode argument of resizeYUV is never read, so every plane is point-sampled. libyuv does
     * that only with its filter mode none; its linear, bilinear and box modes blend neighbouring
     * source samples instead.
     */
    private static void scalePlane(byte[] src, int srcOff, int sw, int sh, byte[] dst, int dstOff, int dw, int dh) {
        for (int y = 0; y < dh; y++) {
            int sy = y * sh / dh;
            for (int x = 0; x < dw; x++) {
                dst[dstOff + y * dw + x] = src[srcOff + sy * sw + x * sw / dw];
            }
        }
    }
}
