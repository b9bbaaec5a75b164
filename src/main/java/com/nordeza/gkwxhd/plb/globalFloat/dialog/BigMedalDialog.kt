/*
 * Shows an achievement reward in a floating overlay window. It has two modes: a points chest whose
 * coins fly to a counter, or a medal animation built from a downloaded cover image with a
 * five-second countdown. show() adds the inflated root view through FloatingWindowHelper, either
 * full screen or as a 320x180 dp bottom-left window, and plays an entry animation. It then hands
 * off to showTodo(), which picks a branch by achieve.type. The scale button switches layouts by
 * rewriting the attached window's LayoutParams, tracking the mode in viewState and isFull. Both
 * branches finish by calling the registered GlobalCallBack, and dismiss() plays an exit animation
 * before removing the view.
 */
package com.nordeza.gkwxhd.plb.globalFloat.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.plb.bean.Achieve
import com.nordeza.gkwxhd.plb.bean.GlobalBean
import com.nordeza.gkwxhd.plb.globalFloat.FloatingWindowHelper
import com.nordeza.gkwxhd.plb.globalFloat.GlobalCallBack
import com.nordeza.gkwxhd.plb.globalFloat.ScreenUtils
import com.nordeza.gkwxhd.plb.globalFloat.animation.GlobalAnim
import com.nordeza.paglib.Pag
import com.cytaren.base.pag.PagPlayerView
import com.cytaren.base.utils.ViewLocationHelper
import com.cytaren.base.utils.ViewUtils
import com.cytaren.base.utils.hideAllExclude
import com.pichs.common.widget.interpolator.XInterpolators

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mFloatingWindowHelper is nullable, but checkHave, show and dismissTodo dereference it with !!,
 * so those calls throw if it was passed as null.
 */
