/*
 * Runs Tesseract text recognition on bitmaps once the chi_sim and eng trained-data files sit under
 * the app's external ocr/tessdata folder. init must run first: it stores the application context
 * and lets isExist set dataPath and isInit when both files are present. If the files are missing,
 * init downloads them with OkHttp, and each finished download calls isExist again. ocrStart then
 * binarizes the bitmap with cv4j, recognizes Chinese text on an IO thread and logs the result on
 * the main thread.
 */
package com.cytaren.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.cv4j.core.binary.Threshold;
import com.cv4j.core.datamodel.ByteProcessor;
import com.cv4j.core.datamodel.CV4JImage;
import com.cv4j.core.datamodel.ImageProcessor;
import com.googlecode.tesseract.android.TessBaseAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OcrHelper {

    /**
     * isExist sets this to the ocr folder, the parent of tessdata, which is the layout
     * TessBaseAPI.init expects; it stays empty until then.
     */
    private static String dataPath = "";
    private static final String engLang = "eng";
    private static final String chiLang = "chi_sim";
    private static final String engName = "eng.traineddata";
    private static final String chiName = "chi_sim.traineddata";
    private static final String engUrl = "https://files.example/files/108_eng.traineddata";
    private static final String chiUrl = "https://files.example/files/806_chi_sim.traineddata";
    /**
     * Holds the application context, so the static field does not keep an Activity alive.
     */
    private static Context mContext;
    /**
     * Gate for ocrStart; only isExist sets it, and nothing shown resets it to false.
     */
    private static boolean isInit;
    /**
     * Handle of the latest ocrStart subscription; each call overwrites it.
     */
    private static Disposable disposable;

    public static void init(Context context){
        mContext = context.getApplicationContext();
        // Must run after mContext is set, because isExist reads it; if both files already exist,
        // no download starts.
        isExist();
        if (isInit){
            return;
        }
        // Resolves to the same tessdata folder isExist just created, so the downloads land where
        // dataPath expects them.
        File destDir = mContext.getExternalFilesDir("ocr" + File.separator + "tessdata");
        if (!destDir.exists()){
            destDir.mkdirs();
        }
        File chiF = new File(destDir,chiName);
        File engF = new File(destDir,engName);
        startDown(chiF , engF);
    }

    /**
     * Returns at once, with no callback, until init has found both trained-data files; the
     * recognized text is only logged, not returned to the caller.
     */
    public static void ocrStart(Bitmap bitmap){
        if (!isInit){
            return;
        }
        final long time = System.currentTimeMillis();
        // The recognition runs inside subscribe, so subscribeOn(Schedulers.io()) keeps the slow
        // native work off the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Always recognizes with chi_sim, even though the eng file is downloaded too.
                String ocrRetVal = doOcr(bitmap,chiLang);
                emitter.onNext(ocrRetVal);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定主线程
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("----","onSubscribe");
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        long end_time = System.currentTimeMillis();
                        // Elapsed time from the call to delivery: for example, a start at 1000 ms
                        // and delivery at 1850 ms logs 850.
                        Log.d("ocrResult","耗时ms:"+Math.abs(time - end_time));
                        if (s != null && !s.isEmpty()){
                            Log.d("ocrResult",s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("----",e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("----","onComplete");
                    }
                });
    }


    /**
     * Converts the image to gray, applies cv4j adaptive thresholding in place on its
     * ByteProcessor, and rebuilds an ARGB_8888 bitmap from the processed image before Tesseract
     * sees it. Any exception on the way is logged, and the empty string is returned.
     */
    private static String doOcr(Bitmap bitmap,String lang) {
        String ocrRetVal = "";
        try{
            CV4JImage cvImage = new CV4JImage(bitmap);        // 初始化CV4JImage
            cvImage.convert2Gray();                                       // 把图片灰度化
            ByteProcessor byteProcessor = (ByteProcessor) cvImage.getProcessor();    // 获取ByteProcessor
            Threshold threshold = new Threshold();
            threshold.adaptiveThresh(byteProcessor, 5, 12, 10, 0);     // 调用通用自适应二值化方法
            ImageProcessor imageProcessor = cvImage.getProcessor();
            bitmap = imageProcessor.getImage().toBitmap(Bitmap.Config.ARGB_8888);

            TessBaseAPI baseApi = null;
            try {
                baseApi = new TessBaseAPI();
            } catch (java.lang.Exception e) {
                Log.e("ocrStart", e.getMessage());
                Log.e("ocrStart","TessBaseAPI is null. TessFactory not returning tess object.");
            }
            // Loads dataPath/tessdata/<lang>.traineddata, for example
            // ocr/tessdata/chi_sim.traineddata for chiLang.
            baseApi.init(dataPath,lang);
            Log.d("ocrStart","Training file loaded");
            baseApi.setImage(bitmap);
            try {
                ocrRetVal = baseApi.getUTF8Text();
            }catch (java.lang.Exception e) {
                Log.e("ocrStart","Error in recognizing text.");
            }
            // end releases the native Tesseract engine, since a new one is created on every call.
            baseApi.end();
        }catch (Exception e){
            Log.e("ocrStart",e.getMessage());
        }
        return ocrRetVal;
    }


    /**
     * Creates tessdata if needed and points dataPath at its parent. isInit becomes true only when
     * both trained-data files exist, so if one download finishes while the other file is still
     * missing, it stays false.
     */
    private static void isExist() {
        File dir = mContext.getExternalFilesDir("ocr");
        File tessDataDir = new File(dir + File.separator + "tessdata");
        if (!tessDataDir.exists()){
            tessDataDir.mkdirs();
        }
        dataPath = dir.getAbsolutePath();
        File chiTraineddata = new File(tessDataDir, chiName);
        File engTraineddata = new File(tessDataDir, engName);
        if (chiTraineddata.exists() && engTraineddata.exists()){
            isInit = true;
            Log.d("Ocr","isInit: "+isInit);
        }
    }

    /**
     * The emitter returns as soon as both downloads are queued, because downData uses enqueue,
     * which runs the HTTP calls on OkHttp's own threads. The observer here therefore does not
     * track when the downloads complete.
     */
    private static void startDown(File chiF, File engF) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                downData(chiUrl,chiF);
                downData(engUrl,engF);
                emitter.onNext("1");
            }
        })
                .subscribeOn(Schedulers.io())// 被观察者
                .observeOn(AndroidSchedulers.mainThread())//指定主线程
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("----","onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("----",e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("----","onComplete");
                    }
                });
    }


    /**
     * Streams the response body into a temporary file beside the destination through a 2048-byte
     * buffer, then renames it to the destination once complete.
     */
    private static void downData(String url, final File destFileDir) {
        // Creates a new client for each file, and the response is handled in the Callback on an
        // OkHttp worker thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                e.printStackTrace();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws before any temp file is created and lands in the
                    // catch below.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();

                    // Writing to name.tmp and renaming it at the end means isExist never sees a
                    // half-written file under the final name.
                    File tmpFile = new File(destFileDir.getPath() + ".tmp");
                    fos = new FileOutputStream(tmpFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent done from the bytes read so far: for example, 512,000 of
                        // 2,048,000 bytes gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        Log.e("downData", "download progress : " + progress);
                    }
                    fos.flush();
                    fos.close();
                    // renameTo returns false instead of throwing, so the failure is turned into an
                    // exception that skips isExist.
                    if (!tmpFile.renameTo(destFileDir)) {
                        throw new IOException("rename failed");
                    }
                    // 下载完成
                    Log.e("downData", "download success");
                    // Re-checks both files; isInit turns true only on whichever download completes
                    // last.
                    isExist();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("downData", "download failed : " + e.getMessage());
                } finally {
                    // Streams are closed here for every outcome, and errors while closing are
                    // ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

}
