/*
 * Static helpers that enhance, filter and warp Android bitmaps: contrast stretching and histogram
 * equalisation, colour-matrix filtering, 3x3 convolution, painting skin-coloured pixels grey, and
 * warping a four-corner quad through MA.imageWarp. Pixel work mostly unpacks ARGB into per-channel
 * int[h][w] arrays, transforms them and repacks them with setPixels. stretch, for example, gathers
 * each channel and its min/max, hands each colour channel to linearDraw or equalize, then writes
 * the result back into the same bitmap. blurEnhance, skinBmp and stretch change the passed bitmap
 * in place, while the colour-matrix, convolution and warp methods build new bitmaps. The class
 * keeps no state beyond its public static fields, and many methods catch exceptions, log them and
 * return null or their input instead of throwing.
 */
package com.allenex.cv.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.finger.FingerModel;
import com.allenex.cv.ma.MA;
import com.allenex.cv.ma.MAResult;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * The float[] fields are 3x3 kernels stored row-major for convolution. The weights of
 * sSharpenEffect, sOriginEffect, sEdgeEffect and sGaussian3Effect sum to exactly 1, so flat areas
 * keep their value; sAvgEffect sums to just under 1, and sVerticalEdgeEffect sums to 0, so uniform
 * areas become 0. sCM is the 4x5 colour matrix used by cmTrans.
 */
public class BitmapProTool {
    public static String TAG = "BitmapProTool";

    //锐化
    public static float[] sSharpenEffect = {
            -1, -1, -1,
            -1,  9, -1,
            -1, -1, -1
    };

    //不着色
    public static float[] sOriginEffect = {
            0, 0, 0,
            0, 1, 0,
            0, 0, 0
    };

    //边界检测
    public static float[] sEdgeEffect = {
            1,  1, 1,
            1, -7, 1,
            1,  1, 1
    };

    //平滑
    public static float[] sAvgEffect = {
            0.11111111f, 0.11111111f, 0.11111111f,
            0.11111111f, 0.11111111f, 0.11111111f,
            0.11111111f, 0.11111111f, 0.11111111f
    };

    //高斯模糊3*3
    public static float[] sGaussian3Effect = {
            0.0625f, 0.125f, 0.0625f,
            0.125f,  0.25f,  0.125f,
            0.0625f, 0.125f, 0.0625f
    };

    //垂直边界强调
    public static float[] sVerticalEdgeEffect = {
            1, 1, 1,
            0, 0, 0,
            -1, -1, -1
    };

    // 颜色校正矩阵
    public static ColorMatrix sCM = new ColorMatrix(new float[]{
            1.438f, -0.112f, -0.016f, 0, -0.03f,
            -0.062f, 1.378f, -0.016f, 0,  0.05f,
            -0.062f, -0.112f, 1.483f, 0, -0.02f,
            0.f,   0.f,   0.f,   1,  0f
    });

    //低对比度图片增强(线性拉伸)
    public static Bitmap blurEnhance(Bitmap srcBmp, int[] enhanceMinMax) {
        // Samples a small window at the bottom centre of the image and measures its darkest grey
        // level and its steepest left-to-right brightness rise. Only when both are low does it
        // stretch each RGB channel of a larger bottom-centre region in place, using the channel
        // min/max found in the sample. On any exception it logs and still returns srcBmp, possibly
        // partly modified.
        long st = System.currentTimeMillis();
        try {
            int srcW = srcBmp.getWidth(), srcH = srcBmp.getHeight();

            // The sample is at most 128x96, centred in x and pushed to the bottom edge in y
            // because sy = srcH - sh. For a 640x480 source, sx = 256 and sy = 384, covering rows
            // 384..479 of columns 256..383; smaller sources are clamped to their own width or
            // height.
            int sw = 128, sh = 96;
            int sx = (srcW > sw) ? (srcW - sw) / 2 : 0;
            sw = (sx + sw <= srcW) ? sw : (srcW - sx);
            int sy = (srcH > sh) ? (srcH - sh) : 0;
            sh = (sy + sh <= srcH) ? sh : (srcH - sy);
            Bitmap bmpGray = BitmapTool.crop(srcBmp, sx, sy, sw, sh);
            int w = bmpGray.getWidth(), h = bmpGray.getHeight();

            //灰度值
            int[][] gray = new int[h][w];

            //a, r, g, b
            int[][][] rgb = new int[4][srcH][srcW];
            // rgb and ing are sized to the full source and indexed in source coordinates. The
            // later stretch pass can then reuse the sampled pixels and tell which ones it already
            // holds.
            boolean[][] ing = new boolean[srcH][srcW];

            //pixels to 'gray'
            int r = 0, g = 0, b = 0;
            int maxR = 0, maxG = 0, maxB = 0;
            int minR = 255, minG = 255, minB = 255;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = bmpGray.getPixel(x, y);
                    int alpha = Color.alpha(pixel);
                    r = Color.red(pixel);
                    g = Color.green(pixel);
                    b = Color.blue(pixel);
                    rgb[0][y + sy][x + sx] = alpha;
                    rgb[1][y + sy][x + sx] = r;
                    rgb[2][y + sy][x + sx] = g;
                    rgb[3][y + sy][x + sx] = b;
                    ing[y + sy][x + sx] = true;

                    if (r > maxR) { maxR = r; }
                    if (r < minR) { minR = r; }
                    if (g > maxG) { maxG = g; }
                    if (g < minG) { minG = g; }
                    if (b > maxB) { maxB = b; }
                    if (b < minB) { minB = b; }
                    // Integer luma with weights 30/59/11, plus 50 for rounding; r=200, g=100, b=50
                    // gives (6000+5900+550+50)/100 = 125.
                    gray[y][x] = (30 * r + 59 * g + 11 * b + 50) / 100;
                }
            }
            long g1 = System.currentTimeMillis();
            Log.i(TAG, "blurEnhance gray-pixel time = " + (g1 - st));

