/*
 * Static helpers for Android bitmaps: fetching and decoding an image from a URL, rotating, scaling
 * to fixed or proportional sizes, cropping by pixels or fractions, padding with colored margins,
 * mirroring, and encoding to JPEG files, byte arrays or Base64. Most methods first call valid,
 * which rejects null and recycled bitmaps, and return null or false for them. The rotating,
 * scaling and padding methods build their result through Bitmap.createBitmap or a Canvas and do
 * not recycle their input, so the caller decides when to recycle each bitmap. Many methods log
 * exceptions and return null or false instead of throwing.
 */
package com.allenex.cv.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapTool {

    public static final String TAG = "BitmapTool";

    public BitmapTool() {

    }

    /**
     * Joins target and filename by plain string concatenation, so target must end with its own
     * separator. A missing file counts as success; false comes only from a failed delete or an
     * exception.
     */
    public static boolean delete(String target, String filename) {
        boolean result = false;
        try {
            File file = new File(target + filename);
            if (file.exists()) {
                result = file.delete();
            } else {
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "delete error is " + e.toString());
            result = false;
        }
        return result;
    }

    /**
     * Sets a 6-second connect timeout and no read timeout, decodes the stream, and fits the result
     * inside 640x640 via zoomFitLS; a 1280x960 image gives sampleSize 2 and becomes 640x480.
     * Undecodable data or any exception gives null, and the exception is only printed.
     */
    public static Bitmap getURLimage(String url_) {
        Bitmap bmp = null;
        try {
            URL url = new URL(url_);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
            if (bmp != null) {
                bmp = zoomFitLS(bmp, 640, 640);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 旋转bitmap
     *
     * @param degrees 旋转角度
     */
    public static Bitmap rotate2(Bitmap srcBmp, int degrees) {
        if (!valid(srcBmp)) {
            Log.i(TAG, "rotate: srcBmp is null.");
            return null;
        }
        // The matrix rotates about the origin and createBitmap sizes the result to the rotated
        // bounds, so a 100x50 source at 90 degrees gives 50x100; angles off the 90-degree grid
        // give a larger box around the tilted image.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap loadedBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
        return loadedBmp;
    }

    /**
     * 旋转bitmap
     *
     * @param angle 旋转角度
     */
    public static Bitmap rotate(Bitmap bitmap, int angle) {
        if (!valid(bitmap)) {
            Log.i(TAG, "rotate: srcBmp is null.");
            return null;
        }
        // Angles that are not multiples of 90 take the same matrix path as rotate2 and return a
        // bitmap sized to the rotated bounds.
        if (angle % 90 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return bitmap;
        }

        // 调整为正角度
        while (angle < 0) {
            angle += 360;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Rotating about the center leaves the image offset inside the destination, whose sides
        // are swapped; the translation fixed below moves it back into place.
        matrix.setRotate(angle, (float) width / 2, (float) height / 2);

        float translateX = 0, translateY = 0;
        int srcWidth = 0, srcHeight = 0;
        switch (angle) {
            case 90:
                srcWidth = height;
                srcHeight = width;
                translateX = (float) height;
                translateY = 0;
                break;
            case 180:
                srcWidth = width;
                srcHeight = height;
                translateX = (float) width;
                translateY = (float) height;
                break;
            case 270:
                srcWidth = height;
                srcHeight = width;
                translateX = 0;
                translateY = (float) width;
                break;
            default:
                return bitmap;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // Subtracting the current translation sets it to exactly (translateX, translateY), where
        // the source's top-left corner must land. For 100x50 at 90 degrees that is (50, 0), and
        // the image then fills the 50x100 destination from (0, 0).
        matrix.postTranslate(translateX - values[Matrix.MTRANS_X], translateY - values[Matrix.MTRANS_Y]);
        Bitmap dstBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(bitmap, matrix, paint);
        return dstBitmap;
    }

    /**
     * 功能：根据目标宽度和高度，调整图像到目标值，这就导致图像出现非等比缩放。因此，如果需要等比缩放，请使用zoomFitLS方法。
     */
    public static Bitmap zoomFitHW(Bitmap srcBmp, int reqWidth, int reqHeight) {
        if (!valid(srcBmp)) {
            Log.e(TAG, "zoomFitHW: srcBmp is null.");
            return null;
        }
        int srcWidth = srcBmp.getWidth();
        int srcHeight = srcBmp.getHeight();
        // Ratios are source over requested and the scale uses their inverses, so 800x600 requested
        // as 400x400 scales by 0.5 and about 0.667, and the aspect ratio changes.
        float widthRatio = (float) srcWidth / reqWidth;
        float heightRatio = (float) srcHeight / reqHeight;
        Log.i(TAG, "zoomFitHW: widthRatio = " + widthRatio + ", heightRatio = " + heightRatio);
        Matrix matrix = new Matrix();
        matrix.postScale(1 / widthRatio, 1 / heightRatio);
        Bitmap loadedBmp = null;
        if (valid(srcBmp)) {
            loadedBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
        } else {
            loadedBmp = null;
        }
        return loadedBmp;
    }

    /**
     * 功能：根据请求的边长等比缩放，
     * 主要步骤如下：
     * 1.根据srcWidth、srcHeight，当max(srcWidth、srcHeight)<=max(reqWidth、reqHeight)且min(srcWidth、srcHeight)<=min(reqWidth、reqHeight)时，sampleSize为1；
     * 否则，为max(srcMaxLen/reqMaxLen, srcMinLen/reqMinLen)；
     * 2.缩放1/sampleSize倍
     *
     * @param reqMainSideLength 边长限制之一（取两个限制中较大者作为长边限制）
     * @param reqSecSideLength  边长限制之一（取两个限制中较小者作为短边限制）
     */
    public static Bitmap zoomFitLS(Bitmap srcBmp, int reqMainSideLength, int reqSecSideLength) {
        if (!valid(srcBmp)) {
            Log.e(TAG, "zoomFitLS：srcBmp is null.");
            return null;
        }
        int srcWidth = srcBmp.getWidth();
        int srcHeight = srcBmp.getHeight();
        Log.i(TAG, "zoomFitLS：reqWidth = " + reqMainSideLength + ", reqHeight = " + reqSecSideLength
                + ", srcWidth = " + srcWidth + ", srcHeight = " + srcHeight);
        float sampleSize = 1;
        int srcMainLen = 0;
        int srcSecLen = 0;
        int reqMainLen = 0;
        int reqSecLen = 0;
        // Sides are compared by length, not by width or height, so a portrait 600x1200 against
        // limits (400, 800) compares 1200 with 800 and 600 with 400.
        srcMainLen = srcHeight > srcWidth ? srcHeight : srcWidth;
        srcSecLen = srcHeight > srcWidth ? srcWidth : srcHeight;
        reqMainLen = Math.max(reqSecSideLength, reqMainSideLength);
        reqSecLen = Math.min(reqSecSideLength, reqMainSideLength);
        if (srcMainLen <= reqMainLen && srcSecLen <= reqSecLen) {
            sampleSize = 1;
        } else {
            // Taking the larger ratio makes both sides fit. The example above gives max(1.5, 1.5)
            // = 1.5 and becomes 400x800, while 1000x300 against (800, 400) gives max(1.25, 0.75) =
            // 1.25 and becomes 800x240. Images already within both limits keep sampleSize 1, so
            // nothing is ever enlarged.
            sampleSize = Math.max((float) srcMainLen / (float) reqMainLen, (float) srcSecLen / (float) reqSecLen);
        }
        Log.i(TAG, "zoomFitLS：sampleSize = " + sampleSize);
        Matrix matrix = new Matrix();
        matrix.postScale(1 / sampleSize, 1 / sampleSize);
        Bitmap loadedBmp = null;
        if (valid(srcBmp)) {
            loadedBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
        } else {
            loadedBmp = null;
        }
        return loadedBmp;
    }

    /**
     * 功能：根据目标高度，调整图像到等比缩放到目标值（高度不超过目标值时返回原图）
     */
    public static Bitmap zoomH(Bitmap srcBmp, int reqHeight) {
        if (!valid(srcBmp)) {
            Log.e(TAG, "zoomH: srcBmp is null.");
            return null;
        }
        int srcHeight = srcBmp.getHeight();
        // Returns the same object, not a copy, so recycling the result also recycles the input.
        if (srcHeight <= reqHeight) {
            return srcBmp;
        }
        // One ratio scales both axes to keep the aspect ratio; a 600x1000 source with reqHeight
        // 500 becomes 300x500.
        float heightRatio = (float) srcHeight / reqHeight;
        Log.i(TAG, "zoomH: ratio = " + heightRatio);
        Matrix matrix = new Matrix();
        matrix.postScale(1 / heightRatio, 1 / heightRatio);
        Bitmap loadedBmp = null;
        if (valid(srcBmp)) {
            loadedBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
        } else {
            loadedBmp = null;
        }
        return loadedBmp;
    }

    /**
     * 功能：根据目标宽度，调整图像到等比缩放到目标值
     */
    public static Bitmap zoomW(Bitmap srcBmp, int reqWidth) {
        if (!valid(srcBmp)) {
            Log.i(TAG, "srcBmp is null.");
            return null;
        }
        int srcWidth = srcBmp.getWidth();
        // Unlike zoomH there is no early return, so narrower images are enlarged too: a 200-wide
        // source with reqWidth 400 doubles both sides.
        float widthRatio = (float) srcWidth / reqWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(1 / widthRatio, 1 / widthRatio);
        Bitmap loadedBmp = null;
        if (valid(srcBmp)) {
            loadedBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
        } else {
            loadedBmp = null;
        }
        return loadedBmp;
    }

    /**
     * 复制bitmap
     */
    public static Bitmap copy(Bitmap srcBmp) {
        if (!valid(srcBmp)) {
            return null;
        } else {
            // Passing true asks for a mutable copy, so the result can be drawn on with a Canvas;
            // the source's config is kept.
            return srcBmp.copy(srcBmp.getConfig(), true);
        }
    }

    /**
     * 功能：回收图像
     */
    public static void recycle(Bitmap srcBmp) {
        // The valid guard turns null and already-recycled bitmaps into a no-op.
        if (valid(srcBmp)) {
            srcBmp.recycle();
        }
    }

    /**
     * 保存图片
     */
    public static boolean save(Bitmap bmp, String dirPath, String bmpName) {
        return save(bmp, dirPath, bmpName, 100);
    }

    /**
     * Writes JPEG data whatever the extension of bmpName, and replaces any file already there; the
     * three-argument overload passes quality 100. A missing directory is created, and any failure
     * along the way is logged and gives false.
     */
    public static boolean save(Bitmap bmp, String dirPath, String bmpName, int quality) {
        try {
            if (valid(bmp)) {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                byte[] byt = baos.toByteArray();
                if (byt != null) {
                    File img = new File(dir, bmpName);
                    if (img.exists()) {
                        img.delete();
                    }
                    OutputStream os = new FileOutputStream(img);
                    try {
                        os.write(byt);
                    } finally {
                        // Closing in finally releases the file handle even when write throws; the
                        // exception still reaches the outer catch.
                        os.close();
                    }
                }
                baos.close();
                return true;
            } else {

                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "save error is " + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Gate used by most methods here; a recycled bitmap can no longer be read or drawn, so it
     * counts as invalid just as null does.
     */
    public static boolean valid(Bitmap bmp) {
        return (bmp != null && !bmp.isRecycled());
    }

    /**
     * x, y, w and h are pixels; a rectangle outside the bitmap makes createBitmap throw, which is
     * logged and gives null.
     */
    public static Bitmap crop(Bitmap bmp, int x, int y, int w, int h) {
        try {
            if (valid(bmp)) {
                return Bitmap.createBitmap(bmp, x, y, w, h, null, false);
            } else {
                return null;
            }
        } catch (Exception e) {

            Log.e(TAG, "crop error is " + e.toString());
            return null;
        }
    }

    public static Bitmap crop(Bitmap bmp, double[] ltrb) {
        try {
            if (!valid(bmp)) {
                Log.i(TAG, "crop null 0");

                return null;
            }
            if (ltrb == null || ltrb.length != 4) {
                Log.i(TAG, "crop null rect");

                return null;
            } else {
                // The array is read as left, right, top, bottom in that order, each a fraction of
                // the image size that must lie in [0, 1].
                double l = ltrb[0];
                double r = ltrb[1];
                double t = ltrb[2];
                double b = ltrb[3];

                if (l > 1 || l < 0) {
                    Log.i(TAG, "crop null l");

                    return null;
                }
                if (r > 1 || r < 0) {
                    Log.i(TAG, "crop null r");

                    return null;
                }
                if (t > 1 || t < 0) {
                    Log.i(TAG, "crop null t");

                    return null;
                }
                if (b > 1 || b < 0) {
                    Log.i(TAG, "crop null b");

                    return null;
                }
                // Equal edges pass these checks; the size is then raised to 1 pixel below.
                if (r < l) {
                    Log.i(TAG, "crop null lr");

                    return null;
                }
                if (b < t) {
                    Log.i(TAG, "crop null tb");

                    return null;
                }

                int srcWidth = bmp.getWidth();
                int srcHeight = bmp.getHeight();
                // Example: 200x100 with {0.25, 0.75, 0.25, 0.75} gives x 50, y 25, width 100,
                // height 50. The int casts truncate. With l equal to 1, x is the full width, so
                // the 1-pixel minimum reaches past the edge and createBitmap throws, giving null.
                int x = Math.max(0, (int) (l * srcWidth));
                int y = Math.max(0, (int) (t * srcHeight));
                int width = Math.min(Math.max(1, (int) ((r - l) * srcWidth)), srcWidth);
                int height = Math.min(Math.max(1, (int) ((b - t) * srcHeight)), srcHeight);
                return Bitmap.createBitmap(bmp, x, y, width, height, null, false);
            }
        } catch (Exception e) {

            Log.e(TAG, "crop error is " + e.toString());
            return null;
        }
    }

    /**
     * 裁剪bitmap，不足的填充白色
     */
    public static Bitmap crop2(Bitmap bmp, int x, int y, int w, int h) {
        try {
            if (valid(bmp)) {
                Bitmap croppedBmp = Bitmap.createBitmap(bmp, x, y, w, h, null, false);
                // Only crops wider than twice their height are padded: a w by w/2 canvas is filled
                // white and the crop is drawn at the top, so 300x100 becomes 300x150. Taller crops
                // are returned as cut, and out-of-range rectangles end in the catch with null.
                if (h * 2 < w) {
                    Bitmap paddingBmp = Bitmap.createBitmap(w, w / 2, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(paddingBmp);
                    canvas.save();
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(croppedBmp, 0, 0, null);
                    canvas.restore();
                    BitmapTool.recycle(croppedBmp);
                    croppedBmp = paddingBmp;
                }

                return croppedBmp;
            } else {
                return null;
            }
        } catch (Exception e) {

            Log.e(TAG, "crop2 error is " + e.toString());
            return null;
        }
    }

    /**
     * 由于bmp重新生成，所以旧的bmp已无实际效果
     */
    public static Bitmap padding(Bitmap bmp, int left, int right, int top, int bottom, int color) {
        if (!valid(bmp)) {
            return null;
        }
        int padding_x = left;
        int padding_y = top;
        // Each side adds its own margin: 100x50 with left 10, right 20, top 5 and bottom 0 becomes
        // 130x55, with the source drawn at (10, 5).
        int width = bmp.getWidth() + padding_x + right;
        int height = bmp.getHeight() + padding_y + bottom;
        Bitmap paddingBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddingBmp);
        canvas.save();
        // Filling the whole canvas before drawing leaves the color only in the margins once the
        // source covers the middle.
        canvas.drawColor(color);
        canvas.drawBitmap(bmp, padding_x, padding_y, null);
        canvas.restore();
        return paddingBmp;
    }

    /**
     * 填充上下、左右黑色边框
     *
     * @param top   上下边框
     * @param right 左右边框
     * @return 由于bmp重新生成，所以旧的bmp已无实际效果
     */
    public static Bitmap padding(Bitmap srcBmp, int top, int right) {
        return padding(srcBmp, top, right, Color.BLACK);
    }

    /**
     * 填充上下、左右边框
     *
     * @param top   上下边框
     * @param right 左右边框
     * @return 由于bmp重新生成，所以旧的bmp已无实际效果
     */
    public static Bitmap padding(Bitmap srcBmp, int top, int right, int color) {
        if (!valid(srcBmp)) {
            return null;
        }
        int padding_x = right;
        int padding_y = top;

        // Each value is applied to two opposite sides, right to left and right and top to top and
        // bottom, so 100x50 with top 5 and right 10 becomes 120x60.
        int width = srcBmp.getWidth() + padding_x * 2;
        int height = srcBmp.getHeight() + padding_y * 2;
        Bitmap paddingBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddingBmp);
        canvas.save();
        canvas.drawColor(color);
        canvas.drawBitmap(srcBmp, padding_x, padding_y, null);
        canvas.restore();

        return paddingBmp;
    }

    /**
     * 填充右边框
     *
     * @return 由于bmp重新生成，所以旧的bmp已无实际效果
     */
    public static Bitmap paddingRight(Bitmap srcBmp, int right, int color) {
        if (!valid(srcBmp)) {
            return null;
        }
        int width = srcBmp.getWidth() + right;
        int height = srcBmp.getHeight();
        Bitmap paddingBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddingBmp);
        canvas.save();
        canvas.drawColor(color);
        // The source stays at the origin, so the color band appears only on the right, right
        // pixels wide.
        canvas.drawBitmap(srcBmp, 0, 0, null);
        canvas.restore();
        return paddingBmp;
    }

    /**
     * 填充下边框
     *
     * @return 由于bmp重新生成，所以旧的bmp已无实际效果
     */
    public static Bitmap paddingBottom(Bitmap srcBmp, int bottom, int color) {
        if (!valid(srcBmp)) {
            return null;
        }
        int width = srcBmp.getWidth();
        int height = srcBmp.getHeight() + bottom;
        Bitmap paddingBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddingBmp);
        canvas.save();
        canvas.drawColor(color);
        // Drawn at the origin as in paddingRight, so the band lies only along the bottom.
        canvas.drawBitmap(srcBmp, 0, 0, null);
        canvas.restore();

        return paddingBmp;
    }


    /**
     * Returns a horizontally flipped ARGB_8888 copy of the same size.
     */
    public static Bitmap mirror(Bitmap srcBmp) {
        if (!valid(srcBmp)) {
            return null;
        }
        int width = srcBmp.getWidth();
        int height = srcBmp.getHeight();
        Bitmap mirrorBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mirrorBmp);
        canvas.save();
        // Scaling x by -1 around the center flips the drawing while keeping it inside the canvas;
        // restore drops the flip afterwards.
        canvas.scale(-1, 1, width / 2f, height / 2f);
        canvas.drawBitmap(srcBmp, 0, 0, null);
        canvas.restore();
        return mirrorBmp;
    }

    /**
     * bitmap转化成Base64编码
     */
    public static String transToBase64(Bitmap bmp) {
        return transToBase64ByQuality(bmp, 100);
    }

    public static String transToBase64ByQuality(Bitmap bmp, int quality) {
        String base64 = null;
        try {
            // An invalid bitmap returns null without a log entry. Base64.DEFAULT wraps the output
            // with line breaks.
            if (valid(bmp)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                byte[] bytes = bos.toByteArray();
                base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                bos.close();
            }
            return base64;
        } catch (Exception e) {

            Log.e(TAG, "transBmpToBase64ByQuality error is " + e.toString());
            return null;
        }
    }

    /**
     * Precondition: the bitmap must be valid, because there is no valid check and compress runs
     * outside the try, so a null bitmap throws instead of returning null.
     */
    public static byte[] getBitmapByte(Bitmap bmp) {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bs);
        try {
            bs.flush();
            bs.close();
            // toByteArray still returns the data after close, since closing a
            // ByteArrayOutputStream has no effect.
            return bs.toByteArray();
        } catch (IOException e) {

            Log.e(TAG, "getBitmapByte error is " + e.toString());

            return null;
        }

    }
}
