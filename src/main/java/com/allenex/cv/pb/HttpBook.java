/*
 * Uploads a bitmap to a remote service by first writing a copy of it as a JPEG in CV.sDebugDir and
 * then sending that file together with a service string. The copy, its width and height and a
 * trace-id tag stay in static fields after the call. sendBook posts a multipart form itself, while
 * sendBook2 hands the file to CV.getCVPost(). Each send replaces those fields and release clears
 * them, so only the latest image is kept.
 */
package com.allenex.cv.pb;

import android.graphics.Bitmap;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.PBPipeline;
import com.allenex.cv.Pipeline;
import com.allenex.cv.tools.BitmapTool;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpBook {
    public static final String TAG = "HttpBook";

    public static Bitmap sSrcBmp;
    public static int sBmpW, sBmpH;

    public static String sImgTag;

    public static void release(){
        BitmapTool.recycle(sSrcBmp);
        sSrcBmp = null;
        sBmpW = 0;
        sBmpH = 0;

        sImgTag = null;
    }


    public static String sendBook(String url, Bitmap bmp, String service) {
        try {
            // Copying keeps the stored image independent of the caller's bitmap, which the caller
            // may recycle once this returns.
            sSrcBmp = bmp.copy(bmp.getConfig(), true);
            sBmpW = sSrcBmp.getWidth();
            sBmpH = sSrcBmp.getHeight();
            sImgTag = Pipeline.getTraceID();
            // The name depends only on the trace id, so two calls under the same id write the same
            // file.
            String picture = sImgTag+"_book.jpg";
            String imgPath = CV.sDebugDir + picture;
            BitmapTool.save(sSrcBmp, CV.sDebugDir, picture);

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", picture,
                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                    new File(imgPath)))
                    .addFormDataPart("parameters", service)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .method("POST", body)
                    .build();
            Response response = client.newCall(request).execute();
            String res = response.body().string();
            // The temporary JPEG is removed after the reply unless CV.getSaveOrigin() asks to keep
            // it.
            if (!CV.getSaveOrigin()) {
                BitmapTool.delete(CV.sDebugDir, picture);
            }

            Log.i(TAG, "sendBook response = " + res);
            return res;
        } catch (Throwable t) {
            // rethrow always throws; the outer throw only lets the method end without a return
            // value, and checked exceptions such as IOException leave unwrapped.
            throw rethrow(t);
        }
    }

    public static String sendBook2(Bitmap bmp, String service) {
        sSrcBmp = bmp.copy(bmp.getConfig(), true);
        sBmpW = sSrcBmp.getWidth();
        sBmpH = sSrcBmp.getHeight();
        sImgTag = PBPipeline.getTraceID();
        // The timestamp keeps calls that share one trace id from overwriting each other's file.
        String picture = sImgTag+"_"+System.currentTimeMillis()+"_book.jpg";
        String imgPath = CV.sDebugDir + picture;
        BitmapTool.save(sSrcBmp, CV.sDebugDir, picture);

        String response = CV.getCVPost().post(new File(imgPath), service, 4);
        if (!CV.getSaveOrigin()) {
            BitmapTool.delete(CV.sDebugDir, picture);
        }
        return response;
    }

    // 不经包装地抛出任意异常(包括受检异常)
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
