// Stand-in for cv4j's Threshold (com.cv4j.core.binary): adaptive binarisation of a grey image in place. Each pixel
// is compared with the mean of the blockSize x blockSize square around it less constant (the mean is used for
// every method); type 0 gives white above the threshold, any other type the inverse.
package com.cv4j.core.binary;

import com.cv4j.core.datamodel.ByteProcessor;

public class Threshold {

    public void adaptiveThresh(ByteProcessor processor, int method, int blockSize, int constant, int type) {
        int w = processor.getWidth();
        int h = processor.getHeight();
        byte[] gray = processor.getGray();
        long[] integral = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += gray[y * w + x] & 0xFF;
                integral[(y + 1) * (w + 1) + x + 1] = integral[y * (w + 1) + x + 1] + row;
            }
        }
        int r = Math.max(1, blockSize / 2);
        byte on = (byte) (type == 0 ? 255 : 0);
        byte off = (byte) (type == 0 ? 0 : 255);
        byte[] out = new byte[gray.length];
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - r);
            int y1 = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - r);
                int x1 = Math.min(w, x + r + 1);
                long sum = integral[y1 * (w + 1) + x1] - integral[y0 * (w + 1) + x1]
                        - integral[y1 * (w + 1) + x0] + integral[y0 * (w + 1) + x0];
                long mean = sum / ((long) (x1 - x0) * (y1 - y0));
                out[y * w + x] = (gray[y * w + x] & 0xFF) > mean - constant ? on : off;
            }
        }
        System.arraycopy(out, 0, gray, 0, gray.length);
    }
}
