/*
 * Shows a graded result for a reading score, then flies the grade panel onto a target rectangle.
 * When the view is created, the score is mapped to a level label and a sound, a looping four-frame
 * background animation starts, and the grade panel is revealed. showPopupWindow schedules
 * flyToResult three seconds later. flyToResult moves and scales clGradeLevel onto rectEnd over 800
 * ms, then plays a result sound, calls animEnd and dismisses. The offsets are plain differences
 * from the panel's hit rect, so rectEnd is taken in those same coordinates.
 */
package com.nordeza.gkwxhd.recite.popups

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nordeza.common.utils.AudioUtils
import com.nordeza.gkwxhd.recite.R
import com.cytaren.base.rxjava.RxjavaUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * PopupWindow for displaying Chinese Read Result
 */
class ChineseReadResultPopup(
    private var context: Context,
    var score: Double,
    var rectEnd: Rect,
    var animEnd: () -> Unit
) : BasePopupWindow(context) {
    private val TAG = "ChineseReadResultPopup"

    private lateinit var mIvGif: ImageView  //gif
    private lateinit var mIvGradeLevelBg: ImageView //分数等级背景图
    private lateinit var clGradeLevel: ConstraintLayout//分数等级父控件
    private lateinit var mTvScoreLevel: TextView //分数等级

    /**
     * Looping frame animation built in initViews and started in onViewCreated; because it is
     * lateinit, initViews must run first.
     */
    private lateinit var animationDrawable: AnimationDrawable

    init {
        setContentView(R.layout.popups_chinese_read_result)
    }


    /**
     * Used by flyToResult's end listener, so the result sound plays with whichever context is
     * current when the flight ends.
     */
    fun getPopupContext(): Context {
        return context
    }

    /**
     * Replaces the context read later by onViewCreated and the end listener; it has no effect on
     * views already inflated.
     */
    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Binds the views and builds the frame animation; onViewCreated later reveals what this hides.
     */
    private fun initViews(view: View) {
        mIvGif = view.findViewById(R.id.iv_gif)
        mIvGradeLevelBg = view.findViewById(R.id.iv_grade_level_bg)
        clGradeLevel = view.findViewById(R.id.cl_grade_level)
        mTvScoreLevel = view.findViewById(R.id.tv_score_level)

        // Only frames whose drawables resolve are added, each held 60 ms, so four frames loop
        // every 240 ms.
        animationDrawable = AnimationDrawable()
        animationDrawable.isOneShot = false

        val one = ContextCompat.getDrawable(context, R.drawable.chinese_boling_bg1)
        if (one != null) {
            animationDrawable.addFrame(one, 60)
        }
        val two = ContextCompat.getDrawable(context, R.drawable.chinese_boling_bg2)
        if (two != null) {
            animationDrawable.addFrame(two, 60)
        }
        val three = ContextCompat.getDrawable(context, R.drawable.chinese_boling_bg3)
        //设置图片 + 持续时
        if (three != null) {
            animationDrawable.addFrame(three, 60)
        }
        val four = ContextCompat.getDrawable(context, R.drawable.chinese_boling_bg4)
        //设置图片 + 持续时
        if (four != null) {
            animationDrawable.addFrame(four, 60)
        }
        mIvGif.setImageDrawable(animationDrawable)

        // Everything starts hidden so nothing shows until onViewCreated has chosen the level.
        mIvGif.visibility = View.GONE
        mTvScoreLevel.visibility = View.GONE
        mIvGradeLevelBg.visibility = View.GONE
    }


    override fun onViewCreated(contentView: View) {
        initViews(contentView)

        var level = ""

        // Each threshold is an inclusive lower bound. For example, 85.0 gives "A" with
        // score_80.mp3. Both 75 and 65 play score_60.mp3 but get "B+" and "B". Anything below 60
        // gets the failing label.
        if (score >= 90) {
            AudioUtils.openAssetMusics(context, "poetry/score_90.mp3")
            level = "A+"
        } else if (score >= 80) {
            AudioUtils.openAssetMusics(context, "poetry/score_80.mp3")
            level = "A"
        } else if (score >= 70) {
            AudioUtils.openAssetMusics(context, "poetry/score_60.mp3")
            level = "B+"
        } else if (score >= 60) {
            AudioUtils.openAssetMusics(context, "poetry/score_60.mp3")
            level = "B"
        } else {
            AudioUtils.openAssetMusics(context, "poetry/score_59.mp3")
            level = "不合格"
        }
        // The background animation runs for every score, passing or failing.
        mIvGif.visibility = View.VISIBLE
        animationDrawable.start()

        // Below 60 the panel gets the fail background and a smaller text size; otherwise the
        // normal background and 80f text.
        if (score < 60) {
            mIvGradeLevelBg.setImageResource(R.mipmap.chinese_poetry_grade_level_fail_bg)
            mTvScoreLevel.setTextSize(37f)
        } else {
            mIvGradeLevelBg.setImageResource(R.mipmap.chinese_poetry_grade_level_bg)//背景图
            animationDrawable.start()
            mTvScoreLevel.setTextSize(80f)
        }
        mTvScoreLevel.setText(level)
        mTvScoreLevel.visibility = View.VISIBLE
        mIvGradeLevelBg.visibility = View.VISIBLE

        // This hit rect is only logged; flyToResult reads the panel's rect again when the flight
        // starts.
        val rectStart = Rect()
        clGradeLevel.getHitRect(rectStart)

        Log.d(TAG, "onViewCreated() returned: " + rectStart)
        Log.d(TAG, "onViewCreated() returned: " + rectEnd)
    }

    /**
     * The flight starts 3000 ms after showing, so the grade stays in place for that long first.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        RxjavaUtils.delay(3000) { flyToResult() }
    }

    /**
     * 展示结果:显示展示框一段时间后，往目标位置飞
     */
    fun flyToResult() {
        // Hit rect of the panel at flight time, in its parent's coordinates.
        val rect = Rect()
        clGradeLevel.getHitRect(rect)
        val sourceCenterX = rect.centerX()
        val sourceCenterY = rect.centerY()

        val targetCenterX = rectEnd.centerX()
        val targetCenterY = rectEnd.centerY()

        // Center-to-center distance. For example, a panel centered at (400,300) with a target at
        // (100,50) moves by (-300,-250).
        val viewOffsetX = targetCenterX - sourceCenterX
        val viewOffsetY = targetCenterY - sourceCenterY

        // 需要缩放的大小
        val widthEnd = rectEnd.right - rectEnd.left
        // Only widths set the scale, and both axes share it. For example, a target 100 wide and a
        // panel 400 wide give 0.25.
        val widthStart = rect.right - rect.left
        val scaleSample = widthEnd.toFloat() / widthStart


        // 把大框平移并缩放到目标位置
        val animatorSet = AnimatorSet()
        // One duration applies to all four child animators, so scale and move finish together.
        animatorSet.setDuration(800)
        animatorSet.addListener(object : Animator.AnimatorListener {
            // Hides the background animation and clears the popup background so only the panel is
            // seen moving.
            override fun onAnimationStart(animation: Animator) {
                mIvGif.visibility = View.GONE
                setBackgroundColor(0)
            }

            // The sound and animEnd run before dismiss, and there is no dismiss animation, so the
            // popup vanishes right after the callback.
            override fun onAnimationEnd(animation: Animator) {
                AudioUtils.openAssetMusics(getPopupContext(), "poetry/result_show.mp3")
                animEnd()
                dismiss()

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // Scaling pivots on the view's center by default, so the center stays put while scaling
        // and the translation alone brings it onto the target center.
        val animator1 = ObjectAnimator.ofFloat(clGradeLevel, "scaleX", 1f, scaleSample)
        // view的位置 默认是中心点放到控件中心点的，这个translateX 就是view距离初始位置x轴方向的距离
        val animator2 = ObjectAnimator.ofFloat(clGradeLevel, "scaleY", 1f, scaleSample)
        val animator3 = ObjectAnimator.ofFloat(clGradeLevel, "translationX", 0f, viewOffsetX.toFloat())
        val animator4 = ObjectAnimator.ofFloat(clGradeLevel, "translationY", 0f, viewOffsetY.toFloat())

        // 缩放与平移同时进行
        animatorSet.playTogether(animator1, animator2, animator3, animator4)
        animatorSet.start()
    }

    /**
     * The popup grows in from its center when shown.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

}