class BigMedalDialog(
    private val mContext: Context,
    private val mFloatingWindowHelper: FloatingWindowHelper?
) {
    /**
     * 1:全屏状态，2:小窗状态
     */
    var viewState = 1
    /**
     * Inflated without a parent, so the view's layout params come only from the window it is added
     * to; the resize methods cast them to WindowManager.LayoutParams and therefore need the view
     * to be attached first.
     */
    private val rootView: View =
        LayoutInflater.from(mContext).inflate(R.layout.global_layout_big_animation, null, false)

    var currentPoint = 0//当前学分
    /**
     * Number of coins the point branch spawns, one per unit; with a value of 3, three coins fly
     * and the counter rises by 3.
     */
    var pointSize = 0//当前获得学分

    private val textFloat: TextView = rootView.findViewById(R.id.textFloat)
    private val imgJinbi: ImageView = rootView.findViewById(R.id.imgJinbi)
    private val viewjinbi: FrameLayout = rootView.findViewById(R.id.viewjinbi)
    private val linearScore: LinearLayout = rootView.findViewById(R.id.linearScore)

    private var goldBoxPag: Pag.PagRenderEngine? = null
    private var goldBoxPagPlayer: PagPlayerView? = null
    private var mPag2: Pag.PagRenderEngine? = null
    private val frameContent: FrameLayout = rootView.findViewById(R.id.frameContent)
    private val constBg: ConstraintLayout = rootView.findViewById(R.id.constBg)
    private val viewPLBNext: View = rootView.findViewById(R.id.viewPLBNext)
    private val textCountDown: TextView = rootView.findViewById(R.id.textCountDown)
    private val textPointSum: TextView = rootView.findViewById(R.id.textPointSum)
    private val btnScale: ImageView = rootView.findViewById(R.id.btnScale)

    private val llPLBNext: LinearLayout = rootView.findViewById(R.id.llPLBNext)

    private var width = 0
    private var height = 0

    //是否是全屏 true：全屏，false：小窗
    private var isFull = false
    private val bitmapUtil: BitmapUtil by lazy { BitmapUtil() }


    init {
        // The navigation bar height is added so the full physical size is used. The swap below
        // keeps the longer side in width, so 1080 by 2340 becomes width 2340, height 1080.
        width = ScreenUtils.getScreenWidth(mContext)
        height = ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getNavigationHeight(mContext)
        if (width < height) {
            val w = width
            width = height
            height = w
        }

        ViewUtil.onTouchClick(viewPLBNext)
        // Clears frameContent, which drops any PAG view playing there, and lets the callback move
        // on to the next item.
        viewPLBNext.setOnClickListener {
            frameContent.removeAllViews()
            callBack?.callBack()
        }

        // viewState 1 means full screen, so a tap shrinks the window and swaps the icon to
        // zoom-in; any other value enlarges it.
        FastClickHelper.clicks(btnScale) {
            if (viewState == 1) {
                btnScale.setImageResource(R.mipmap.icon_plb_zoom_in)
                startBig2SmallAnimation()
            } else {
                btnScale.setImageResource(R.mipmap.icon_plb_zoom_out)
                startSmall2BigAnimation()
            }
        }
        // Read after the listeners are wired; the stored value decides in show() whether a
        // non-style-1 medal opens full screen or small.
        viewState = SpUtils.getInt("viewState", 1)
    }

    /**
     * The size change is applied in one updateViewLayout call with no animator, so the window
     * jumps straight to 320x180 dp anchored bottom-left. The next row is hidden because the small
     * window has no room for it.
     */
    private fun startBig2SmallAnimation(time: Long = 500) {
        LogUtil.e("BigMedalDialog", "startBig2SmallAnimation")
        val rootSrcWidth = rootView.measuredHeight
        val rootSrcHeight = rootView.measuredWidth
        llPLBNext?.visibility = View.GONE

        val targetWidth = SizeUtils.dp2px(320f)
        val targetHeight = SizeUtils.dp2px(180f)
        val params = rootView.layoutParams as WindowManager.LayoutParams
        params.format = PixelFormat.RGBA_8888
        params.width = targetWidth
        params.height = targetHeight
        params.gravity = Gravity.START or Gravity.BOTTOM
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Nothing is resized if the helper is null, though viewState and isFull below still
        // change.
        mFloatingWindowHelper?.updateViewLayout(rootView, params)

        viewState = 2
        isFull = false
    }

    /**
     * Restores MATCH_PARENT in both directions with the same flags as the shrink path, so toggling
     * back and forth keeps one window configuration apart from size.
     */
    private fun startSmall2BigAnimation(time: Long = 500) {
        LogUtil.e("BigMedalDialog", "startSmall2BigAnimation")
        //全实还原
        llPLBNext?.visibility = View.VISIBLE

        val params = rootView.layoutParams as WindowManager.LayoutParams
        params.format = PixelFormat.RGBA_8888
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.START or Gravity.BOTTOM
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        mFloatingWindowHelper?.updateViewLayout(rootView, params)
        viewState = 1
        isFull = true
    }

    private var callBack: GlobalCallBack? = null

    fun setCallBack(callBack: GlobalCallBack) {
        this.callBack = callBack
    }

    // 在viewjinbi中添加飞行的金币
    private fun addGoldView(i: Int) {
        // Each coin is a fresh 30x30 dp image centred in viewjinbi; startCollapseCoinsAnim removes
        // it when its flight ends.
        val flyingGoldView = ImageView(mContext)
        flyingGoldView.setImageResource(R.mipmap.icon_jinbi)

        val lp = FrameLayout.LayoutParams(SizeUtils.dp2px(30f), SizeUtils.dp2px(30f))
        flyingGoldView.layoutParams = lp
        lp.gravity = Gravity.CENTER
        flyingGoldView.visibility = View.VISIBLE
        viewjinbi.addView(flyingGoldView)
        // Coin i starts after (i + 1) * 200 ms, so coins 0, 1 and 2 leave at 200, 400 and 600 ms.
        // The delay also lets the new view be laid out before its screen rect is read.
        flyingGoldView.postDelayed({ startCollapseCoinsAnim(flyingGoldView) }, (i + 1) * 200L)
    }

    private fun startCollapseCoinsAnim(flyingGoldView: View) {
        LogUtil.e("进来动画了-------------------")
        //开始位置
        val startInfo: Rect = ViewLocationHelper.getViewRectOnScreen(flyingGoldView)

        //结束位置
        val targetRect: Rect = ViewLocationHelper.getViewRectOnScreen(imgJinbi)
        // The horizontal offset is taken as a magnitude, so translationX never goes negative. The
        // vertical offset keeps its sign, so a counter above the coin gives a negative
        // translationY.
        val offsetX: Int = abs(targetRect.centerX() - startInfo.centerX())
        val offsetY: Int = targetRect.centerY() - startInfo.centerY()
        val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(
            flyingGoldView, "translationX", 0f, offsetX.toFloat()
        )
        val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(
            flyingGoldView, "translationY", 0f, offsetY.toFloat()
        )
        // Only X is linear; Y keeps its animator's default interpolator, so the path bends rather
        // than running straight.
        animatorX.interpolator = XInterpolators.linear
        val animatorSet = AnimatorSet()
        animatorSet.duration = 500

        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
        // The listener is added right after start(), which still precedes the end of a 500 ms run,
        // so onAnimationEnd fires.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                flyingGoldView.alpha = 0f
                flyingGoldView.visibility = View.GONE
                viewjinbi.removeView(flyingGoldView)
                LogUtil.e("进来动画了---------执行完成----------")
                // Each landed coin adds one point. If setting() seeded 120 and three coins land,
                // the label ends at 123.
                currentPoint++
                textPointSum.text = "" + currentPoint
            }
        })


    }

    /**
     * Pops the view from nothing to 130% and back to full size over 800 ms with a decelerating
     * curve.
     */
    private fun scaleNext(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.3f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.3f, 1.0f)

        val set = AnimatorSet()
        set.duration = 800
        set.interpolator = DecelerateInterpolator()
        set.play(scaleX).with(scaleY)
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                set.cancel()
            }
        })
    }


    /**
     * Fields that are null leave the earlier currentPoint or pointSize in place.
     */
    fun setting(any: GlobalBean, size: Int) {
        any.result?.apply {
            current_point?.let {
                currentPoint = it
                textPointSum.text = "" + it
            }
            point_offset?.let {
                pointSize = it
            }
        }
    }

    fun checkHave(): Boolean {
        return mFloatingWindowHelper!!.contains(rootView)
    }

    /**
     * achieve, its content and its body must be non-null: the cover lookup just below uses !!
     * before any check. A null type returns before anything is shown.
     */
    fun show(achieve: Achieve?) {
        if (achieve!!.type == null) return
        var cover: String? = achieve.content!!.body!!.cover
        // An empty or null cover shows a toast with the medal mid and switches to a fixed fallback
        // image, so the medal branch still has something to download.
        if (achieve.content?.body != null && achieve.content?.body!!.cover.isNullOrEmpty()) {
            ToastUtil.show("当前暂无勋章图片. mid:" + achieve.content?.body!!.mid)
            cover = "https://img.medal-cdn.example/point/admin/medal/1679630104536.PNG"
        }
        // Leftover coins from an earlier run are cleared before the view becomes visible again.
        viewjinbi.removeAllViews()
        rootView.alpha = 1f
        rootView.visibility = View.VISIBLE
        // The layout and entry animation are chosen only when the view is not yet in the overlay.
        // A repeat call while attached keeps the current size and goes straight to showTodo.
        if (!mFloatingWindowHelper!!.contains(rootView)) {
            isFull = false
            val targetWidth = SizeUtils.dp2px(320f)
            val targetHeight = SizeUtils.dp2px(180f)
            // Style 1 always opens small, with no scale button and no next row, whatever viewState
            // says.
            if (achieve.content!!.body!!.medal_style == 1) {
                btnScale.visibility = View.GONE
                llPLBNext?.visibility = View.GONE
                mFloatingWindowHelper.addView(
                    rootView,
                    createFullLayoutParams(targetWidth, targetHeight)
                )
                isFull = false
            } else {
                btnScale.visibility = View.VISIBLE
                if (viewState == 1) {
                    btnScale.setImageResource(R.mipmap.icon_plb_zoom_out)
                    llPLBNext?.visibility = View.VISIBLE
                    mFloatingWindowHelper.addMatchView(rootView)
                    isFull = true
                } else {
                    btnScale.setImageResource(R.mipmap.icon_plb_zoom_in)
                    llPLBNext?.visibility = View.GONE
                    isFull = false
                    mFloatingWindowHelper.addView(
                        rootView,
                        createFullLayoutParams(targetWidth, targetHeight)
                    )
                }
            }
            // Full-screen windows fade in and small ones use the tomato animation; either way
            // showTodo starts only when the entry animation ends.
            if (isFull) {
                ViewUtils.showAlphaView(rootView, onCompile = {
                    showTodo(achieve, cover)
                })
            } else {
                GlobalAnim.animTomatoShow(rootView, animListener = object : GlobalAnim.AnimListener {
                    override fun animEnd() {
                        showTodo(achieve, cover)
                    }
                })
            }

        } else {
            showTodo(achieve, cover)
        }
    }

    /**
     * After fading out, the view is set GONE and then faded back in while hidden, so its alpha is
     * restored before dismissTodo removes it from the overlay.
     */
    fun dismiss() {
        if (isFull) {
            ViewUtils.hideAlphaView(rootView, onCompile = {
                rootView.visibility = View.GONE
                ViewUtils.showAlphaView(rootView, onCompile = {
                    dismissTodo()
                })
            })
        } else {
            GlobalAnim.animTomatoHide(rootView, animListener = object : GlobalAnim.AnimListener {
                override fun animEnd() {
                    rootView.visibility = View.GONE
                    // Runs while the view is GONE, so it resets the animated state without being
                    // seen before removal.
                    GlobalAnim.animTomatoShow(
                        rootView,
                        1,
                        object : GlobalAnim.AnimListener {
                            override fun animEnd() {
                                dismissTodo()
                            }
                        })
                }
            })
        }
    }

    /**
     * A view already gone from the overlay is skipped, so a second call does nothing.
     */
    fun dismissTodo() {
        if (mFloatingWindowHelper!!.contains(rootView)) {
            mFloatingWindowHelper.removeView(rootView)
        }
    }

    /**
     * Only "point" and "medal" start animations; any other type just reaches the next-row check at
     * the end.
     */
    fun showTodo(achieve: Achieve?, cover: String?) {
        if (achieve!!.type == null) return
        if (achieve.type == "point") {
            //积分动画
            llPLBNext?.visibility = View.INVISIBLE
            viewjinbi.visibility = View.VISIBLE
            linearScore.visibility = View.VISIBLE
            // The point sequence runs in order: open the chest and play the sound; after the first
            // delay, take a screenshot and spawn the coins; after the second, play the closing
            // chest. Later, release both engines, clear the frame and call back.
            val pagPath = "training/pag/积分宝箱打开.pag"
            goldBoxPag = Pag.with(mContext)
                .load(pagPath)
                .into(frameContent)
            goldBoxPag?.play()
            AudioUtils.openAssetMusics(mContext, "training/open_box.mp3")
            RxTimerUtil.globalDelay(1500) {
                callBack?.screenshot("point", 2)
                // A pointSize of zero spawns no coins, and the counter keeps its seeded value.
                for (i in 0 until pointSize) {
                    addGoldView(i)
                }
            }
            RxTimerUtil.globalDelay(2300) {
                val pagPath2 = "training/pag/积分宝箱关闭.pag"
                mPag2 = Pag.with(mContext)
                    .load(pagPath2)
                    .into(frameContent)
                mPag2?.play()
                ThreadUtils.postDelay(120) {
                    // Leaves only the closing PAG view visible, so the opening chest does not show
                    // beneath it while both sit in frameContent.
                    frameContent.hideAllExclude(mPag2?.pagView())
                }
                RxTimerUtil.globalDelay(1000) {
                    goldBoxPag?.release()
                    mPag2?.release()
                    frameContent.removeAllViews()
                    callBack?.callBack()
                }
            }
        } else if (achieve.type == "medal") {
            // The countdown label starts at 5S before the PAG is even loaded, so the timer below
            // only lowers it.
            scaleNext(viewPLBNext)
            textCountDown.text = "5S"
            constBg.setBackgroundColor(Color.parseColor("#F5D250"))
            //勋章动画
            linearScore.visibility = View.GONE
            viewjinbi.visibility = View.GONE
            // toString() on a null title gives the text "null", which is then placed in the PAG
            // text layer.
            val titleText = achieve.content?.body?.title.toString()
            val pointText = achieve.content?.body?.medal_weight.toString()
            // medal_type values 1 to 5 pick their own animation file; any other value, null
            // included, falls back to the generic medal file.
            val pagPath = when (achieve.content?.body?.medal_type) {
                1 -> "training/pag/新手上路.pag"
                2 -> "training/pag/滴水穿石.pag"
                3 -> "training/pag/习惯养成.pag"
                4 -> "training/pag/出类拔萃.pag"
                5 -> "training/pag/特殊纪念.pag"
                else -> "training/pag/勋章动画.pag"
            }
            LogUtil.e("当前rootView位置：X:" + rootView.x)
            LogUtil.e("当前rootView位置：Y:" + rootView.y)
            // The cover is fetched off the main thread, and every view change happens back on
            // Main. A null bitmap skips the animation and calls back at once.
            GlobalScope.launch(Dispatchers.IO) {
                val bitmap = bitmapUtil.returnBitMap(cover)
                withContext(Dispatchers.Main) {
                    if (bitmap == null) {
                        callBack?.callBack()
                    } else {
                        goldBoxPag = Pag.with(mContext)
                            .load(pagPath)
                            .replaceText(0, titleText)
                            .replaceImage(1, bitmap)
                            .into(frameContent)
                        goldBoxPag?.play()
                        // The label shows 5 minus the tick, so tick 4 shows 1S; at that tick the
                        // PAG is released and the callback fires. From tick 3 the scale button is
                        // hidden for non-style-1 medals, so the window cannot be resized in its
                        // last moments.
                        RxTimerUtil.countDown(5) {
                            textCountDown.text = "${5 - it}S"
                            if (it >= 4L) {
                                goldBoxPag?.release()
                                frameContent.removeAllViews()
                                callBack?.callBack()
                            }
                            if (achieve.content!!.body!!.medal_style != 1) {
                                btnScale.visibility = if (it >= 3L) View.GONE else View.VISIBLE
                            }
                        }

                        AudioUtils.openAssetMusics(mContext, "training/get_medal.mp3")
                        // The screenshot is tagged with the medal mid as a string, with 1 as the
                        // second argument, where the point branch passes "point" and 2.
                        ThreadUtils.postDelay(3500) {
                            callBack?.screenshot(
                                achieve.content?.body?.mid.toString(),
                                1
                            )
                        }
                    }
                }
            }
        }

        // Runs straight after either branch starts, before any delayed step, so a small window
        // never shows the next row; the point branch's INVISIBLE is turned into GONE here.
        if (!isFull) {
            //小窗的时候就隐藏下一关
            llPLBNext?.visibility = View.GONE
        }
    }


    private fun createLayoutParams(w: Int, h: Int, gravity: Int): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        // TYPE_APPLICATION_OVERLAY is the overlay type for API 26 and above; older versions fall
        // back to TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        params.format = PixelFormat.RGBA_8888
        params.gravity = gravity
        // Touches outside the window pass through to what lies beneath, and the window never takes
        // key focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.width = w
        params.height = h
        return params
    }

    /**
     * Despite the name, size comes from w and h; show() passes 320x180 dp. The gravity, flags and
     * immersive UI bits match the resize methods, so later updateViewLayout calls only change the
     * size.
     */
    private fun createFullLayoutParams(w: Int, h: Int): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= 26) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        params.gravity = Gravity.START or Gravity.BOTTOM
        params.format = PixelFormat.RGBA_8888
        params.width = w
        params.height = h
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return params
    }
}
