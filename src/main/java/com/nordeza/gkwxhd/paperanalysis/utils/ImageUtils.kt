/*
 * Image helpers for an Android screen: mapping a touch point into the displayed image's
 * coordinates, decoding a content URI scaled down to roughly screen size, writing a bitmap to
 * external storage as JPEG, loading a URL with Glide so the view height follows the image's aspect
 * ratio at a fixed width, and computing a size that fits given bounds. The object holds no state,
 * so the functions can be called in any order.
 */
package com.nordeza.gkwxhd.paperanalysis.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cytaren.base.utils.UiUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageUtils {

    /**
     * 获取事件坐标在该view里面的坐标
     *
     * @param view ImageView实现的控件
     * @param e    MotionEvent事件
     * @return 返回坐标值
     */
    fun getPointerCoords(view: ImageView, e: MotionEvent): FloatArray {
        // actionIndex is the pointer that triggered this event, so a second finger's down or up is
        // mapped rather than the first finger's.
        val index: Int = e.actionIndex
        val coords = floatArrayOf(
            e.getX(index),
            e.getY(index)
        )
        val matrix = Matrix()
        // Inverting the image matrix maps view coordinates back into drawable coordinates; for
        // example, with a matrix that scales by 2 and no scroll, a touch at (100, 60) becomes (50,
        // 30).
        view.imageMatrix.invert(matrix)
        matrix.postTranslate(view.scrollX.toFloat(), view.scrollY.toFloat())
        matrix.mapPoints(coords)
        return coords
    }

    /**
     * 根据图片URI和显示大小对图片进行压缩
     *
     * @param uri 图片URI
     * @param context 上下文
     * @return 压缩后的bitmap
     */
    fun imageSizeCompress(context: Context, uri: Uri): Bitmap? {
        var istr: InputStream? = null
        var istr2: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            // This first stream is used only to read the bounds; it is consumed by that decode, so
            // a second stream is opened before the real decode.
            istr = context.contentResolver.openInputStream(uri)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true // 不把图片读到内存中
            BitmapFactory.decodeStream(istr, null, options)
            val dm = UiUtils.getResources().getDisplayMetrics()
            val screen_height = dm.heightPixels
            val screen_width = dm.widthPixels
            val picHeight = options.outHeight
            val picWidth = options.outWidth
            // Example: a 3000x4000 image on a 1080x1920 screen gives height_rate ceil(2.08)=3 and
            // width_rate ceil(2.78)=3, so inSampleSize 3 is requested.
            val height_rate = Math.ceil((picHeight.toFloat() / screen_height).toDouble()).toInt()
            val width_rate = Math.ceil((picWidth.toFloat() / screen_width).toDouble()).toInt()
            var maxRate = Math.max(height_rate, width_rate)
            // A rate of 1 means the image already fits the screen; if the bounds could not be
            // read, outHeight and outWidth are -1, the rates come out as 0 and no sampling is set.
            if (maxRate > 1) {
                options.inSampleSize = maxRate
            }
            options.inJustDecodeBounds = false
            istr2 = context.contentResolver.openInputStream(uri)
            bitmap = BitmapFactory.decodeStream(istr2, null, options)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                istr?.close()
                istr2?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * 图片文件保存为File类型
     * @param bm 图片Bitmap，fileName，文件名称
     */
    @Throws(IOException::class)
    fun saveFile(bm: Bitmap, fileName: String): File {
        // mkdir creates only this last directory level, not missing parents.
        val path = Environment.getExternalStorageDirectory().toString() + "/paperImg"
        val dirFile = File(path)
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        val myCaptureFile = File(path + fileName)
        val bos = BufferedOutputStream(FileOutputStream(myCaptureFile))
        // The stream is closed even if compress throws, and the IOException still reaches the
        // caller.
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            bos.flush()
        } finally {
            bos.close()
        }
        return myCaptureFile
    }


    /**
     * 使用指定的宽度适配一个 glide 图片
     *
     * @param context 上下文
     * @param imageUrl 链接
     * @param width   指定的宽度（PX）
     * @param imageView 图片View
     */
    fun loadIntoUseFitWidth(context: Context?, imageUrl: String?, imageView: ImageView?, width: Int) {
        // Both imageView and context must be non-null or the `!!` throws; the width set here is
        // what the listener reads back to compute the height.
        val params = imageView!!.layoutParams
        val vw = width
        params.width = vw
        Log.d("scroll", "width:" + params.width + ",height:" + params.height)
        imageView.layoutParams = params
        Glide.with(context!!)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // FIT_XY stretches the drawable to the exact view bounds, which keeps its
                    // proportions only because the height is set from its aspect ratio below.
                    if (imageView != null && resource != null) {
                        if (imageView.scaleType != ImageView.ScaleType.FIT_XY) {
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                        }
                        val params = imageView.layoutParams
                        val vw = params.width
                        val rw = resource.intrinsicWidth
                        // Example: view width 540 and a 1080x720 drawable give scale 0.5, so the
                        // height becomes 360.
                        val scale = vw.toFloat() / rw
                        params.height = Math.round(resource.intrinsicHeight * scale)
                        Log.d("scroll", "rw:" + resource.intrinsicWidth + ",rh:" + resource.intrinsicHeight + ",vw:" + vw + ",vh:" + params.height + ",w:" + params.width + ",h:" + params.height)
                        imageView.layoutParams = params
                    }
                    // Returning false lets Glide go on to put the drawable into the view itself.
                    return false
                }
            })

            .into(imageView)
    }

    /**
     * 图片缩放函数
     * @param original_width 原始图片的宽度
     * @param original_height 原始图片的高度
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     */
    fun sizeImg(original_width: Int, original_height: Int, maxWidth: Int, maxHeight: Int)= run {
        var real_width: Int
        var real_height: Int

        val mv_ratio = maxWidth * 1.0f / maxHeight
        val img_ratio = original_width * 1.0f / original_height

        // zoomType is true when the bounds are relatively wider than the image, which makes height
        // the limiting side.
        val zoomType = mv_ratio > img_ratio

        // 选择按最大高度还是按最大宽度缩放
        val fitHeight = if (maxWidth > original_width) {
            maxHeight <= original_height || zoomType
        } else {
            maxHeight < original_height && zoomType
        }

        if (fitHeight) {
            real_width = (maxHeight * original_width * 1.0f / original_height).toInt()
            real_height = maxHeight
        } else {
            real_height = (maxWidth * original_height * 1.0f / original_width).toInt()
            real_width = maxWidth
        }
        Log.d("sizeImg", "maxWidth:$maxWidth, maxHeight:$maxHeight, original_width:$original_width, original_height:$original_height, real_width:$real_width, real_height:$real_height")
        // Returned as Array<Int> of width then height; the computed side is truncated toward zero.
        arrayOf(real_width, real_height)
    }
}
