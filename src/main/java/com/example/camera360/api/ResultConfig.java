/*
 * Copies license and model files from the app assets into the app's external storage and keeps a
 * few app settings. initCamera360Doc runs checkVersion on an IO thread. When the stored version is
 * below version360, checkVersion wipes the HDShot, license and model folders. Only after that
 * succeeds does initCamera360Doc, on the main thread, start initDoc and HdshotModelUtil.initShot.
 * initDoc copies any missing asset files and empties the TakeRectangle folder, also off the main
 * thread. All settings go through one SharedPreferences instance that is opened lazily and cached
 * in a static field; rotate and getOriginPath are separate helpers for captured images.
 */
package com.example.camera360.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.example.camera360.android.utils.FileUtil;
import com.example.camera360.doc.Config;
import com.example.camera360.model.HdshotModelUtil;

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

public class ResultConfig {


    public static float A3 = 1.4f;

    /**
     * Folder name under the app's external files directory that clearCache empties on each initDoc
     * run.
     */
    public static final String SAVE_PATH = "TakeRectangle";
    /**
     * Target value for the stored 360_version setting; checkVersion wipes the data folders
     * whenever the stored value is lower than this.
     */
    public static final int version360 = 3;


    /**
     * Copies one asset to newFilePath in 1 KB chunks unless the target already exists. The output
     * file is opened before the asset, so a missing asset still creates an empty file, which the
     * catch block then deletes. Any IOException is logged and swallowed, and no partial file is
     * left behind for the existence checks in initDocCopy to mistake for a finished copy.
     */
    private static void copyLicenseFile(Context context, String assertFilePath, String newFilePath) {
        File ef = new File(newFilePath);
        if (ef.exists()){
            return;
        }

        //assertFilePath: "AwLicense/AW_Doc_License.data"
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newFilePath);
            is = context.getAssets().open(assertFilePath);
            byte[] buffer = new byte[1024];
            int byteCount = is.read(buffer);
            // read returns -1 at the end of the stream, which ends the loop.
            while (byteCount > 0) {
                fos.write(buffer, 0, byteCount);
                byteCount = is.read(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ef.delete();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The version check must finish before copying starts, because checkVersion may delete the
     * folders that initDocCopy fills; calling initDoc from onNext enforces that order. If
     * checkVersion throws, onError only logs, and neither initDoc nor initShot runs.
     */
    public static void initCamera360Doc(final Context mContext) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                checkVersion(mContext);
                e.onNext("1");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d("----", "onSubscribe");
            }

            @Override
            public void onNext(String s) {
                Log.d("----", "initDocCopy:" + s);
                initDoc(mContext);
                HdshotModelUtil.initShot(mContext);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("----", e.toString());
            }

            @Override
            public void onComplete() {
                Log.d("----", "onComplete");
            }
        });
    }

    /**
     * Example: on first launch the setting is absent, so get360Version gives 1. Since 1 < 3, the
     * three folders are deleted and 3 is stored, and the next call returns at once. Deletion
     * happens before the new value is written, so if it throws, the wipe is attempted again on the
     * next call.
     */
    public static void checkVersion(final Context mContext) {
        int currVersion = get360Version(mContext);
        Log.d("checkVersion", "SharedPreferences:"+currVersion+",version360"+version360);
        if (currVersion >= version360) {
            return;
        }

        // Each folder here is one that initDocCopy or other startup code refills afterwards.
        String MAIN_DATA = mContext.getExternalFilesDir("HDShot").getAbsolutePath();
        String MAIN_LICENSE = mContext.getExternalFilesDir("license").getAbsolutePath();
        String MAIN_MODEL = mContext.getExternalFilesDir("model").getAbsolutePath();

        //版本移除
        FileUtil.deleteDirectory(MAIN_DATA);
        FileUtil.deleteDirectory(MAIN_LICENSE);
        FileUtil.deleteDirectory(MAIN_MODEL);

        set360Version(mContext, version360);
    }

    /**
     * Runs on an IO thread: the asset copy first, then the TakeRectangle folder is cleared; the
     * observer only logs.
     */
    public static void initDoc(final Context mContext) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                initDocCopy(mContext);
                clearCache(mContext);
                e.onNext("1");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d("----", "onSubscribe");
            }

            @Override
            public void onNext(String s) {
                Log.d("----", "initDocCopy:" + s);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("----", e.toString());
            }

            @Override
            public void onComplete() {
                Log.d("----", "onComplete");
            }
        });
    }

    /**
     * Returns whatever FileUtil.deleteDirectory reports for the external TakeRectangle folder.
     */
    public static boolean clearCache(Context mContext) {
        String MAIN_DIR = mContext.getExternalFilesDir(SAVE_PATH).getAbsolutePath();
        boolean success;
        success = FileUtil.deleteDirectory(MAIN_DIR);
        return success;
    }
    /**
     * Each target is copied only when its file is missing, so a copy kept from an earlier run is
     * reused as it is. After checkVersion has wiped the folders, all three files are copied again.
     */
    public static void initDocCopy(Context mContext) {
        String MAIN_LICENSE = Config.licenseDocDir(mContext);
        File ef = new File(MAIN_LICENSE);
        if (!ef.exists()){
            copyLicenseFile(mContext, "AwLicense/AW_Doc_License.data", MAIN_LICENSE);
        }
        //mnn
        String MAIN_MODEL = mContext.getExternalFilesDir("model").getAbsolutePath();
        String MAIN_MODEL_MDL = MAIN_MODEL + "/2-7-f-512512f16.mnn";
        ef = new File(MAIN_MODEL_MDL);
        if (!ef.exists()){
            copyLicenseFile(mContext, "model/2-7-f-512512f16.mnn", MAIN_MODEL_MDL);
        }
        MAIN_MODEL_MDL = MAIN_MODEL + "/aw_post_process.bin";
        ef = new File(MAIN_MODEL_MDL);
        if (!ef.exists()){
            copyLicenseFile(mContext, "model/aw_post_process.bin", MAIN_MODEL_MDL);
        }
    }

    /**
     * Inserts imgName just before the extension of path. Example: "/a/b/img.jpg" with "_L" gives
     * "/a/b/img_L.jpg", and a path with no dot such as "/a/b/img" gives "/a/b/img_L". Null
     * arguments count as empty strings. The last dot is used even when it sits in a folder name,
     * so "/a.b/img" becomes "/a_L.b/img".
     */
    public static String getOriginPath(String path,String imgName){
        String img_path = "";
        String srcPath = path;
        if(srcPath == null){
            srcPath = "";
        }
        if(imgName == null){
            imgName = "";
        }
        int iter = srcPath.lastIndexOf(".");
        if(iter >= 0){
            img_path = srcPath.substring(iter);
        }
        String newPath = srcPath;
        if(!newPath.isEmpty() && iter >= 0){
            newPath = newPath.substring(0,iter);
        }
        newPath += imgName + img_path;
        Log.d("changeName","path:"+path+", newPath:"+newPath);
        return newPath;
    }

    /**
     * Each settings accessor opens the preferences file on first use and caches it in
     * mSharedPreferences; commit writes synchronously on the calling thread.
     */
    public static void setAutoPic(Context mContext, Boolean flag){
        if(mSharedPreferences == null){
            mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putBoolean("auto_pic", flag).commit();
    }
    /**
     * Defaults to false when never set.
     */
    public static Boolean getAutoPic(Context mContext){
        if(mSharedPreferences == null){
            mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getBoolean("auto_pic",false);
    }

    public static void setFirst(Context mContext, Boolean flag){
        if(mSharedPreferences == null){
            mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putBoolean("first_tip", flag).commit();
    }

    /**
     * Defaults to true, so any read before the first setFirst call reports true.
     */
    public static Boolean getFirst(Context mContext){
        if(mSharedPreferences == null){
            mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getBoolean("first_tip",true);
    }


    public static void set360Version(Context mContext, int versionVal){
        if(mSharedPreferences == null){
            mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putInt("360_version", versionVal).commit();
    }

    /**
     * Defaults to 1 when never stored, which is below version360 and so triggers the wipe in
     * checkVersion.
     */
    public static int get360Version(Context mContext){
        if(mSharedPreferences == null){
            mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getInt("360_version",1);
    }

    /**
     * Filled by whichever accessor runs first and reused by all later calls.
     */
    private static SharedPreferences mSharedPreferences;
    private static final String SP_NAME = "dictionary_share_data";

    //原图
    public static Bitmap mOriginImage;
    //结果图
    public static Bitmap mResultImage;

    /**
     * Returns a new bitmap turned for EXIF rotations of 90, 180 or 270 degrees; any other orientation,
     * including mirrored ones, keeps the pixels as they are. The source bitmap is not
     * recycled. Any exception, such as an unreadable file, yields null, so callers must check.
     */
    public static Bitmap rotate(String path,Bitmap bitmap){
        try {
            Matrix matrix = new Matrix();

            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Log.d("rotate","orientation:"+orientation);
            // Only the three pure rotations change the matrix; every other value leaves it as the
            // identity.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
            }
            // For 90 and 270 degrees the width and height swap, so a 4000x3000 bitmap becomes
            // 3000x4000; the final true enables filtering during the transform.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            Log.d("rotate","error:"+e.toString());
            return null;
        }
    }

}
