/*
 * Copies the license files bundled under the asset folder "license" into the app's external
 * HDShot/license directory, and adds helpers for paths, cache folders and free space. initShot
 * runs doHdshotCopy on an RxJava I/O thread and logs the outcome on the main thread. doHdshotCopy
 * skips all copying when isModleExists finds every asset already present with a matching size
 * under the internal files directory. Otherwise each asset missing at the destination goes through
 * copyFile, which writes a temp file and renames it into place.
 */
package com.example.camera360.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.StatFs;
import android.util.Log;

import com.example.camera360.android.Super.SuperUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HdshotModelUtil {
    private static final String TAG = "HdshotModelUtil";
    private static final String LICENSE_NAME = "license";

    /**
     * The emitter sends a single "1" after the copy returns; an exception thrown by doHdshotCopy
     * reaches onError instead, because RxJava's create routes throws from subscribe to the
     * observer.
     */
    public static void initShot(Context mContext) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                doHdshotCopy(mContext);
                e.onNext("1");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d("----","onSubscribe");
            }

            @Override
            public void onNext(String value) {
                Log.d("----","initDocCopy:" + value);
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

    //读取模型授权文件并入卡缓存data文件夹
    public static void doHdshotCopy(Context context) {
        // Runs on every call, before the existence check, even when nothing is copied afterwards.
        SuperUtil.superConfigData(context, "/sdcard/etc/");
        if (isModleExists(context)) {
            return;
        }
        AssetManager am = context.getAssets();
        // The copy goes to the external HDShot/license folder, not to the internal path that
        // isModleExists inspects.
        String parentPath = getLocalLisensePath(context);
        File lisensePath = new File(parentPath);
        if(!lisensePath.exists()){
            if (!lisensePath.mkdirs()) {
                Log.w(TAG, "mkdir license error");
            }
        }

        String[] children;
        try {
            children = am.list(LICENSE_NAME);
            for (String childStr : children) {
                File file = new File(parentPath + "/" + childStr);
                String child = LICENSE_NAME + "/" + childStr;
                Log.w(TAG, "lisensePath = " + parentPath + ", child = " + child);
                // The stream is opened before the existence test, so each branch has to close it:
                // copyFile closes it itself, and the else branch closes it here.
                InputStream ais = am.open(child);
                if (!file.exists()){
                    copyFile(ais, file);
                }else {
                    closeSilently(ais);
                }
            }
        } catch (IOException e) {
            // An IOException on one asset ends the loop, so later assets are not copied in this
            // call.
            e.printStackTrace();
        }
    }

    /**
     * Writes to a sibling ".temp" file first, so a.lic is filled as a.lic.temp and only appears
     * under its final name after writing ends. Takes ownership of ais and closes it in the finally
     * block.
     */
    private static void copyFile(InputStream ais, File file){
        File tempFile = new File(file.getPath() + ".temp");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            byte[] buff = new byte[1024];
            int len;
            while ((len = ais.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSilently(ais);
            if(fos != null) {
                try {
                    fos.close();
                    // Only a non-empty temp file replaces the target, so an asset that read zero
                    // bytes leaves no file under the final name.
                    if (tempFile.exists() && tempFile.length() > 0) {
                        // A failed delete is only logged, and the rename is still attempted.
                        if (file.exists() && !file.delete()) {
                            Log.w(TAG, "delete error:" + file);
                        }
                        boolean succ = tempFile.renameTo(file);
                        if (!succ) {
                            Log.w(TAG, "renameTo error:" + tempFile);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getLocalLisensePath(Context context){
        File lisensePath = context.getExternalFilesDir("HDShot/" + LICENSE_NAME);
        if (!lisensePath.exists()) {
            lisensePath.mkdirs();
        }
        String path = lisensePath.getAbsolutePath();
        Log.d(TAG, "getLocalModelPath path:" + path);
        return path;
    }

    /**
     * Only builds the internal files path plus /license and does not create it.
     */
    public static String getModelPath(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + LICENSE_NAME;
        Log.d(TAG, "getModelPath path:" + path);
        return path;
    }

    /**
     * Returns false on the first asset whose file under getModelPath is missing or whose length
     * differs from the asset stream's available() count. An empty asset list returns true, and so
     * does an IOException, which makes doHdshotCopy skip copying.
     */
    public static boolean isModleExists(Context context) {
        AssetManager am = context.getAssets();
        String[] children;
        Boolean modleExists = true;
        InputStream ais = null;
        try {
            children = am.list(LICENSE_NAME);
            for (String child : children) {
                File file = new File(getModelPath(context) + "/" + child);
                String tempStr = LICENSE_NAME + "/" + child;
                if (file.exists()) {
                    ais = am.open(tempStr);
                    int available = ais.available();
                    if (available == file.length()) {
                        try {
                            ais.close();
                            // Setting ais to null after a successful close keeps the finally block
                            // from closing it a second time.
                            ais = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else {
                        closeSilently(ais);
                        return false;
                    }
                }else {
                    closeSilently(ais);
                    return false;
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "isModleExists e:" + e);
            e.printStackTrace();
            return true;
        } finally {
            closeSilently(ais);
        }
        return modleExists;
    }

    /**
     * Does nothing for null and swallows any exception from close, so it can run in finally blocks
     * without hiding the original error.
     */
    public static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Exception t) {
            // do nothing
        }
    }

    /**
     * The empty .nomedia file tells Android's media scanner to skip the folder. The results of
     * mkdirs and createNewFile are not checked.
     */
    public static void createCacheDirs(final String cacheDir){
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File faceModelNomedia = new File(dir.getPath() + "/.nomedia");
        try {
            if (!faceModelNomedia.exists()) {
                faceModelNomedia.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private static long getAvailableSize(String path) {
        StatFs stat = new StatFs(path);
        stat.restat(path);
        // Both factors are widened to long before multiplying: 1,000,000 free blocks of 4096 bytes
        // is 4,096,000,000, beyond the int maximum of 2,147,483,647.
        long result = (long)stat.getAvailableBlocks() * (long)stat.getBlockSize();
        return result;
    }

    /**
     * Returns the free space in whole megabytes rather than a flag, for example 5,242,880 bytes /
     * 1,048,576 = 5. An IllegalArgumentException, which StatFs raises for a path it cannot stat,
     * gives 0, and any other exception gives 1024.
     */
    public static long isLowModelsStorage(String dstpath) {
        try {
            long availableSize = getAvailableSize(dstpath);
            // Integer division rounds down, so less than 1 MB reports 0.
            availableSize /= 1024 * 1024;
            Log.d(TAG, "isLowModelsStorage availableSize :" + availableSize);
            return availableSize;
        } catch (Exception e) {
            Log.w(TAG, "isLowModelsStorage Exception " + e);
            if (e instanceof IllegalArgumentException) {
                return 0;
            }
        }
        Log.d(TAG, "isLowModelsStorage false");
        return 1024;
    }
}
