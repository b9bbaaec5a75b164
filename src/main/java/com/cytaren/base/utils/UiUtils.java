/*
 * Static helpers shared across screens. Most reach the platform through the application-wide
 * Context from BaseApplication, so they run without an activity at hand; this is why startActivity
 * adds FLAG_ACTIVITY_NEW_TASK and makeText hops to the main thread. Others cover finishing
 * activities through the application's activity manager, reflective event posting, input checks,
 * MD5 hex digests, media-store Uris, picture orientation and down-sampling, and cache sizing and
 * clearing over the same two cache folders.
 */
package com.cytaren.base.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.mvp.base.BaseApp;
import com.cytaren.base.mvp.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * UI and app helpers used across the screens: toasts, colours, list setup, network and app checks,
 * cache sizes, picture helpers.
 */
public class UiUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /** Shows the toast from any thread (off the main thread it is posted there). */
    public static void makeText(String string, int duration) {
        // Toasts need a Looper thread; from a background thread the call re-posts itself to the
        // main looper and runs the same check there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> makeText(string, duration));
            return;
        }
        Toast.makeText(getContext(), string, duration).show();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip relaying itself out; a list sized by its content can end up at the wrong size with
        // this helper.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The app's version name, sent with requests as the app version.
     */
    public static String packageName(Context context) {
        // Reads this package's own PackageInfo; a null version name or a failed lookup both give
        // an empty string, never null.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void startActivity(Class<?> activityClass) {
        startActivity(new Intent(getContext(), activityClass));
    }

    public static void startActivity(Intent intent) {
        // The flag is needed because getContext is not an activity; it is added to the caller's
        // Intent object itself and stays on it after this call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Finishes the open activities of that class.
     */
    public static void kill(Class<?> activityClass) {
        // Does nothing unless the application is a BaseApplication. Matching uses the exact class,
        // so an instance of a subclass of activityClass stays open.
        if (BaseApp.application instanceof BaseApplication) {
            for (Activity activity : ((BaseApplication) BaseApp.application).getAppManager().getActivities()) {
                if (activity.getClass() == activityClass) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every open activity.
     */
    public static void exitApp() {
        if (BaseApp.application instanceof BaseApplication) {
            for (Activity activity : ((BaseApplication) BaseApp.application).getAppManager().getActivities()) {
                activity.finish();
            }
        }
    }

    /**
     * Posts an event with this code and data on the app's event bus; the app's event type is
     * EventCenter in the application package.
     */
    public static void pass(String eventCode, Object data) {
        try {
            // Loads the class named by the package name plus .EventCenter and uses its (String,
            // Object) constructor. getPackageName returns the application id, so the class must
            // sit in a Java package of that same name. Any failure is printed and no event is
            // posted.
            Class<?> eventClass = Class.forName(getContext().getPackageName() + ".EventCenter");
            Object event = eventClass.getConstructor(String.class, Object.class).newInstance(eventCode, data);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static boolean isEmpty(CharSequence str) {
        // The literal text "null" also counts as empty; " null" with spaces does not.
        return TextUtils.isEmpty(str) || "null".contentEquals(str);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline; a connected network is
        // not checked for real internet access.
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        // Scans the whole installed-package list for an exact name; on newer Android versions the
        // list holds only packages this app is allowed to see.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (packageName.equals(info.packageName)) return true;
            }
        }
        return false;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQAvilible(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq") || isAppInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isTabletDevice(Context context) {
        // Compares the size bits of screenLayout, so both large and xlarge screens count.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True while a recorded note is being played back; taps that would change the page wait
     * until it ends.
     */
    public static boolean isNotePlayBack() {
        return notePlayBack;
    }

    private static boolean notePlayBack;

    public static boolean checkPhoneNumber(String phone) {
        // Matches a 1 followed by exactly ten digits, eleven in all; spaces, a plus sign or a
        // country code make it fail.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * Masks the middle four digits of an 11-digit phone number; other names stay as they are.
     */
    public static String PhoneNumber(String phone) {
        // Keeps the first three and last four digits, so 12345678901 becomes 123****8901; anything
        // that fails checkPhoneNumber, null included, comes back unchanged.
        if (phone != null && phone.length() == 11 && checkPhoneNumber(phone)) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    public static String MD5encode(String string) {
        try {
            // Hashes the UTF-8 bytes; a null string throws inside the try and leaves as a
            // RuntimeException wrapping the NullPointerException.
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff stops sign extension, so byte -1 prints as ff; the result is
                // always 32 lowercase hex characters.
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String encryption(String plainText) {
        return MD5encode(plainText);
    }

    /**
     * Where a user's uploads go: the user's folder on the image server.
     */
    public static String getUploadUrl(String userId, Context context) {
        // Returns a relative path only, so user 42 gives upload/42/ and a null userId gives
        // upload/null/.
        return "upload/" + userId + "/";
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // First looks the file up in the images table by its absolute path in the DATA column; a
        // match gives a Uri ending in that row's id.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        // A file not in the store but present on disk is inserted and the new row's Uri returned,
        // though insert itself can return null; a missing file gives null.
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotation tags map to degrees; a missing tag, mirrored or
            // transposed orientations, and any read error give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Zero degrees or a null bitmap return the same object; otherwise a new filtered bitmap is
        // made, and the input is left for the caller to recycle.
        if (degrees == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes the picture at uri scaled down to at most 1280 pixels on its longer side.
     */
    public static Bitmap ImageSizeCompress(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) in.close();
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longer / sample > 1280) sample *= 2;
            // Fresh options turn inJustDecodeBounds off, and the stream is opened again because
            // the first pass consumed it.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * mm:ss of a time in milliseconds.
     */
    public static String formatRecordTime(long millis) {
        // Counts whole seconds only and drops the remainder; minutes aren't capped at 59, so
        // 125000 gives 02:05 and an hour gives 60:00.
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) return 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder, and that entry's own
        // length is counted then.
        if (files == null) return file.length();
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    public static String getTotalCacheSize(Context context) {
        // Adds the external cache only while external storage is mounted, the same condition
        // clearAllCache uses.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        // deleteDir removes the cache folders themselves after their contents.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) return true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // The first child that can't be deleted stops the walk and returns false,
                    // leaving later children in place.
                    if (!deleteDir(new File(dir, child))) return false;
                }
            }
        }
        return dir.delete();
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Sizes step by 1024 with two decimals, rounded half up: 1536 bytes gives 1.50KB, and
        // anything under 1024 bytes gives 0K.
        if (kiloByte < 1) return "0K";
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
