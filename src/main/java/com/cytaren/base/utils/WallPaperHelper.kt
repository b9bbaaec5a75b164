/*
 * Reads, sets and clears the system wallpaper for the lock screen, the home screen or both, chosen
 * with WallpaperManager FLAG_LOCK, FLAG_SYSTEM or their bitwise OR. Public methods only pick the
 * flag and log, then hand the work to private helpers. On API 24 and above, setting returns the id
 * from WallpaperManager. On older versions it saves the image to MediaStore, starts an
 * ACTION_ATTACH_DATA chooser and returns 1; 0 always means failure. A separate group of getters
 * and setters stores four strings through SPUtils under fixed keys, and nothing in this file ties
 * them to the wallpaper calls.
 */
package com.cytaren.base.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.DrawableRes
import java.lang.ref.WeakReference

/**
 * @Description: 壁纸设置工具
 *
 * 需要在AndroidManifest配置
 * <uses-permission android:name="android.permission.SET_WALLPAPER"/>
 */
object WallPaperHelper {

    //屏幕图片标识
    private const val SCREEN_FLAG_LOCK_LOCAL = "SCREEN_FLAG_LOCK_LOCAL"
    /**
     * These values are the stored keys, so changing one leaves data saved under the old key
     * unreadable through these methods.
     */
    private const val SCREEN_FLAG_LOCK_ONLINE = "SCREEN_FLAG_LOCK_ONLINE"
    private const val SCREEN_FLAG_DESKTOP_LOCAL = "SCREEN_FLAG_DESKTOP_LOCAL"
    private const val SCREEN_FLAG_DESKTOP_ONLINE = "SCREEN_FLAG_DESKTOP_ONLINE"

    /**
     * 获取当前锁屏屏幕背景
     */
    fun nowScreenLock(context: Activity): Bitmap? {
        // The result is null whenever the wallpaper cannot be obtained as a bitmap.
        val nowScreen = nowScreen(context, WallpaperManager.FLAG_LOCK)
        log("nowScreenLock result : ${if (nowScreen == null) "失败" else "成功"}")
        return nowScreen
    }

    /**
     * 获取当前桌面屏幕背景
     */
    fun nowScreenDesktop(context: Activity): Bitmap? {
        val nowScreen = nowScreen(context, WallpaperManager.FLAG_SYSTEM)
        log("nowScreenDesktop result : ${if (nowScreen == null) "失败" else "成功"}")
        return nowScreen
    }

    /**
     * 设置背景到锁屏
     */
    fun screenLock(context: Activity, bitmap: Bitmap): Int {
        val i = setWallPaper(context, bitmap, WallpaperManager.FLAG_LOCK)
        // 0 is treated as failure because setWallPaper returns 0 on any exception, and
        // WallpaperManager.setBitmap returns 0 when it fails.
        log("screenLock Bitmap result : $i , ${if (i == 0) "失败" else "成功"}")
        return i
    }

    /**
     * 设置背景到桌面
     */
    fun screenDesktop(context: Activity, bitmap: Bitmap): Int {
        val i = setWallPaper(context, bitmap, WallpaperManager.FLAG_SYSTEM)
        log("screenDesktop Bitmap result : $i , ${if (i == 0) "失败" else "成功"}")
        return i
    }

    /**
     * 设置背景到锁屏和桌面
     */
    fun screenLockAndDesktop(context: Activity, bitmap: Bitmap): Int {
        // OR-ing the flags, FLAG_SYSTEM (1) | FLAG_LOCK (2) = 3, applies one image to both screens
        // in a single call.
        val i = setWallPaper(context, bitmap, WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)
        log("screenLockAndDesktop Bitmap result : $i , ${if (i == 0) "失败" else "成功"}")
        return i
    }

    /**
     * 设置背景到锁屏
     */
    fun screenLock(context: Activity, @DrawableRes resId: Int): Int {
        // The resource overloads differ from the Bitmap ones only in where the image comes from.
        val i = setWallPaper(context, resId, WallpaperManager.FLAG_LOCK)
        log("screenLock resId result : $i , ${if (i == 0) "失败" else "成功"}")
        return i
    }

    /**
     * 设置背景到桌面
     */
    fun screenDesktop(context: Activity, @DrawableRes resId: Int): Int {
        val i = setWallPaper(context, resId, WallpaperManager.FLAG_SYSTEM)
        log("screenDesktop resId result : $i , ${if (i == 0) "失败" else "成功"}")
        return i
    }

    /**
     * 设置背景到锁屏和桌面
     */
    fun screenLockAndDesktop(context: Activity, @DrawableRes resId: Int): Int {
        val i = setWallPaper(context, resId, WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)
        log("screenLockAndDesktop resId result : $i , ${if (i == 0) "失败" else "成功"}")
        return i
    }

    /**
     * 清除锁屏背景
     */
    fun clearLock(context: Activity) {
        // Below API 24 clearing does nothing except write a log line.
        clearWallPaper(context, WallpaperManager.FLAG_LOCK)
    }

    /**
     * 清除桌面背景
     */
    fun clearDesktop(context: Activity) {
        clearWallPaper(context, WallpaperManager.FLAG_SYSTEM)
    }

    /**
     * 清除锁屏和桌面背景
     */
    fun clearLockAndDesktop(context: Activity) {
        clearWallPaper(context, WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)
    }

    fun getSpScreenLockLocal(mContext: Context): String {
        // A null read becomes an empty string, so an unset key and a stored empty string look the
        // same to callers.
        return SPUtils.getInstance(mContext).getString(SCREEN_FLAG_LOCK_LOCAL) ?: ""
    }

