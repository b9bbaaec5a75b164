/*
 * Shows a result popup for matched idioms. It places one text tile per entry of rectList at that
 * position and flies each tile onto one of four word slots. It then widens the llJuanzhou panel to
 * show the meaning. When the meaning is missing, it posts a request on one LiveEventUtils channel,
 * listens for the answer on another, and offers tap-to-retry on failure. Once the meaning is known
 * it is spoken through TTSHelper and the gkaudio player, and the next step begins when playback
 * ends or the popup is tapped: with a box, the panel closes, the box opens, and its score flies to
 * endRectPageScore and goes to onScoreGet; without a box, the popup dismisses. isPlayAnimation and
 * isDismissing stop these paths from starting twice.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import cn.jzvd.Jzvd

import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.player.OnAudioPlayListener
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomMeansWord
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsXiaoxiaoleBinding
import com.nordeza.gkwxhd.idioms.game.IdiomsBean
import com.nordeza.gkwxhd.idioms.game.IdiomsUtils
import com.nordeza.gkwxhd.idioms.utils.IdiomsDrawableCache
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.cardview.XCardTextView
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper.dp2px

import gkpop.util.animation.AlphaConfig
import gkpop.util.animation.AnimationHelper
import gkpop.util.animation.TranslationConfig

import razerdp.basepopup.BasePopupWindow

/**
 * rectList, list, startRectViewList and the four slot views are matched by index, so rectList may
 * hold at most four rects and list at least as many entries as rectList. boxScore picks the box
 * tier and the score that is awarded, and only matters when hasBox is true.
 */