            // bmpGray is no longer needed once its pixels sit in gray and rgb.
            BitmapTool.recycle(bmpGray);

            //梯度
            int minGray = 255;
            int maxGrad = 0;

            int[] grays = new int[h];
            int[] grads = new int[h];

            for( int y = 0; y < h; ++y )
            {
                int maxg = 0;
                int ming = 255;
                // Starting at x = 1 compares each pixel with its left neighbour. Only rising steps
                // count, because maxg starts at 0 and negative differences never beat it. ming is
                // the darkest value in any adjacent pair, so a one-pixel-wide sample leaves ming =
                // 255 and maxg = 0.
                for( int x = 1; x < w; ++x )
                {
                    int grad = gray[y][x] - gray[y][x - 1];
                    if( grad > maxg ) { maxg = grad; }
                    int curmin = Math.min( gray[y][x], gray[y][x - 1] );
                    if( curmin < ming ) { ming = curmin; }
                }

                grays[y] = ming;
                grads[y] = maxg;
                if( ming < minGray ) { minGray = ming; }
                if( maxg > maxGrad ) { maxGrad = maxg; }
            }
            long g2 = System.currentTimeMillis();
            Log.i(TAG, "blurEnhance minGray = " + minGray + ", maxGrad = " + maxGrad
                    + ", gray-grad time = " + (g2 - g1));

