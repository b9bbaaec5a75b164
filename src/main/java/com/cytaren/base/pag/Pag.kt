/*
 * Offers a fluent builder for PAG animations: Pag.with makes a PagRenderEngine and binds it to a
 * lifecycle owner when one is available, setters record the path, size, background, repeat count
 * and replacements, and into() creates or reuses a PAGView through PagPlayerView and attaches it
 * to a FrameLayout. Make settings before into(), since text and image replacements reach the
 * player only through the create listener attached when a new view is built. play, replay and stop
 * forward to the player. release runs on ON_DESTROY of the bound owner, or must be called by hand
 * when there is none.
 */
package com.cytaren.base.pag

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cytaren.base.utils.removeAllExclude
import org.libpag.PAGImage
import org.libpag.PAGView

object Pag {

    fun with(activity: AppCompatActivity): PagRenderEngine {
        return PagRenderEngine(activity).bindLifecycle(activity)
    }

    fun with(fragment: Fragment): PagRenderEngine {
        return PagRenderEngine(fragment).bindLifecycle(fragment)
    }

    /**
     * A Context that is not a LifecycleOwner yields an unbound engine, so release() is never
     * triggered automatically.
     */
    fun with(context: Context): PagRenderEngine {
        return (context as? LifecycleOwner)?.run { PagRenderEngine(context).bindLifecycle(this) }
            ?: PagRenderEngine(context).bindLifecycle(null)
    }

    class PagRenderEngine(var context: Context) {
        /**
         * requireContext() throws if the fragment is not attached yet.
         */
        constructor(fragment: Fragment) : this(fragment.requireContext())

        private var lifecycleOwner: LifecycleOwner? = null
        private var pagPlayerView: PagPlayerView? = null
        private var pagContainer: FrameLayout? = null
        private var pageView: PAGView? = null
        private var path: String? = null
        /**
         * Width and height are used only when the view is first added to the container.
         */
        private var width = FrameLayout.LayoutParams.WRAP_CONTENT
        private var height = FrameLayout.LayoutParams.WRAP_CONTENT
        /**
         * Keys are the text and image indices inside the PAG file.
         */
        private val replaceTextMap = HashMap<Int, String>()
        private val replaceImageMap = HashMap<Int, Bitmap>()
        private var bgDrawable: Drawable? = null
        private var removeOtherView = false
        private var repeatCount = 1

        fun pagePlayer(): PagPlayerView? {
            return pagPlayerView
        }

        fun pageView(): PAGView? {
            return pageView
        }

        /**
         * Must run after construction, because lifecycleObserver is declared last and is only set
         * once every property initializer has run.
         */
        fun bindLifecycle(lifecycleOwner: LifecycleOwner?): PagRenderEngine {
            lifecycleOwner ?: return this
            this.lifecycleOwner = lifecycleOwner
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            return this
        }

        fun load(path: String): PagRenderEngine {
            this.path = path
            return this
        }

        fun size(width: Int, height: Int): PagRenderEngine {
            this.width = width
            this.height = height
            return this
        }

        fun removeOtherView(enable: Boolean): PagRenderEngine {
            removeOtherView = enable
            return this
        }


        fun background(drawable: Drawable): PagRenderEngine {
            bgDrawable = drawable
            return this
        }

        fun backgroundColor(@ColorInt color: Int): PagRenderEngine {
            bgDrawable = ColorDrawable(color)
            return this
        }

        fun repeatCount(count: Int = 1): PagRenderEngine {
            // Negative counts are clamped, so repeatCount(-3) stores 0.
            if (count < 0) {
                repeatCount = 0
                return this
            }
            repeatCount = count
            return this
        }

        fun replaceText(index: Int, text: String): PagRenderEngine {
            replaceTextMap[index] = text
            return this
        }

        fun replaceImage(index: Int, bitmap: Bitmap): PagRenderEngine {
            replaceImageMap[index] = bitmap
            return this
        }

        fun into(container: FrameLayout): PagRenderEngine {
            pagContainer = container
            // The player is created once and reused by every later into() call.
            if (pagPlayerView == null) {
                pagPlayerView = PagPlayerView()
            }
            pagPlayerView?.run {
                // An empty or missing path skips view creation, but the repeat count is still
                // applied.
                if (!path.isNullOrEmpty()) {
                    pageView?.run {
                        // A view built for a different path than the one now loaded is dropped, so
                        // a new one is created below.
                        if (this@PagRenderEngine.path != this.path) {
                            pageView = null
                        }
                    }
                    if (pageView == null) {
                        // Each stored text is fetched by index, changed, and written back; files
                        // with no text or image layers skip the matching loop.
                        pageView = setPagCreateListener { pagFile ->
                            if (pagFile.numTexts() > 0 && replaceTextMap.isNotEmpty()) {
                                replaceTextMap.forEach { (key, value) ->
                                    val textData = pagFile.getTextData(key)
                                    textData.text = value
                                    pagFile.replaceText(key, textData)
                                }
                            }
                            if (pagFile.numImages() > 0 && replaceImageMap.isNotEmpty()) {
                                replaceImageMap.forEach { (key, value) ->
                                    val image: PAGImage = PAGImage.FromBitmap(value)
                                    pagFile.replaceImage(key, image)
                                }
                            }
                        }.createView(context, path)
                    }
                }
                setRepeatCount(repeatCount)
            }
            // The background is set on the container, not on the animation view.
            bgDrawable?.let { pagContainer?.background = bgDrawable }
            pageView?.run {
                // An existing child is not added again, so calling into() twice on one container
                // adds no duplicate and keeps the first layout size.
                if (pagContainer?.indexOfChild(pageView) != -1) {
                    return@run
                }
                val layoutParams = FrameLayout.LayoutParams(this@PagRenderEngine.width, this@PagRenderEngine.height)
                pagContainer?.addView(pageView, layoutParams)
            }
            if (removeOtherView) {
                // Runs 100 ms later on the container's queue; pageView is read when the task runs,
                // not when it is posted.
                pagContainer?.postDelayed({
                    pagContainer?.run { removeAllExclude(pageView) }
                }, 100)
            }
            return this
        }

        fun play() {
            pagPlayerView?.play()
        }

        fun replay() {
            // Rewinds progress to 0 so playback starts from the beginning.
            pagPlayerView?.setProgress(0.0)
            pagPlayerView?.play()
        }

        fun stop() {
            pagPlayerView?.stop()
        }

        /**
         * Clearing the maps means a view built later gets no replacements. Removing the observer
         * stops further callbacks.
         */
        fun release() {
            replaceTextMap.clear()
            replaceImageMap.clear()
            pagPlayerView?.release()
            lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        }

        private val lifecycleObserver =
            LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        release()
                    }
                    else -> {
                    }
                }
            }
    }
}