class IdiomsXiaoxiaolePopup(
    var context: AppCompatActivity,
    var rectList: ArrayList<Rect>,
    list: ArrayList<IdiomsBean>,
    var meansOfIdioms: IdiomMeansWord?,
    var endRectPageScore: Rect,
    var boxScore: Int = 0,
    var hasBox: Boolean = false,
    var onScoreGet: (Int) -> Unit = {},
) : BasePopupWindow(context) {

    lateinit var binding: PopupIdiomsXiaoxiaoleBinding
    // The four slot views filled in onViewCreated; the tile with the same index flies to the
    // centre of each.
    private val endRectViewList = ArrayList<View>()
    // Tiles created in showPopupWindow, in the same order as rectList.
    private val startRectViewList = ArrayList<View>()

    // Set only when the meaning is missing at creation; it is unregistered by removeObserver and
    // cleared in onDismiss.
    private var observer: Observer<Any>? = null
    // boxTag and the two image ids below start at the bronze values and are replaced in
    // onViewCreated when hasBox is set.
    private var boxTag = "bronze_box"
    private val dataList = ArrayList<IdiomsBean>()
    private var boxImageOpenResId = R.drawable.ic_idioms_box_bronze_1
    var boxImageResId = R.drawable.ic_idioms_box_bronze_3
    // Frame animation fetched from IdiomsDrawableCache by boxTag; playSVGA starts it and onDismiss
    // stops it.
    private var boxDrawable: AnimationDrawable? = null

    init {
        setContentView(R.layout.popup_idioms_xiaoxiaole)
        // Kept as a separate list so it can be matched against fetched meanings in the observer
        // and indexed in showPopupWindow.
        dataList.addAll(list)
    }

    // Both animators are built on first use, restarted on later calls and set to null in
    // onDismiss.
    private var startJuanzhouValueAnimator: ValueAnimator? = null
    private var closeJuanzhouValueAnimator: ValueAnimator? = null
    // Set at the start of dismiss; a TTS reply that arrives later checks it and does nothing.
    var isDismissing: Boolean = false

    // Set once by playSVGA; taps, audio completion and TTS replies check it so the box sequence
    // runs only once.
    var isPlayAnimation = false

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsXiaoxiaoleBinding.bind(contentView)
        // The popup cannot be closed by an outside touch or by back; it ends only through the tap,
        // audio and box paths below.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setPriority(Priority.HIGH)

        initAudioPlayerListener()

        endRectViewList.add(binding.tvGameWord1)
        endRectViewList.add(binding.tvGameWord2)
        endRectViewList.add(binding.tvGameWord3)
        endRectViewList.add(binding.tvGameWord4)

        // Tier by score: boxScore 5 gives gold, 2 gives silver, and 0 or a negative value gives
        // bronze with no "+score" text set.
        if (hasBox) {
            if (boxScore > 3) {
                boxTag = "gold_box"
                boxImageOpenResId = R.drawable.ic_idioms_box_gold_8
                boxImageResId = R.drawable.ic_idioms_box_gold_1
                binding.tvGoldBoxScoreAdd.text = "+$boxScore"
            } else if (boxScore > 0) {
                boxTag = "silver_box"
                boxImageOpenResId = R.drawable.ic_idioms_box_silver_8
                boxImageResId = R.drawable.ic_idioms_box_silver_1
                binding.tvGoldBoxScoreAdd.text = "+$boxScore"
            } else {
                boxTag = "bronze_box"
                boxImageOpenResId = R.drawable.ic_idioms_box_bronze_1
                boxImageResId = R.drawable.ic_idioms_box_bronze_3
            }
            boxDrawable = IdiomsDrawableCache.getBoxDrawable(boxTag)
        }
        // The text is filled now but stays hidden until the panel finishes opening in
        // startJuanzhou.
        binding.tvMeaning.text = meansOfIdioms?.meaning ?: "暂无释义"

        binding.tvPinyin.visibility = View.GONE
        binding.tvMeaning.visibility = View.GONE
        binding.llJuanzhou.visibility = View.GONE

        // Without a box a tap dismisses at once. With a box it stops speech and video first; then,
        // if the box sequence has not started, it stops listening for meanings and starts it.
        IdiomsMusicHelper.clicks(binding.rootView) {

            if (!hasBox) {
                dismiss()
            } else {

                TTSHelper.closeMusic()

                Jzvd.releaseAllVideos()

                if (isPlayAnimation) return@clicks

                removeObserver()

                playSVGA()

            }

        }

        // Waits 250 ms so that showPopupWindow has added the tiles and the slot views have screen
        // positions and measured sizes.
        ThreadUtils.postDelay(250) {

            // With fewer than four slot views it checks again once after 100 ms and gives up if
            // there are still fewer than four.
            if (endRectViewList.size < 4) {
                //防止view 没加载完
                ThreadUtils.postDelay(100) {
                    if (endRectViewList.size < 4) return@postDelay

                    for (index in rectList.indices) {
                        val startRect = rectList[index]
                        val endRect = getViewRectOnScreen(endRectViewList[index])
                        val view = startRectViewList[index]

                        flyToEnd(index, view, startRect, endRect)

                    }
                }
                return@postDelay
            }

            // Each tile flies from its start rect to the slot with the same index; an extra rect
            // with no tile or slot would throw an index error here.
            for (index in rectList.indices) {
                val startRect = rectList[index]
                val endRect = getViewRectOnScreen(endRectViewList[index])
                val view = startRectViewList[index]

                flyToEnd(index, view, startRect, endRect)

            }
        }

        // The panel starts opening 50 ms after the tiles start flying.
        ThreadUtils.postDelay(300) {
            startJuanzhou()
        }

        // A listener is registered only when no meaning was passed in; startJuanzhou posts the
        // request once the panel is open.
        if (meansOfIdioms?.meaning == null) {

            observer = Observer { obj ->

                try {
                    // An unchecked cast: a payload that is not a list throws here and ends in the
                    // catch block, which shows the retry state.
                    val list: ArrayList<IdiomMeansWord> = obj as ArrayList<IdiomMeansWord>
                    // Matches the fetched meanings against dataList; a null result is handled as a
                    // failed request.
                    meansOfIdioms = IdiomsUtils.getMeansOfIdioms(list, dataList)

                    if (meansOfIdioms == null) {
                        //释义请求失败了
                        binding.ivLoadingError.visibility = View.VISIBLE
                        binding.gifLoading.visibility = View.GONE
                        binding.tvLoading.visibility = View.VISIBLE
                        binding.tvLoading.text = "请求失败了，点击重试"
                    }

                    // On success the listener is removed, so later broadcasts on the channel leave
                    // the view alone.
                    if (meansOfIdioms != null) {
                        binding.ivLoadingError.visibility = View.GONE
                        binding.gifLoading.visibility = View.GONE
                        binding.tvLoading.visibility = View.GONE
                        binding.tvMeaning.text = meansOfIdioms?.meaning ?: "暂无释义"
                        binding.tvMeaning.visibility = View.VISIBLE
                        removeObserver()
                    }

                } catch (e: Exception) {

                    LogUtil.e(e.toString())
                    binding.ivLoadingError.visibility = View.VISIBLE
                    binding.gifLoading.visibility = View.GONE
                    binding.tvLoading.visibility = View.VISIBLE
                    binding.tvLoading.text = "请求失败了，点击重试"
                }

            }
            observer?.let {
                LiveEventUtils.get("_idioms_meanings_refresh_complete").observeForever(it)
            }

            // Retry taps post the request again. The observer stays registered after a failure, so
            // the next result still reaches this popup.
            FastClickHelper.clicks(binding.ivLoadingError, binding.tvLoading) {
                LiveEventUtils.get(
                    "_idioms_notify_refresh_idioms_meanings",
                    String::class.java).post("true")
            }
        }
    }

    // Adds the tiles only after the window is shown; they go into rootView, where the flights in
    // onViewCreated start from them.
    override fun showPopupWindow() {
        super.showPopupWindow()

        IdiomsMusicHelper.finishEffectPlay()
        for (index in rectList.indices) {
            val rect = rectList[index]
            val idioms = dataList[index]

            // Each tile is built in code with the same typeface as tvMeaning, set in bold.
            val textView = XCardTextView(context).apply {
                radius = dp2px(this@IdiomsXiaoxiaolePopup.context, 8f)
                text = "${idioms.word}"
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f)
                setTypeface(binding.tvMeaning.typeface, Typeface.BOLD)
                setBackgroundResource(R.drawable.bg_item_idioms_empty)
                setTextColor(Color.parseColor("#FFFFFF"))
            }

            // A tile is 55×57 dp with its top-left corner at the rect. For example, a rect with
            // left 120 and top 300 becomes marginStart 120 and topMargin 300 inside rootView.
            val layoutParams = FrameLayout.LayoutParams(
                dp2px(context, 55f), dp2px(context, 57f)
            ).apply {
                topMargin = rect.top
                marginStart = rect.left
            }

            binding.rootView.addView(textView, layoutParams)
            startRectViewList.add(textView)
        }
    }

    // Order of the box sequence: close the panel (256 ms), start the frame animation, show the
    // open image 800 ms later, then either play the empty tip or show the score and fly it after
    // 500 ms.
    fun playSVGA() {
        if (isPlayAnimation) return
        isPlayAnimation = true
        TTSHelper.closeMusic()
        Jzvd.releaseAllVideos()
        closeJuanzhou {
            // Runs as the onEnd of closeJuanzhou, so the box opens only after the panel has
            // shrunk.
            binding.ivGoldBox.setImageDrawable(boxDrawable)
            boxDrawable?.start()
            ThreadUtils.postDelay(800) {
                // 开箱动画已经播放完毕啦
                binding.ivGoldBox.clearAnimation()
                binding.ivGoldBox.setImageDrawable(null)
                binding.ivGoldBox.setImageResource(boxImageOpenResId)
                binding.ivGoldBox.visibility = View.VISIBLE
                // Also covers negative scores; both score views are hidden and the popup closes
                // when the tip audio ends.
                if (boxScore < 1) {
                    // 得分为0， 什么都没有
                    binding.ivGoldBoxScore.visibility = View.GONE
                    binding.tvGoldBoxScoreAdd.visibility = View.GONE
                    playScoreEmptyTipsAudio()
                } else {
                    binding.ivGoldBoxScore.visibility = View.VISIBLE
                    binding.tvGoldBoxScoreAdd.visibility = View.VISIBLE
                    // 显示加分，然后得分飞入总分的位置
                    ThreadUtils.postDelay(500) {
                        binding.tvGoldBoxScoreAdd.visibility = View.GONE
                        flyToTotalScorePos()
                    }
                }
            }
        }
    }

    private var scoreAnim: ObjectAnimator? = null

    // Over 100 ms the box drops 50 px, fades out and shrinks to 0.8, then the popup dismisses.
    // Because hasBox is true here, dismiss skips the panel-closing step.
    private fun hideGoldBoxView() {
        // The animator is set to null in onAnimationEnd, once the box has been hidden.
        var anim: ObjectAnimator? =
            ObjectAnimator.ofPropertyValuesHolder(binding.ivGoldBox,
                PropertyValuesHolder.ofFloat("translationY", 0f, 50f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f))
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                binding.ivGoldBoxScore.visibility = View.GONE
                binding.tvGoldBoxScoreAdd.visibility = View.GONE
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.ivGoldBox.visibility = View.GONE
                anim?.cancel()
                anim = null
                dismiss()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        anim?.duration = 100
        anim?.start()
    }

    // Moves the score icon so its centre lands on the centre of endRectPageScore, scaled to that
    // rect's width.
    private fun flyToTotalScorePos() {
        AudioUtils.openAssetMusics(context, "idioms/gold_rewarded.mp3")
        val from = binding.ivGoldBoxScore
        val rectOnScreen = ViewLocationHelper.getViewRectOnScreen(from)
        // Example: an icon centred at (300, 600) and a target centred at (500, 100) give tx 200
        // and ty -500; an 80 px icon and a 40 px target give scale 0.5.
        val tx: Int = endRectPageScore.centerX() - rectOnScreen.centerX()
        val ty: Int = endRectPageScore.centerY() - rectOnScreen.centerY()
        // Uses the icon's on-screen width; a width of 0 would make the scale infinite.
        val scale: Float = endRectPageScore.width() / rectOnScreen.width().toFloat()

        scoreAnim = ObjectAnimator.ofPropertyValuesHolder(binding.ivGoldBoxScore,
            PropertyValuesHolder.ofFloat("scaleX", 1f, scale),
            PropertyValuesHolder.ofFloat("scaleY", 1f, scale),
            PropertyValuesHolder.ofFloat("translationX", 0f, tx.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", 0f, ty.toFloat()),
        )
        scoreAnim?.duration = 500
        scoreAnim?.interpolator = XInterpolators.linear
        scoreAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.ivGoldBoxScore.visibility = View.GONE
                scoreAnim?.cancel()
                scoreAnim = null
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        scoreAnim?.start()

        // 510 ms is just after the 500 ms flight, so the score is reported when the icon arrives,
        // and then the box hides and the popup closes.
        ThreadUtils.postDelay(510) {
            onScoreGet.invoke(boxScore)
            hideGoldBoxView()
        }
    }

    // Moves a tile so its centre matches endRect's centre while it grows to 1.5×, over 128 ms with
    // acceleration.
    private fun flyToEnd(
        index: Int, view: View, startRect: Rect, endRect: Rect
    ) {
        // Centre difference: a tile centred at (100, 400) flying to a slot centred at (250, 150)
        // moves by tx 150 and ty -250.
        val tx = endRect.centerX() - startRect.centerX()
        val ty = endRect.centerY() - startRect.centerY()
        var ref: ObjectAnimator? = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f),
            PropertyValuesHolder.ofFloat("translationX", 0f, tx.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", 0f, ty.toFloat()),
        )
        // A later animator on this view with the same properties cancels this one instead of
        // running alongside it.
        ref?.setAutoCancel(true)
        ref?.duration = 128
        ref?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // The local reference is set to null once the flight finishes.
            override fun onAnimationEnd(animation: Animator) {
                ref?.cancel()
                ref = null
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        ref?.interpolator = XInterpolators.accelerate
        ref?.start()
    }

    fun startJuanzhou() {
        binding.llMeaning.visibility = View.VISIBLE
        binding.llJuanzhou.visibility = View.VISIBLE
        // Posted so the panel has been made visible and has layout params before its width is
        // animated.
        binding.llJuanzhou.post {
            if (startJuanzhouValueAnimator == null) {
                // Widens the panel from 50 dp to 460 dp over 256 ms. The listener and settings are
                // attached only when the animator is first built.
                startJuanzhouValueAnimator =
                    ValueAnimator.ofInt(dp2px(context, 50f), dp2px(context, 460f))

                // The same layout params object is changed and assigned back on each frame; the
                // assignment makes the panel lay out again.
                val layoutParams = binding.llJuanzhou.layoutParams
                startJuanzhouValueAnimator?.addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    layoutParams.width = animatedValue
                    binding.llJuanzhou.layoutParams = layoutParams
                }

                startJuanzhouValueAnimator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {

                        // The closed box image is shown only after the panel is fully open;
                        // without a box, the slot stays INVISIBLE and keeps its space.
                        if (hasBox) {
                            binding.ivGoldBox.setImageResource(boxImageResId)
                            binding.ivGoldBox.visibility = View.VISIBLE
                        } else {
                            binding.ivGoldBox.visibility = View.INVISIBLE
                        }
                        // Missing meaning: request it and show the loading state, and let the
                        // observer from onViewCreated fill the text in.
                        if (meansOfIdioms?.meaning == null) {
                            //没有释义，可以显示loading 并且请求释义
                            LiveEventUtils
                                .get(
                                    "_idioms_notify_refresh_idioms_meanings",
                                    String::class.java).post("true")

                            binding.tvMeaning.visibility = View.GONE
                            binding.ivLoadingError.visibility = View.GONE
                            binding.gifLoading.visibility = View.VISIBLE
                            binding.tvLoading.visibility = View.VISIBLE
                            binding.tvLoading.text = "正在查询释义..."

                        } else {
                            binding.tvMeaning.visibility = View.VISIBLE
                            binding.gifLoading.visibility = View.GONE
                            binding.tvLoading.visibility = View.GONE
                            binding.ivLoadingError.visibility = View.GONE
                            removeObserver()

                            // Speaks the name, then the meaning or the fallback text when there is
                            // none.
                            val name: String = meansOfIdioms?.name ?: ""
                            val speechText = "$name，${meansOfIdioms?.meaning ?: "暂无释义"}"
                            TTSHelper.requestTTSMusicUrl(speechText) {

                                // The TTS reply may arrive after dismissal; it is dropped then.
                                if (isDismissing) return@requestTTSMusicUrl
                                // Without an audio URL, the next step (box or dismiss) begins at
                                // once instead of after playback.
                                if (it.isNullOrEmpty()) {
                                    if (!isPlayAnimation) {
                                        if (hasBox) {
                                            playSVGA()
                                        } else {
                                            dismiss()
                                        }
                                    }
                                } else {
                                    if (!isPlayAnimation) {

                                        // Playing the URL in gkaudio leads to onComplete in
                                        // initAudioPlayerListener, which begins the same next
                                        // step.
                                        this@IdiomsXiaoxiaolePopup.binding.gkaudio.setUp(it, "")

                                        this@IdiomsXiaoxiaolePopup.binding.gkaudio.startVideo()
                                    }
                                }

                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

                startJuanzhouValueAnimator?.duration = 256
                startJuanzhouValueAnimator?.interpolator = XInterpolators.decelerate
            }
            startJuanzhouValueAnimator?.start()
        }
    }

    /**
     * 获取view 相对屏幕的位置和尺寸
     */
    fun getViewRectOnScreen(view: View?): Rect {
        // A null view gives an empty Rect. Otherwise the rect is the view's on-screen position
        // plus its measured size, which is 0 until the view has been measured.
        if (view == null) return Rect()
        val viewRect = Rect()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        viewRect.left = location[0]
        viewRect.top = location[1]
        viewRect.right = viewRect.left + view.measuredWidth
        viewRect.bottom = viewRect.top + view.measuredHeight
        return viewRect
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup fades in when shown and slides toward the top when dismissed.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }

    // Runs only once per popup. Without a box, the panel shrinks before the window closes; with a
    // box, playSVGA has already closed the panel.
    override fun dismiss() {
        if (isDismissing) return
        isDismissing = true
        removeObserver()
        if (hasBox) super.dismiss()
        else
            closeJuanzhou {
                super.dismiss()
            }
    }

    // Does nothing when no observer was registered; the field itself is cleared in onDismiss.
    fun removeObserver() {
        observer?.let {
            LiveEventUtils.get("_idioms_meanings_refresh_complete")
                .removeObserver(it)
        }
    }

    // Stops speech and video, cancels every animator still held, and releases the box frame
    // animation so nothing outlives the window.
    override fun onDismiss() {

        super.onDismiss()
        TTSHelper.closeMusic()
        Jzvd.releaseAllVideos()
        closeJuanzhouValueAnimator?.cancel()
        startJuanzhouValueAnimator?.cancel()


        closeJuanzhouValueAnimator = null
        startJuanzhouValueAnimator = null
        observer = null

        scoreAnim?.cancel()
        scoreAnim = null

        binding.ivGoldBox.clearAnimation()
        binding.ivGoldBox.setImageDrawable(null)

        boxDrawable?.stop()
        boxDrawable = null
    }

    // Hides the panel contents, then shrinks it from 460 dp to 50 dp over 256 ms, hides it and
    // runs onEnd.
    private fun closeJuanzhou(onEnd: () -> Unit) {
        binding.tvPinyin.visibility = View.GONE
        binding.tvMeaning.visibility = View.GONE
        binding.ivLoadingError.visibility = View.GONE
        binding.gifLoading.visibility = View.GONE
        binding.tvLoading.visibility = View.GONE
        // The listener is attached only when the animator is built, so the onEnd from the first
        // call runs at the end of every later run too.
        if (closeJuanzhouValueAnimator == null) {
            closeJuanzhouValueAnimator =
                ValueAnimator.ofInt(dp2px(context, 460f), dp2px(context, 50f))

            val layoutParams = binding.llJuanzhou.layoutParams
            closeJuanzhouValueAnimator?.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                layoutParams.width = animatedValue
                binding.llJuanzhou.layoutParams = layoutParams
            }
            closeJuanzhouValueAnimator?.duration = 256
            closeJuanzhouValueAnimator?.interpolator = XInterpolators.decelerate
            closeJuanzhouValueAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.llJuanzhou.visibility = View.GONE

                    onEnd()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
        closeJuanzhouValueAnimator?.start()
    }

    // 播放得分为0 的提示
    private fun playScoreEmptyTipsAudio() {
        // The box hides and the popup closes when the tip audio's callback runs.
        IdiomsMusicHelper.openAssetsMusic("idioms/gold_empty_tips.mp3") {
            hideGoldBoxView()
        }
    }

    private fun initAudioPlayerListener() {
        // When the spoken meaning finishes, the popup moves on in the same way as a tap, unless
        // the box sequence has already started.
        binding.gkaudio.setOnAudioPlayListener(object : OnAudioPlayListener {
            override fun onComplete() {

                if (!isPlayAnimation) {
                    if (hasBox) {
                        playSVGA()
                    } else {
                        dismiss()
                    }
                }

            }
        })
    }

}
