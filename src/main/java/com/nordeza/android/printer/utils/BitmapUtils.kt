/*
 * Builds and converts bitmaps for printing: text drawn on white with margins and optional spacing,
 * WebView snapshots, fit-and-centre scaling, fixed-width resizing, white padding, white or
 * coloured backgrounds, Base64 round-tripping and file decoding. It can also load large images
 * into a SubsamplingScaleImageView. textAsBitmap lays out the text and hands the layout to
 * toBitmap, which sizes the result from the layout, the orientation and getSpacePixel. The object
 * keeps no state of its own.
 */
package com.nordeza.android.printer.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Typeface
import android.media.ThumbnailUtils
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.nordeza.android.printer.PrinterApp
import com.nordeza.android.printer.entity.PrinterBitmapConfig
import com.nordeza.common.utils.LogUtil
import java.io.ByteArrayOutputStream
import kotlin.math.min

object BitmapUtils {

    fun textAsBitmap(
        config: PrinterBitmapConfig
    ): Bitmap {
        // text大小
        val textPaint = TextPaint()
        textPaint.color = Color.BLACK
        textPaint.isAntiAlias = true
        textPaint.textSize = config.textSize
        // Assigning flags replaces every paint flag set so far, which is why isFilterBitmap is set
        // after this line.
        textPaint.flags = Paint.ANTI_ALIAS_FLAG

        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isFilterBitmap = true

        // Text wraps at 548 - 184 = 364 pixels, with 1.2 line spacing.
        var staticLayout = StaticLayout(
            /* source = */ config.text,
            /* paint = */ textPaint,
            /* width = */ (548 - 184),
            /* align = */ Layout.Alignment.ALIGN_NORMAL,
            /* spacingmult = */ 1.2f,
            /* spacingadd = */ 1.0f,
            /* include_pad = */ true
        )
        // For orientation 2 the text is laid out again, this time with 1.0 spacing and a width
        // equal to the first layout's height plus 60. For example, a block 150 px tall re-wraps at
        // 210 px.
        if (config.orientation == 2) {
            val wrapHeight = staticLayout.height + 60
            LogUtil.d("BitmapUtils", "wrapHeight: $wrapHeight")
            //计算文字分行，并且居左显示，
            staticLayout = StaticLayout(
                /* source = */ config.text,
                /* paint = */ textPaint,
                /* width = */ wrapHeight,
                /* align = */ Layout.Alignment.ALIGN_NORMAL,
                /* spacingmult = */ 1.0f,
                /* spacingadd = */ 1.0f,
                /* include_pad = */ true
            )
            LogUtil.d(
                "BitmapUtils",
                "newWidth: ${staticLayout.width},newHeight: ${staticLayout.height}"
            )
        }

        return toBitmap(config, staticLayout)
    }

    private fun toBitmap(
        config: PrinterBitmapConfig,
        staticLayout: StaticLayout
    ): Bitmap {
        // The +20 gives a 10 px margin on each side. Spacing from getSpacePixel goes to the height
        // for orientation 1 and to the width otherwise. Example: a 364×100 layout with space 1 in
        // orientation 1 gives (364+20)×(100+20+68) = 384×188.
        val width = if (config.orientation == 1) {
            staticLayout.width + 20
        } else {
            staticLayout.width + 20 + getSpacePixel(config.space)
        }
        val height = if (config.orientation == 1) {
            val resultHeight = staticLayout.height + 20 + getSpacePixel(config.space)
            resultHeight
        } else {
            val height = staticLayout.height + 20
            height
        }
        //新建一个bitmap
        val bitmap = Bitmap.createBitmap(
            /* width = */ width,
            /* height = */ height,
            /* config = */ Bitmap.Config.ARGB_8888
        )
        //设置画布
        val canvas = Canvas(bitmap)
        // The translation positions the text inside the 10 px margin; drawColor ignores the
        // translation and fills the whole bitmap white.
        canvas.translate(10f, 10f)
        canvas.drawColor(Color.WHITE)
        // Turns on anti-aliasing and bitmap filtering for every paint drawn through this canvas.
        canvas.drawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        staticLayout.draw(canvas)
        LogUtil.d("BitmapUtils", "width: ${staticLayout.width},height: ${staticLayout.height}")
        return bitmap
    }