            // Enhancement runs only for a sample that reaches a fairly dark level yet has no rise
            // steeper than 64; otherwise srcBmp is returned unchanged.
            if( minGray <= 128 && maxGrad <= 64 )
            {
                //线性拉伸
                int lw = 320, lh = 160;
                // The stretch region is up to 320 columns centred horizontally and ends at the
                // bottom row. Bounds are inclusive, so lx2 = lx1 + lw covers lw + 1 columns when
                // there is room. Vertically, ly1 + lh equals srcH whenever srcH > lh, so ly2 falls
                // back to srcH - 1. For 640x480 this gives columns 160..480 and rows 320..479.
                int lx1 = (srcW > lw) ? (srcW - lw) / 2 : 0;
                int lx2 = srcW - 1;
                lx2 = (lx1 + lw <= lx2) ? (lx1 + lw) : lx2;
                int ly1 = (srcH > lh) ? (srcH - lh) : 0;
                int ly2 = srcH - 1;
                ly2 = (ly1 + lh <= ly2) ? (ly1 + lh) : ly2;

                for( int rx = lx1; rx <= lx2; ++rx )
                {
                    for( int ry = ly1; ry <= ly2; ++ry )
                    {
                        int a;
                        // Pixels inside the sample reuse the cached channels, and the rest are
                        // read from srcBmp. Each position is visited once, so it has not been
                        // overwritten yet when it is read.
                        if( ing[ry][rx] )
                        {
                            a = rgb[0][ry][rx];
                            r = rgb[1][ry][rx];
                            g = rgb[2][ry][rx];
                            b = rgb[3][ry][rx];
                        }
                        else
                        {
                            int pixel = srcBmp.getPixel(rx, ry);
                            a = Color.alpha(pixel);
                            r = Color.red(pixel);
                            g = Color.green(pixel);
                            b = Color.blue(pixel);
                        }
                        // Each channel maps the sample's [min, max] to [0, 255]; pixels outside
                        // the sample can fall beyond that range and are clamped. With minR = 40
                        // and maxR = 200, r = 120 gives 80*255/160 = 127, and r = 20 gives a
                        // negative value clamped to 0. A flat channel is left as is, avoiding
                        // division by a zero range.
                        r = (maxR == minR) ? r : Math.max( 0, Math.min( 255, (int)((double)((r - minR) * 255) / (maxR - minR)) ) );
                        g = (maxG == minG) ? g : Math.max( 0, Math.min( 255, (int)((double)((g - minG) * 255) / (maxG - minG)) ) );
                        b = (maxB == minB) ? b : Math.max( 0, Math.min( 255, (int)((double)((b - minB) * 255) / (maxB - minB)) ) );
                        // Writes straight into srcBmp, so the caller's bitmap must be mutable;
                        // setPixel on an immutable bitmap throws, and the catch below only logs
                        // it.
                        srcBmp.setPixel(rx, ry, a << 24 | r<<16 | g<<8 | b);
                    }
                }
            }
            Log.i(TAG, "blurEnhance gray-linearDraw time = " + (System.currentTimeMillis() - g2));
        } catch (Exception e) {
            Log.e(TAG, "blurEnhance error is " + e.toString());
        }
        Log.i(TAG, "blurEnhance all-time = " + (System.currentTimeMillis() - st));
        return srcBmp;
    }

    /**
     * Draws srcBmp once onto a new bitmap of the same size and config through a filter built from
     * sCM. Each output channel is its matrix row dotted with (R, G, B, A, 1), with the last column
     * added on the 0..255 scale. The rows sum to about 1.31, 1.30 and 1.31, so a neutral grey of
     * 100 comes out near (131, 130, 131): brighter and still close to neutral. Returns null if
     * anything fails.
     */
    public static Bitmap cmTrans(Bitmap srcBmp) {
        long st = System.currentTimeMillis();
        Bitmap bmpGoal = null;
        try {
            bmpGoal = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());
            // sCM's values are set into a local matrix, so the shared static matrix is not itself
            // handed to the filter.
            ColorMatrix cm = new ColorMatrix();
            cm.set(sCM);
            Canvas canvas = new Canvas(bmpGoal);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(srcBmp, 0, 0, paint);
        } catch (Exception e) {
            Log.e(TAG, "cmTrans error is " + e.toString());
            bmpGoal = null;
        }
        Log.i(TAG, "cmTrans time = " + (System.currentTimeMillis() - st));
        return bmpGoal;
    }

    // 饱和度
    public static Bitmap cmTrans2(Bitmap srcBmp, float f) {
        // Same drawing path as cmTrans but with a saturation matrix: f = 0 gives greyscale, f = 1
        // leaves colours unchanged, and larger values push colours further from grey.
        long st = System.currentTimeMillis();
        Bitmap bmpGoal = null;
        try {
            bmpGoal = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(f);
            Canvas canvas = new Canvas(bmpGoal);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(srcBmp, 0, 0, paint);
        } catch (Exception e) {
            Log.e(TAG, "cmTrans2 error is " + e.toString());
            bmpGoal = null;
        }
        Log.i(TAG, "cmTrans2 time = " + (System.currentTimeMillis() - st));
        return bmpGoal;
    }

    //卷积
    public static Bitmap convolution(Bitmap srcBmp, float[] gaussianEffect) {
        //out pixels
        int[] pixelsOut = new int[srcBmp.getWidth() * srcBmp.getHeight()];

        // For every pixel, the 3x3 neighbourhood is copied into pixelArr row-major as nine (a, r,
        // g, b) rows. Neighbours outside the image stay 0 in all four channels, alpha included, so
        // averaging kernels darken and thin out the borders. The kernel is expected to hold
        // exactly nine weights, since more would index past pixelArr. Up to nine getPixel calls
        // are made per pixel.
        int[][] pixelArr;
        for (int y = 0; y < srcBmp.getHeight(); y++) {
            for (int x = 0; x < srcBmp.getWidth(); x++) {
                //每个像素元素, 9*4
                pixelArr = new int[9][4];
                int index = 0;
                for (int r = -1; r <= 1; r++) {
                    for (int c = -1; c <= 1; c++) {
                        int nx = x + c, ny = y + r;
                        if (nx >= 0 && ny >= 0 && nx < srcBmp.getWidth() && ny < srcBmp.getHeight()) {
                            int pixel = srcBmp.getPixel(nx, ny);
                            pixelArr[index][0] = pixel >> 24 & 0xff;
                            pixelArr[index][1] = pixel >> 16 & 0xff;
                            pixelArr[index][2] = pixel >> 8 & 0xff;
                            pixelArr[index][3] = pixel & 0xff;
                        }
                        index++;
                    }
                }
                int[] newPixelArr = new int[4];
                // Weight i comes from the far end of the kernel, so the kernel is rotated 180
                // degrees. Symmetric kernels are unaffected, but sVerticalEdgeEffect then
                // subtracts the upper neighbour row from the lower one. Each product is truncated
                // to int before summing, so nine 255s under sAvgEffect sum to 9*28 = 252.
                for (int i = 0; i < gaussianEffect.length; i++) {
                    for (int j = 0; j < 4; j++) {
                        newPixelArr[j] += (int) (pixelArr[i][j] * gaussianEffect[gaussianEffect.length - i - 1]);
                    }
                }
                for (int i = 0; i < 4; i++) {
                    // Clamping to 0..255 keeps each channel inside its own byte once shifted
                    // below.
                    newPixelArr[i] = (newPixelArr[i] < 0) ? 0 : ((newPixelArr[i] > 255) ? 255 : newPixelArr[i]);
                }

                // pixelsOut starts at 0, so OR-ing the four shifted channels packs a full ARGB
                // int. The result goes into a new ARGB_8888 bitmap, and srcBmp is not modified.
                pixelsOut[srcBmp.getWidth() * y + x] |= (newPixelArr[0] << 24);
                pixelsOut[srcBmp.getWidth() * y + x] |= (newPixelArr[1] << 16);
                pixelsOut[srcBmp.getWidth() * y + x] |= (newPixelArr[2] << 8);
                pixelsOut[srcBmp.getWidth() * y + x] |= newPixelArr[3];
            }
        }
        return Bitmap.createBitmap(pixelsOut, srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
    }

    //直方图均衡化
    public static int[][] equalize(int[][] channelSrc, int index) {
        // Histogram equalisation of one channel: every value v becomes round(255 * count(values <=
        // v) / (w*h)). For the four pixels {10, 10, 20, 30}, 10 becomes round(127.5) = 128, 20
        // becomes round(191.25) = 191, and 30 becomes 255. Values must lie in 0..255 and every row
        // needs at least w entries; otherwise the exception is logged and channelSrc is returned
        // unchanged. index only labels the timing log in finally, which runs on both paths.
        long st = System.currentTimeMillis();
        try {
            int h = channelSrc.length, w = channelSrc[0].length;

            int[][] channelGoal = new int[h][w];

            //统计直方图
            int[] pixelNum = new int[256];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) { pixelNum[channelSrc[y][x]]++; }
            }

            //累加
            double sumD = (double)255 / (w * h);
            double[] pSum = new double[256];
            pSum[0] = pixelNum[0] * sumD;
            for (int i = 1; i < 256; i++) {
                pSum[i] = pSum[i - 1] + pixelNum[i] * sumD;
            }
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    channelGoal[y][x] = (int)Math.round(pSum[channelSrc[y][x]]);
                }
            }
            return channelGoal;
        } catch (Exception e) {
            Log.e(TAG, "equalize error is " + e.toString());
        } finally {
            Log.i(TAG, "equalize " + index + " time = " + (System.currentTimeMillis() - st));
        }
        // Reached only after an exception, since the try block returns on success.
        return channelSrc;
    }

    //除手插件
    public static Bitmap eraseHand(Bitmap srcBmp) {
        // Scales srcBmp to FingerModel.sFingerW1 x sFingerH1, runs FingerModel.run on it with
        // argument 1 and parses the returned JSON. When its "code" is 0, it creates a new bitmap
        // with inBmp's size and config, saves it under CV.sDebugDir with a timestamped
        // _handSeg.jpg name and returns it. Any other code, or an exception from parsing or the
        // model, yields srcBmp.
        try {
            Bitmap inBmp = BitmapTool.zoomFitHW(srcBmp, FingerModel.sFingerW1, FingerModel.sFingerH1);
            String fingerRet = FingerModel.run(inBmp, 1);
            Log.i(TAG, "eraseHand fingerJson = " + fingerRet);
            JSONObject json = new JSONObject(fingerRet);
            boolean isFingerSeg = (json.getInt("code") == 0) ? true : false;
            Bitmap bmpOut = null;
            if ( isFingerSeg ) {
                bmpOut = Bitmap.createBitmap(inBmp.getWidth(), inBmp.getHeight(), inBmp.getConfig());
                BitmapTool.save(bmpOut, CV.sDebugDir, System.currentTimeMillis() + "_handSeg.jpg");
            }
            // inBmp is recycled before return; bmpOut took only its width, height and config.
            BitmapTool.recycle(inBmp);
            return (bmpOut != null) ? bmpOut : srcBmp;
        } catch (Exception e) {
            Log.e(TAG, "eraseHand error is " + e.toString());
        }
        return srcBmp;
    }

    //返回(gray)b=g=r
    public static int[][] gray(Bitmap srcBmp) {
        // Returns an h x w array of 0..255 luma values with the same 30/59/11 weighting and
        // rounding used in blurEnhance, ignoring alpha. Pure red (255, 0, 0) gives (7650+50)/100 =
        // 77. If reading the bitmap throws, for instance on a null bitmap, the method logs and
        // returns null.
        try {
            int h = srcBmp.getHeight(), w = srcBmp.getWidth();
            int[][] channelSrc = new int[h][w];
            int r = 0, g = 0, b = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = srcBmp.getPixel(x, y);
                    r = Color.red(pixel);
                    g = Color.green(pixel);
                    b = Color.blue(pixel);
                    channelSrc[y][x] = (int)((r * 30 + g * 59 + b * 11 + 50) / 100);
                }
            }
            return channelSrc;
        } catch (Exception e) {
            Log.e(TAG, "gray error is " + e.toString());
        }
        return null;
    }

    //线性拉伸
    public static int[][] linearDraw(int[][] channelSrc, int max, int min, int index) {
        // Maps min to 0 and max to 255 linearly; with min = 40 and max = 200, a value of 120
        // becomes 127. Results are not clamped, so the caller must pass the channel's true
        // extremes, as stretch does, or values outside [min, max] leave 0..255. When max == min,
        // the input array itself is returned. index only tags the timing log in finally.
        long st = System.currentTimeMillis();
        try {
            int h = channelSrc.length, w = channelSrc[0].length;
            if (max == min) { return channelSrc; }

            int[][] channelGoal = new int[h][w];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    channelGoal[y][x] = (int)((double)((channelSrc[y][x] - min) * 255) / (max - min));
                }
            }
            return channelGoal;
        } catch (Exception e) {
            Log.e(TAG, "linearDraw error is " + e.toString());
        } finally {
            Log.i(TAG, "linearDraw " + index + " time = " + (System.currentTimeMillis() - st));
        }
        return channelSrc;
    }

    public static Bitmap pixels2Bitmap( int[][] pixLR ) {
        // Builds an opaque grey ARGB_8888 bitmap from an h x w array, copying each value into red,
        // green and blue. Values must be 0..255, because nothing is masked and a larger value
        // would spill into the neighbouring channel's bits. A null array gives null, and an empty
        // outer array throws at pixLR[0].
        if( pixLR == null ) { return null; }
        int h = pixLR.length, w = pixLR[0].length;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        int[] pixels1 = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int value = pixLR[y][x];
                pixels1[y * w + x] = 0xff000000 | value << 16 | value << 8 | value;
            }
        }
        bmp.setPixels(pixels1, 0, w, 0, 0, w, h);
        return bmp;
    }

    public static Bitmap pixels2BitmapRGB( int[][] pixLR ) {
        // Unlike pixels2Bitmap, each entry is taken as an already packed ARGB int and flattened
        // row-major by transferMatrixToArray. A row shorter than the first makes that flattening
        // throw.
        if( pixLR == null ) { return null; }
        int h = pixLR.length, w = pixLR[0].length;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.setPixels(transferMatrixToArray(pixLR), 0, w, 0, 0, w, h);
        return bmp;
    }

    public static Bitmap skinBmp( Bitmap bmp, int[] xy ) {
        // Paints skin-coloured areas near the point xy (x then y, in bmp coordinates) mid-grey
        // 0xff888888, in place in bmp. Detection runs on the smaller bitmap from zoomFitLS. The
        // search band starts at row xy[1] and extends sh/8 small-image rows downward, with columns
        // within sw/4 on either side of xy[0]. Each match is scaled back and painted over a block
        // about one scale step wide, never above the clamped start row.
        if (!BitmapTool.valid(bmp)) { return bmp; }
        Bitmap sbmp = BitmapTool.zoomFitLS(bmp, 256, 256);

        int sh = sbmp.getHeight();
        int sw = sbmp.getWidth();
        int bh = bmp.getHeight();
        int bw = bmp.getWidth();

        // scaleX and scaleY convert small-image coordinates to bmp coordinates, and dividing by
        // them goes the other way. If bmp were 1024x768 and sbmp 256x192, both would be 4, and xy
        // = (512, 400) would search rows 100..124 and columns 64..191 of sbmp.
        double scaleY = (double)bh / sh;
        double scaleX = (double)bw / sw;

        // xy is clamped into the image before scaling, so an out-of-range point still yields a
        // band at the nearest edge.
        int lb = Math.max(0, (int)Math.min(bh-1, xy[1]));
        int by1 = Math.min(sh - 1, Math.max(0, (int)(lb / scaleY)));
        int by2 = Math.min(sh - 1, by1 + sh / 8);

        int rc = Math.max(0, (int)Math.min(bw-1, xy[0]));
        int sx = Math.max(0, (int)(rc / scaleX));
        int fixw = sw / 4;
        int sxl = Math.min(sw-1, Math.max(0, sx - fixw));
        int sxr = Math.min(sw-1, Math.max(0, sx + fixw));

        for (int y = by1; y <= by2; y++) {
            for (int x = sxl; x < sxr; x++) {
                int pixel = sbmp.getPixel(x, y);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);

                // 肤色判断
                if (r > 95 && g > 40 && b > 20 && (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b))) > 15 && Math.abs(r - g) > 15 && r > g && r > b) {
                    // Despite the names, xa is a bmp row (from y) and ya a bmp column (from x),
                    // which is why the getPixel and setPixel calls below take (y1, x1) as (column,
                    // row).
                    int xa = Math.max(0, (int) (y * scaleY));
                    int ya = Math.max(0, (int) (x * scaleX));
                    xa = Math.min(xa, bh - 1);
                    ya = Math.min(ya, bw - 1);

                    double ph = scaleY / 2;
                    double pw = scaleX / 2;
                    // Each match paints rows from xa - scaleY/2 up to xa + scaleY/2, never
                    // starting above lb, with columns spread the same way around ya. The loop
                    // limits stop before bh - 1 and bw - 1, so the last row and column are never
                    // painted. With a scale of 4 and xa = 404, rows 402..406 are painted.
                    int ph1 = Math.max(lb, (int) (xa - ph));
                    for (int x1 = ph1; x1 < Math.min(bh - 1, (int) (xa + ph + 1)); x1++) {
                        int xw1 = Math.max(0, (int) (ya - pw));
                        for (int y1 = xw1; y1 < Math.min(bw - 1, (int) (ya + pw + 1)); y1++) {
                            // Pixels that are already this grey are skipped; bmp must be mutable
                            // for setPixel to succeed.
                            if (bmp.getPixel(y1, x1) != 0xff888888) {
                                bmp.setPixel(y1, x1, 0xff888888);
                            }
                        }
                    }
                }
            }
        }
        BitmapTool.recycle(sbmp);
        return bmp;
    }

    /**
     * 直接修改原图
     * @param flag 0-线性拉伸; 1-直方图均衡化
     */
    public static Bitmap stretch(Bitmap srcBmp, int flag) {
        try {
            // Returns null rather than srcBmp for an invalid bitmap or on any exception, so
            // callers must check the result.
            if (!BitmapTool.valid(srcBmp)) {
                Log.i(TAG, "stretch: srcBmp is null.");
                return null;
            }
            long st = System.currentTimeMillis();

            int h = srcBmp.getHeight();
            int w = srcBmp.getWidth();

            //alpha, r, g, b
            int[][][] argb = new int[4][h][w];
            int a = 0, r = 0, g = 0, b = 0;
            // Extremes are tracked over the whole image so linearDraw maps each channel's darkest
            // and brightest existing values to 0 and 255; equalize does not use them.
            int maxR = 0, maxG = 0, maxB = 0;
            int minR = 255, minG = 255, minB = 255;

            //pixels to argb
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = srcBmp.getPixel(x, y);
                    a = Color.alpha(pixel);
                    argb[0][y][x] = a;
                    r = Color.red(pixel);
                    argb[1][y][x] = r;
                    if (r > maxR) { maxR = r; }
                    if (r < minR) { minR = r; }
                    g = Color.green(pixel);
                    argb[2][y][x] = g;
                    if (g > maxG) { maxG = g; }
                    if (g < minG) { minG = g; }
                    b = Color.blue(pixel);
                    argb[3][y][x] = b;
                    if (b > maxB) { maxB = b; }
                    if (b < minB) { minB = b; }
                }
            }

            long st1 = System.currentTimeMillis();
            Log.i(TAG, "stretch pixel time = " + (st1 - st));

            //rgb(直接输入 原始argb)
            if (flag == 0) {
                // flag 0 selects per-channel linear stretching, and any other value selects
                // equalisation. Alpha in argb[0] is never changed. Channels are processed
                // independently, so colour balance shifts when their ranges differ.
                argb[1] = linearDraw(argb[1], maxR, minR, 1);
                argb[2] = linearDraw(argb[2], maxG, minG, 2);
                argb[3] = linearDraw(argb[3], maxB, minB, 3);
            } else {
                argb[1] = equalize(argb[1], 1);
                argb[2] = equalize(argb[2], 2);
                argb[3] = equalize(argb[3], 3);
            }

            long st2 = System.currentTimeMillis();
            Log.i(TAG, "stretch enhance time = " + (st2 - st));

            int[] pixels1 = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Repacks alpha with the three new channels. Each stays in 0..255, because
                    // linearDraw receives the channel's own min and max and equalize never exceeds
                    // 255.
                    pixels1[y * w + x] = argb[0][y][x] << 24 | argb[1][y][x] << 16 |
                            argb[2][y][x] << 8 | argb[3][y][x];
                }
            }

            // Overwrites srcBmp's pixels, so it must be mutable; the same object is returned.
            srcBmp.setPixels(pixels1, 0, w, 0, 0, w, h);

            Log.i(TAG, "stretch setEnd time = " + (System.currentTimeMillis() - st2));
            return srcBmp;
        } catch (Exception e) {
            Log.e(TAG, "stretch error is " + e.toString());
        }
        return null;
    }

    public static int[] transferMatrixToArray(int[][] matrix) {
        // Flattens row-major, placing entry (i, j) at i * colNum + j, with colNum taken from the
        // first row. Null or empty input returns null. A shorter later row throws, and a longer
        // one is truncated.
        if (matrix == null || matrix.length == 0) {
            return null;
        }
        int rowNum = matrix.length;// 取得二维数组的行数
        int colNum = matrix[0].length;// 取得二维数组的列数
        int[] outMatrix = new int[rowNum * colNum];
        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < colNum; j++) {
                outMatrix[i * colNum + j] = matrix[i][j];
            }
        }
        return outMatrix;
    }

    //图片变形(原图变形，得到切边图)
    public static MAResult warp(Bitmap srcBmp, float[] MATrixP, int[] fingerPos, boolean cutEdge) {
        // Warps srcBmp with a caller-supplied matrix. The image corners are projected through
        // MATrixP to size the output, the image is padded with grey using padw, and MA.imageWarp
        // maps a trapezoid over the padded image to a maxTsxBmp x maxTsyBmp result. The finger
        // point, if given, is carried through the same steps. Any exception, including a null
        // fingerPos with cutEdge true, is logged and yields null.
        try{
            int srcW = srcBmp.getWidth();
            int srcH = srcBmp.getHeight();
            float[] A = MA.imageWarpPointRestore(MATrixP, 0, 0, 1);
            float[] B = MA.imageWarpPointRestore(MATrixP, srcW - 1, 0, 1);
            float[] C = MA.imageWarpPointRestore(MATrixP, srcW - 1, srcH - 1 , 1);
            float[] D = MA.imageWarpPointRestore(MATrixP, 0, srcH - 1, 1);
            int Ax = (int) A[0], Ay = (int) A[1];
            int Bx = (int) B[0], By = (int) B[1];
            int Cx = (int) C[0], Cy = (int) C[1];
            int Dx = (int) D[0], Dy = (int) D[1];
            // Output width is the longer of the projected top and bottom edges, measured along x
            // only; height is the longer of the left and right edges, measured along y only.
            int maxTsxBmp = Math.max(Math.abs(Bx - Ax), Math.abs(Cx - Dx));
            int maxTsyBmp = Math.max(Math.abs(Dy - Ay), Math.abs(Cy - By));

            // padw is half the amount by which the projected width exceeds srcW, or 0 when it does
            // not; srcW = 1000 and maxTsxBmp = 1200 give padw = 100.
            int padw = Math.max(0, (maxTsxBmp - srcW) / 2);
            Bitmap bitmapPadding = BitmapTool.padding(srcBmp, 0, padw, Color.GRAY);
            int maxx = bitmapPadding.getWidth() - 1;
            int maxy = srcH - 1;

            // The source quad runs top-left, top-right, bottom-right, bottom-left: the top edge
            // spans the full padded width and the bottom edge is inset by padw on each side. If
            // the padded width is 1200 with padw = 100, the corners are (0,0), (1199,0),
            // (1100,maxy) and (100,maxy).
            int srcCorner[] = {0, 0, maxx, 0, maxx + 1 - padw, maxy, padw, maxy};
            MAResult maResult = MA.imageWarp(bitmapPadding, srcCorner, maxTsxBmp, maxTsyBmp);
            BitmapTool.recycle(bitmapPadding);

            int[] fingerPosP = null;
            if (fingerPos != null) {
                int[] fingerPos2 = new int[2];
                // The finger is shifted right by padw to match the padded image, then mapped
                // through the matrix of the warp just made.
                fingerPos2[0] = fingerPos[0] + padw;
                fingerPos2[1] = fingerPos[1];
                float[] tP = MA.imageWarpPointRestore(maResult.getMatrixF(), fingerPos2[0], fingerPos2[1], 1);
                fingerPosP = new int[2];
                fingerPosP[0] = (int) tP[0];
                fingerPosP[1] = (int) tP[1];
            }

            Bitmap bitmapTail = null;
            if (cutEdge == false) {
                bitmapTail = BitmapTool.copy(maResult.maBmp);
                maResult.finger2MA = fingerPosP;
            } else {
                // Trims at most padw columns from the left but never past the finger: padw = 100
                // with finger x = 60 gives cutlen = 60 and a crop width of srcW + 40. fingerPosP
                // must be non-null here.
                int cutlen = Math.min(padw, fingerPosP[0]);

                bitmapTail = BitmapTool.crop(maResult.maBmp, cutlen, 0, srcW + (padw-cutlen), maResult.maBmp.getHeight());
                maResult.finger2MA = new int[] {fingerPosP[0] - cutlen, fingerPosP[1]};
            }

            // The copy has to be taken before bitmapTail is passed to recycle.
            maResult.maBmp = BitmapTool.copy(bitmapTail);
            BitmapTool.recycle(bitmapTail);

            return maResult;
        } catch (Exception e) {
            Log.e(TAG, "warp error is " + e.toString());
            return null;
        }
    }

    /*
     * @brief  自动标定并变换, 可以切边，可以不切边
     * @param     [in] int[] corner: 图片四边形坐标
     * @param     [in] int[] fingerPos: 手指坐标
     * @param     [in] boolean cutEdge: T,切边; F,不切边
     */
    public static MAResult warp(Bitmap srcBmp, int[] corner, int[] fingerPos, boolean cutEdge) {
        // Two-pass warp from a detected quad. The first warp only supplies a matrix: its bitmap is
        // released, and the source corners are projected through that matrix to find the image's
        // bounding box after warping. That box is mapped back to source space, the source is
        // grey-padded wherever the box falls outside it, and a second warp of the padded image
        // fills outw x outh. With cutEdge true, the result is cropped around the original image
        // area and the finger, then fitted to 352x352.
        try{
            int srcW = srcBmp.getWidth();
            int srcH = srcBmp.getHeight();
            Log.i(TAG, "warp padding w * h = " + srcW + " * " + srcH);

            //用于求边长真实值
            int Ax = corner[0], Ay = corner[1];
            int Bx = corner[2], By = corner[3];
            int Cx = corner[4], Cy = corner[5];
            int Dx = corner[6], Dy = corner[7];

            //求最大宽，高(边长平均)
            double lenAB, lenDC, lenAD, lenBC, tsw, tsh;
            lenAB = Math.sqrt((Ax-Bx)*(Ax-Bx)+(Ay-By)*(Ay-By));
            lenDC = Math.sqrt((Cx-Dx)*(Cx-Dx)+(Cy-Dy)*(Cy-Dy));
            // min + max is just the sum of the two lengths, so tsw and tsh become the mean lengths
            // of opposite edges.
            tsw = Math.min(lenAB, lenDC) + Math.max(lenAB, lenDC);

            tsw = tsw/2;

            lenAD = Math.sqrt((Ax-Dx)*(Ax-Dx)+(Ay-Dy)*(Ay-Dy));
            lenBC = Math.sqrt((Cx-Bx)*(Cx-Bx)+(Cy-By)*(Cy-By));
            tsh = Math.min(lenAD, lenBC) + Math.max(lenAD, lenBC);

            // The first warp's width is tsw divided by the mean of tsw/shorter and longer/tsw.
            // With horizontal edges of 400 and 600, tsw = 500, the ratios are 1.25 and 1.2, and
            // the width is 500 / 1.225 = 408. The height is tsh.
            tsh = tsh/2;

            //第一次MA 变换
            MAResult maResult = MA.imageWarp(srcBmp, corner,
                    (int)(tsw / ((tsw / Math.min(lenAB, lenDC) + Math.max(lenAB, lenDC) / tsw) / 2.0)), (int)(tsh));
            float[] maMatrix = maResult.getMatrixF();
            // Only the matrix is kept; the first warped bitmap is released immediately.
            maResult.release();

            // 求物理坐标
            float[] A = MA.imageWarpPointRestore(maMatrix, 0, 0, 1);
            float[] B = MA.imageWarpPointRestore(maMatrix, srcW - 1, 0, 1);
            float[] C = MA.imageWarpPointRestore(maMatrix, srcW - 1, srcH - 1 , 1);
            float[] D = MA.imageWarpPointRestore(maMatrix, 0, srcH - 1, 1);
            int[] x_mat = {  (int) A[0], (int) B[0] , (int) C[0] , (int) D[0] };
            int[] y_mat = {  (int) A[1], (int) B[1] , (int) C[1] , (int) D[1] };
            // 变换后的外接矩形
            Ax = Bx = (int) A[0];
            Ay = By = (int) A[1];
            Cx = Dx = (int) C[0];
            Cy = Dy = (int) C[1];
            Ax = Math.min(Ax, x_mat[0]);
            Ax = Math.min(Ax, x_mat[1]);
            Ax = Math.min(Ax, x_mat[2]);
            Ax = Math.min(Ax, x_mat[3]);
            Dx = Ax;
            Ay = Math.min(Ay, y_mat[0]);
            Ay = Math.min(Ay, y_mat[1]);
            Ay = Math.min(Ay, y_mat[2]);
            Ay = Math.min(Ay, y_mat[3]);
            By = Ay;

            Cx = Math.max(Cx, x_mat[0]);
            Cx = Math.max(Cx, x_mat[1]);
            Cx = Math.max(Cx, x_mat[2]);
            Cx = Math.max(Cx, x_mat[3]);
            Bx = Cx;
            Cy = Math.max(Cy, y_mat[0]);
            Cy = Math.max(Cy, y_mat[1]);
            Cy = Math.max(Cy, y_mat[2]);
            Cy = Math.max(Cy, y_mat[3]);
            Dy = Cy;

            // Box sizes include both ends, so corners spanning x = -20..979 give outw = 1000.
            int outw = Cx - Ax + 1;
            int outh = Cy - Ay + 1;

            // padding模块
            float[] A1 = MA.imageWarpPointRestore(maMatrix, Ax, Ay, 2);
            float[] B1 = MA.imageWarpPointRestore(maMatrix, Bx, By, 2);
            float[] C1 = MA.imageWarpPointRestore(maMatrix, Cx, Cy, 2);
            float[] D1 = MA.imageWarpPointRestore(maMatrix, Dx, Dy, 2);
            int padLeft = 0;
            int padRight = 0;
            int padTop = 0;
            int padDown = 0;

            // Each pad is how far the mapped box reaches beyond that side of the source, or 0.
            // With A1 = (-30, -10) and D1 = (-50, 700), padLeft is 50; padTop uses the lower y of
            // A1 and B1 the same way.
            padLeft = (int)Math.max(0, -Math.min(A1[0], D1[0]));
            padRight = (int) Math.max(0, Math.max(B1[0], C1[0]) - srcW);
            padTop = (int) Math.max(0, -Math.min(A1[1], B1[1]));
            padDown = (int) Math.max(0, Math.max(C1[1], D1[1]) - srcH);

            // 重新标定
            corner = new int[] {(int) (A1[0] + padLeft), (int) (A1[1] + padTop),
                    (int) (B1[0] + padLeft), (int) (B1[1] + padTop),
                    (int) (C1[0] + padLeft), (int) (C1[1] + padTop),
                    (int) (D1[0] + padLeft), (int) (D1[1] + padTop)};

            // The box corners, shifted by padLeft and padTop into padded-image coordinates, form
            // the new quad, so the second warp spreads the padded source over the whole outw x
            // outh box.
            Log.i(TAG, "warp padding = " + padLeft + ", " + padRight + ", " + padTop + ", " + padDown);
            Bitmap bitmapPadding = BitmapTool.padding(srcBmp, padLeft, padRight, padTop, padDown, Color.GRAY);

            maResult = MA.imageWarp(bitmapPadding, corner, (int)outw, (int)outh);
            BitmapTool.recycle(bitmapPadding);

            int[] fingerPosP = null;
            if( fingerPos != null ){
                int[] fingerPos2 = new int[2];
                // The finger is shifted by the same padding and mapped through the second warp,
                // giving its position in maBmp.
                fingerPos2[0] = fingerPos[0] + padLeft;
                fingerPos2[1] = fingerPos[1] + padTop;
                float[] tP = MA.imageWarpPointRestore(maResult.getMatrixF(), fingerPos2[0], fingerPos2[1], 1);
                fingerPosP = new int[2];
                fingerPosP[0] = (int) tP[0];
                fingerPosP[1] = (int) tP[1];
            }

            Log.i(TAG, "warp padding fingerPosP = " + Arrays.toString(fingerPosP));
            Bitmap bitmapTail = null;

            // 根据手指位置裁剪image
            if (cutEdge == false) {
                bitmapTail = BitmapTool.copy(maResult.maBmp);
                maResult.finger2MA = fingerPosP;
            } else {
                int maibw = maResult.maBmp.getWidth();
                int maibh = maResult.maBmp.getHeight();
                Log.i(TAG, "warp padding maBmp w * h = " + maibw + " * " + maibh);
                float[] T0, T1, T2, T3;

                // T0..T3 locate the unpadded source corners in the warped image. Averaging each
                // pair gives the left, top, right and bottom edges of the original picture there.
                T0 = MA.imageWarpPointRestore(maResult.getMatrixF(), padLeft, padTop, 1);
                T1 = MA.imageWarpPointRestore(maResult.getMatrixF(), padLeft + srcW, padTop, 1);
                T2 = MA.imageWarpPointRestore(maResult.getMatrixF(), padLeft + srcW, padTop + srcH, 1);
                T3 = MA.imageWarpPointRestore(maResult.getMatrixF(), padLeft, padTop + srcH, 1);

                int fPx, fPy;
                // Without a finger, the centre of the warped image stands in, so the crop follows
                // the source edges alone.
                if (fingerPosP == null) {
                    fPx = maibw / 2;
                } else {
                    fPx = fingerPosP[0];
                }
                if (fingerPosP == null) {
                    fPy = maibh / 2;
                } else {
                    fPy = fingerPosP[1];
                }

                // The crop box spans the source-image edges, widened where needed to include the
                // finger, and is then clamped to the warped bitmap.
                int cdx0 = (int) Math.min(fPx, (T0[0]+T3[0]) / 2);
                int cdx1 = (int) Math.min(fPy, (T0[1]+T1[1]) / 2);

                int cdx2 = (int) Math.max(fPx, (T1[0]+T2[0]) / 2);
                int cdx3 = (int) Math.max(fPy, (T2[1]+T3[1]) / 2);

                int outX = Math.max(0, cdx0);
                int outY = Math.max(0, cdx1);
                int outLx = Math.min( maibw - 1, cdx2);
                int outLy = Math.min( maibh - 1, cdx3);

                int outBw = outLx - outX + 1;
                int outBh = outLy - outY + 1;
                bitmapTail = BitmapTool.crop(maResult.maBmp, outX, outY, outBw, outBh);
                // 切除手指以下 部分
                if( fingerPosP != null )
                {
                    maResult.finger2MA = new int[] {fingerPosP[0] - outX, fingerPosP[1] - outY};
                    // The crop height keeps at least 8 rows below the finger and at least 90% of
                    // the box: outBh = 500 with finger y = 300 gives max(308, 450) = 450. The
                    // upper limit is maibh, the warped bitmap's height.
                    int cut_y = Math.min(maibh, Math.max(maResult.finger2MA[1] + 8, (int) (outBh * 0.9)));
                    bitmapTail = BitmapTool.crop(bitmapTail, 0, 0, outBw, cut_y);
                }
                // Width and height are read before zooming so the finger can be rescaled: x
                // becomes x * 352 / width, so 200 in a 640-wide crop becomes 110, and y uses the
                // height the same way.
                maibw = bitmapTail.getWidth();
                maibh = bitmapTail.getHeight();
                bitmapTail = BitmapTool.zoomFitHW(bitmapTail, 352, 352);
                //图片缩放，标定点也要缩放
                if( fingerPosP != null ){
                    maResult.finger2MA[0] = (int)((double)(maResult.finger2MA[0] * 352) / maibw);
                    maResult.finger2MA[1] = (int)((double)(maResult.finger2MA[1] * 352) / maibh);
                }
            }

            // The copy is taken before bitmapTail is recycled; on any exception the method logs
            // and returns null instead.
            maResult.maBmp = BitmapTool.copy(bitmapTail);
            BitmapTool.recycle(bitmapTail);

            return maResult;
        } catch (Exception e) {
            Log.e(TAG, "warp error is " + e.toString());
            return null;
        }
    }
}
