package com.nordeza.paglib

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * The PAG player under the package the sudoku and medal popups import: the base library's
 * com.cytaren.base.pag.Pag behind the same builder, with pagView() for the view it made.
 */
object Pag {
    fun with(context: Context) = PagRenderEngine(com.cytaren.base.pag.Pag.with(context))

    fun with(activity: AppCompatActivity) = PagRenderEngine(com.cytaren.base.pag.Pag.with(activity))

    class PagRenderEngine(private val engine: com.cytaren.base.pag.Pag.PagRenderEngine) {
        fun load(path: String) = apply { engine.load(path) }
        fun repeatCount(count: Int = 1) = apply { engine.repeatCount(count) }
        fun removeOtherView(enable: Boolean) = apply { engine.removeOtherView(enable) }
        fun replaceText(index: Int, text: String) = apply { engine.replaceText(index, text) }
        fun replaceImage(index: Int, bitmap: Bitmap) = apply { engine.replaceImage(index, bitmap) }
        fun into(container: FrameLayout) = apply { engine.into(container) }
        fun play() = engine.play()
        fun release() = engine.release()
        fun pagView() = engine.pageView()
    }
}