    fun getSpScreenLockOnline(mContext: Context): String {
        return SPUtils.getInstance(mContext).getString(SCREEN_FLAG_LOCK_ONLINE) ?: ""
    }

    fun getSpScreenDesktopLocal(mContext: Context): String {
        return SPUtils.getInstance(mContext).getString(SCREEN_FLAG_DESKTOP_LOCAL) ?: ""
    }

    fun getSpScreenDesktopOnline(mContext: Context): String {
        return SPUtils.getInstance(mContext).getString(SCREEN_FLAG_DESKTOP_ONLINE) ?: ""
    }

    fun setSpScreenLockLocal(mContext: Context, str: String) {
        // Any value stored earlier under this key is overwritten.
        SPUtils.getInstance(mContext).put(SCREEN_FLAG_LOCK_LOCAL, str)
    }

    fun setSpScreenLockOnline(mContext: Context, str: String) {
        SPUtils.getInstance(mContext).put(SCREEN_FLAG_LOCK_ONLINE, str)
    }

    fun setSpScreenDesktopLocal(mContext: Context, str: String) {
        SPUtils.getInstance(mContext).put(SCREEN_FLAG_DESKTOP_LOCAL, str)
    }

    fun setSpScreenDesktopOnline(mContext: Context, str: String) {
        SPUtils.getInstance(mContext).put(SCREEN_FLAG_DESKTOP_ONLINE, str)
    }

    /**
     * 获取当前的壁纸
     */
    private fun nowScreen(context: Activity, which: Int): Bitmap? {
        // Every failure ends in null: no file, a failed decode, a drawable that is not a
        // BitmapDrawable, or any exception.
        val mContext = WeakReference(context).get() ?: return null
        try {
            // On API 24+ the file for which is read first. Without a separate file, the drawable is used.
            if (Build.VERSION.SDK_INT >= 24) {
                // use closes the ParcelFileDescriptor whether or not decoding succeeds, and a
                // decode that returns null also falls through to the drawable below.
                WallpaperManager.getInstance(mContext).getWallpaperFile(which)?.use { pfd ->
                    BitmapFactory.decodeFileDescriptor(pfd.fileDescriptor)?.let { return it }
                }
            }
            val drawable: Drawable? = WallpaperManager.getInstance(mContext).drawable
            // This path ignores which, so it gives the same image whether the lock or the home
            // wallpaper was asked for.
            if (drawable != null && drawable is BitmapDrawable) {
                return drawable.bitmap
            }
        } catch (e: Exception) {
            log("clearWallPaper Exception ")
        }
        return null
    }

    /**
     * 删除壁纸
     */
    private fun clearWallPaper(context: Activity, which: Int) {
        val mContext = WeakReference(context).get() ?: return
        try {
            val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(mContext)
            if (Build.VERSION.SDK_INT >= 24) {
                wallpaperManager.clear(which)
            }
        } catch (e: Exception) {
            log("clearWallPaper Exception ")
        }
        // This line is logged on every path, even after an exception.
        log("clearWallPaper which : $which ")
    }

    /**
     * 更换为Bitmap壁纸
     */
    private fun setWallPaper(context: Activity, bitmap: Bitmap, which: Int): Int {
        val mContext = WeakReference(context).get() ?: return 0
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                val wallpaperManager = WallpaperManager.getInstance(mContext)
                // The crop hint covers the whole bitmap, so a 1080x2340 bitmap gives Rect(0, 0,
                // 1080, 2340). The true argument allows the system to keep a backup.
                return wallpaperManager.setBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), true, which)
            } else {
                //下面为兼容之前版本
                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra("mimeType", "image/*")
                // insertImage saves the bitmap in the shared image store and returns its content
                // URI as a string. If it returns null, Uri.parse throws and the catch returns 0.
                val uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.contentResolver, bitmap, null, null))
                intent.data = uri
                mContext.startActivityForResult(intent, 1010)
                // Returning 1 means only that the chooser was launched, not that a wallpaper was
                // set. Any result comes back later to the Activity's onActivityResult with request
                // code 1010.
                return 1
            }
        } catch (e: Exception) {
            log("WallpaperManager setBitmap Exception : $e")
            e.printStackTrace()
            return 0
        }
    }

    /**
     * 更换壁纸
     */
    private fun setWallPaper(context: Activity, @DrawableRes res: Int, which: Int): Int {
        val mContext = WeakReference(context).get() ?: return 0
        try {
            //判断手机版本 如果是7.0以上的采用WallpaperManager
            if (Build.VERSION.SDK_INT >= 24) {
                val wallpaperManager = WallpaperManager.getInstance(mContext)
                // setResource returns the new wallpaper id, and 0 means failure, the same as
                // setBitmap.
                return wallpaperManager.setResource(res, which)
            } else {
                //下面为兼容之前版本
                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra("mimeType", "image/*")
                // The resource is decoded only on this older path, because setResource reads it
                // directly.
                val bitmap: Bitmap = BitmapFactory.decodeResource(mContext.resources, res)
                val uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.contentResolver, bitmap, null, null))
                intent.data = uri
                mContext.startActivityForResult(intent, 1010)
                return 1
            }
        } catch (e: Exception) {
            log("WallpaperManager setResource Exception : $e")
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Every message is written to logcat at debug level under the tag WallPaperHelper.
     */
    private fun log(str: String) {
        Log.d("WallPaperHelper", str)
    }

}
