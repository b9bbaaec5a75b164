/*
 * Groups view helpers: press feedback by alpha, saving a snapshot of a view as a JPEG under DCIM,
 * an eye-care overlay colour, marquee setup, property animation and trimming a URL suffix. The
 * snapshot runs through saveBitmapFromView, then view2Bitmap, then saveBitmap, which writes the
 * file, shows a toast and asks the media scanner to index it. The only shared state is
 * lastClickTime, which isFastClick reads and writes for every caller of the object.
 */
package com.nordeza.common.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ViewUtil {

    /**
     * Delegates with type 2, the same value the two-argument overload uses by default.
     */
    fun onTouchClick(view: View) {
        onTouchClick(view, 2)
    }

    fun onTouchClick(view: View, type: Int = 2) {
        // Returning false leaves the event unconsumed, so click and long-click listeners on the
        // view still fire; only the alpha changes, to 0.8 while pressed and back to 1 on release
        // or cancel.
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.alpha = 0.8f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.alpha = 1f
                }
            }
            false
        }
    }

    fun saveBitmapFromView(context: Context, view: View) {
        val bitmap = view2Bitmap(view)
        // The file is named by a timestamp to the second, so two saves within the same second
        // produce the same name and saveBitmap replaces the earlier file.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        val bitName = "${sdf.format(Date())}.JPEG"
        saveBitmap(context, bitmap, bitName)
    }


    fun view2Bitmap(view: View): Bitmap {
        val width = view.width
        val height = view.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Lays the view out at the origin with its current size so draw() paints it at the
        // bitmap's top-left; a view not yet measured has zero width or height, for which
        // Bitmap.createBitmap throws.
        view.layout(0, 0, width, height)
        view.draw(canvas)
        return bitmap
    }

    fun saveBitmap(context: Context, bitmap: Bitmap, bitName: String) {
        // The file goes directly into the DCIM folder under the external storage root, not into
        // the app's own directory.
        val fileName: String = Environment.getExternalStorageDirectory().path +
                "/DCIM/" + bitName

        val file = File(fileName)
        // An existing file of the same name is deleted so the new JPEG replaces it.
        if (file.exists()) {
            file.delete()
        }
        try {
            // If compress returns false no toast is shown, but execution still reaches the
            // media-scanner broadcast; only an IOException returns early.
            FileOutputStream(file).use { fos ->
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush()
                fos.close()
                ToastUtil.show("图片导出成功，已保存到相册")
            }
            }
        } catch (e: IOException) {
            Log.e("ViewUtil", "saveBitmap failed", e)
            ToastUtil.show("图片导出失败")
            return
        }

        // 通知图库更新
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$fileName")))

    }

    /**
     * 动态计算护眼滤镜的透明度
     *
     * @param blueFilterPercent 滤蓝光的百分比（取值范围：10~80）
     */
    fun calculateFilterColor(blueFilterPercent: Int = 30): Int {
        var percent = blueFilterPercent
        var alpha = 180
        var red = 200
        var green = 180
        var blue = 60
        // Clamps to 10..80, so rate = percent / 80 lies between 0.125 and 1.
        if (percent < 10) {
            percent = 10
        } else if (percent > 80) {
            percent = 80
        }
        var rate = percent / 80f
        // Each value moves linearly with rate: the default 30 gives rate 0.375, alpha 67, red 128,
        // green 116 and blue 37, while 80 gives alpha 180 with RGB 10, 10, 0.
        alpha = (rate * alpha).toInt()
        red = (red - rate * (red - 10)).toInt()
        green = (green - rate * (green - 10)).toInt()
        blue = (blue - rate * (blue - 0)).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    fun textMarquee(view: TextView){
        view.maxLines=1
        view.isSingleLine=true
        view.ellipsize=TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever; the view must also be selected and focusable before
        // TextView scrolls the text.
        view.setMarqueeRepeatLimit(-1)
        view.isSelected=true
        view.isFocusable=true
        view.isFocusableInTouchMode=true
    }


    /**
     * Shared by all callers of isFastClick, so a click on one view can make a click on another
     * count as fast.
     */
    private var lastClickTime: Long = 0

    fun isFastClick(millS: Long = 800): Boolean {
        val time = System.currentTimeMillis()
        // A fast click returns true without moving lastClickTime, so the window counts from the
        // last accepted click: with 800 ms, clicks at 0, 500 and 900 ms give false, true, false.
        if (time - lastClickTime < millS) {
            return true
        }
        lastClickTime = time
        return false
    }

    fun gkWxFile(url:String):String{
        // Splits at the last dot and keeps the dot in head; "a.jpg-thumb" gives head "a." and
        // suffix "jpg-thumb", returned as "a.jpg". With no dot, lastIndexOf is -1, so head is
        // empty and the whole url becomes the suffix.
        var head= url.substring(0,url.lastIndexOf(".")+1)
        var suffix= url.substring(url.lastIndexOf(".")+1)
        var suffixBeforeDash=""
        if (suffix.contains("-")){
            suffixBeforeDash=suffix.split("-")[0]
            // A suffix that starts with a dash, such as "-x", has an empty first part and is kept
            // unchanged.
            if (suffixBeforeDash.isNotEmpty()){
                suffix=suffixBeforeDash
            }
        }
        return "$head$suffix"
    }


    fun translation(view: View, duration: Long = 300,propertyName:String="translationX",start:Float=0f,end:Float=00f,onCompile: (() -> Unit)? = null) {
        // Animates whatever float property propertyName names, translationX by default, from start
        // to end; both default to 0.
        val animator = ObjectAnimator.ofFloat(view, propertyName, start, end)
        animator.duration = duration
        animator.addListener(object : Animator.AnimatorListener {
            // Android also calls onAnimationEnd after cancel(), so onCompile runs on cancel as
            // well.
            override fun onAnimationEnd(animator: Animator) {
                Log.d("", "show anim end ")
                onCompile?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })
        animator.start()
    }
}