    fun h5AsBitmap(
        webView: WebView,
        scale: Float
    ): Bitmap {
        // Captures only the view's current laid-out size; a view with zero width or height makes
        // createBitmap throw.
        val width = webView.width
        val height = webView.height
        val bitmap = Bitmap.createBitmap(
            /* width = */ width,
            /* height = */ height,
            /* config = */ Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        webView.draw(canvas)
        return bitmap
    }

    /**
     * 获取整个 WebView 的截图
     */
    fun getFullWebViewSnapshot(
        webView: WebView
    ): Bitmap {
        // Measuring with UNSPECIFIED lets the WebView report its full content size. Laying it out
        // at that size makes draw cover all of the content, not just the visible part.
        webView.measure(
            View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        webView.layout(
            /* l = */ 0,
            /* t = */ 0,
            /* r = */ webView.measuredWidth,
            /* b = */ webView.measuredHeight
        )
        webView.isDrawingCacheEnabled = true
        webView.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(
            /* width = */ webView.measuredWidth,
            /* height = */ webView.measuredHeight,
            /* config = */ Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val height = bitmap.height
        canvas.drawBitmap(bitmap, 0f, height.toFloat(), paint)
        webView.draw(canvas)
        return bitmap
    }

    /**
     * Transparent pixels of originBitmap end up showing the given background colour.
     */
    fun drawBg4Bitmap(
        color: Int,
        originBitmap: Bitmap
    ): Bitmap {
        val rectPaint = Paint()
        rectPaint.color = color
        // The result copies the source's size and pixel config; the colour goes down first and the
        // source is drawn over it.
        val bitmap = Bitmap.createBitmap(
            /* width = */ originBitmap.width,
            /* height = */ originBitmap.height,
            /* config = */ originBitmap.config
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        canvas.drawRect(
            0f,
            0f,
            originBitmap.width.toFloat(),
            originBitmap.height.toFloat(),
            rectPaint
        )
        canvas.drawBitmap(originBitmap, 0f, 0f, null)
        return bitmap
    }

    fun scaleImage(bm: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (bm == null) {
            return null
        }
        // 获得图片的宽，高
        val width = bm.width
        val height = bm.height
        // 计算缩放比例
        val scale = min((newHeight.toFloat() / height), (newWidth.toFloat() / width))
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // 得到新的图片
        val newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
        val result = Bitmap.createBitmap(
            /* width = */ newWidth,
            /* height = */ newHeight,
            /* config = */ Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        val rectPaint = Paint()
        rectPaint.color = Color.WHITE
        rectPaint.style = Paint.Style.FILL
        canvas.drawRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            rectPaint
        )
        // 在指定位置绘制新生成的Bitmap对象

        var live: Float
        var top: Float
        // The offsets come from the target size and the scaled image's sides, so they centre it
        // in the target.
        if (width > height) {
            live = ((newWidth - newbm.width) / 2.0).toFloat()
            top = ((newHeight - newbm.height) / 2.0).toFloat()
        } else {
            live = ((newWidth - newbm.width) / 2.0).toFloat()
            top = ((newHeight - newbm.height) / 2.0).toFloat()
        }
        canvas.drawBitmap(newbm, live, top, null)
        return result

    }

    fun adjustBitmapToSpecificWidth(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        if (bitmap.isRecycled) {
            return null
        }
        val bitmapWidth = bitmap.width
        // The output is always 384 px wide, and the height keeps the aspect ratio using integer
        // arithmetic; for example, 1000×1500 becomes 384×576. Because the ratio is preserved,
        // extractThumbnail's centre crop trims at most a rounding remainder.
        val verticalBorderWidth = 384
        return ThumbnailUtils.extractThumbnail(
            bitmap, verticalBorderWidth, (bitmap.height * verticalBorderWidth / bitmapWidth)
        )
    }

    fun addWhiteSpace(bitmap: Bitmap?, space: Int, orientation: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // resultBitmap is a copy of the input, later drawn into the padded bitmap.
        val resultBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, Matrix(), true)
        // Only a positive space adds rows. For example, a 384×188 bitmap with space 50 becomes
        // 384×238, and the added rows stay white.
        val resultHeight = if (space > 0) {
            bitmapHeight + space
        } else {
            bitmapHeight
        }
        val waterMarkBitmap = Bitmap.createBitmap(
            /* width = */ bitmapWidth,
            /* height = */ resultHeight,
            /* config = */ Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(waterMarkBitmap)
        val rectPaint = Paint()
        rectPaint.color = Color.WHITE
        rectPaint.style = Paint.Style.FILL
        canvas.drawRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            rectPaint
        )
        // Orientation 1 keeps the image at the top, so the padding lands at the bottom. Any other
        // value shifts the image down by space, so the padding is at the top.
        if (orientation == 1) {
            canvas.drawBitmap(resultBitmap, 0f, 0f, null)
        } else {
            canvas.drawBitmap(resultBitmap, 0f, space.toFloat(), null)
        }
        return waterMarkBitmap
    }

    fun convert(base64Str: String): Bitmap {
        // Drops any prefix up to the first comma. With no comma, indexOf returns -1 and
        // substring(0) keeps the whole string.
        val startIndex = base64Str.indexOf(",")
        val resultBase64Str = base64Str.substring(startIndex + 1)
        val decode = Base64.decode(resultBase64Str, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
    }

    fun convert(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT inserts line
        // breaks into the encoded text.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun drawWhiteBg(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        // Always ARGB_8888, whatever the source config, with white under the source so its
        // transparent areas come out white.
        val resultBitmap = Bitmap.createBitmap(
            /* width = */ bitmap.width,
            /* height = */ bitmap.height,
            /* config = */ Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(resultBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap,0f,0f,null)
        return resultBitmap
    }

    fun fileToBitmap(filePath: String?): Bitmap? {
        return BitmapFactory.decodeFile(filePath)
    }

    fun fileToBitmap(filePath: String?, scale: Int): Bitmap? {
        //初始化
        val options = BitmapFactory.Options().apply {
            inPurgeable = true
            // The decoder works in powers of two for inSampleSize, so 2 halves each side and
            // values below 1 act as 1.
            inSampleSize = scale //值为2表示缩小到原来的1/2
        }
        return BitmapFactory.decodeFile(filePath,options)
    }

    fun loadLargeImage(imageView: SubsamplingScaleImageView?,filePath: String?,onLoad: ((Bitmap?) -> Unit)? = null) {
        if (imageView == null) {
            return
        }
        if (filePath == null) {
            return
        }
        // Zoom and quick scale are switched off, so the user cannot change the scale that the
        // branches below set.
        imageView.isQuickScaleEnabled = false
        imageView.maxScale = 15f
        imageView.isZoomEnabled = false
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
        try {
            // The file is fully decoded once for each dimension; a file that fails to decode
            // yields 0 for both.
            val width = BitmapFactory.decodeFile(filePath)?.width ?: 0
            val height = BitmapFactory.decodeFile(filePath)?.height ?: 0
            val mWindowManager = ContextCompat.getSystemService(
                PrinterApp.context,
                WindowManager::class.java
            )
            val screenPoint = Point()
            mWindowManager!!.defaultDisplay.getSize(screenPoint)
            // A tall image is at least one screen high and at least three times as high as wide,
            // by integer division: 1000×3000 qualifies, but 1000×2999 gives 2 and does not.
            // Because && stops at the height check, the division is skipped for a 0×0 result while
            // the screen height is positive. A tall image starts at scale 0.5, centred on source
            // point (0, 0).
            if (height >= screenPoint.y && height / width >= 3) {
                imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                imageView.setImage(
                    ImageSource.uri(filePath),
                    ImageViewState(
                        0.5f,
                        PointF(0f, 0f),
                        0
                    )
                )

            } else {
                imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                imageView.setImage(ImageSource.uri(filePath))
                imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
            }
            // onLoad receives a separate full decode of the file, which may be null. Exceptions
            // anywhere in the block are logged rather than thrown.
            val bitmap = fileToBitmap(filePath)
            onLoad?.invoke(bitmap)
        } catch (e: Exception) {
            LogUtil.e("BitmapUtils","Exception: $e")
        }

    }

    private fun getSpacePixel(space: Int): Int {
        // Converts space units to pixels, truncating: 1 gives 68, 2 gives 137, 3 gives 206.
        return (space * 68.68).toInt()
    }

}
