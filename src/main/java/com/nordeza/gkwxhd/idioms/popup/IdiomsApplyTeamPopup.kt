/*
 * Asks the server for a team assignment, spins a highlight around four team icons, then moves and
 * enlarges the chosen icon before the user may start. showPopupWindow waits briefly, fills three
 * parallel view lists and calls joinTeam in the activity's lifecycle scope. A missing response,
 * result or data, or a team key of 0, dismisses the popup and passes null to onFinished. Otherwise
 * a ValueAnimator cycles the checked icon, and its end runs showResult, which hands the team data
 * to onFinished and then reveals the start button. The animator field holds the spinning animator
 * first and the endless rotation later, so dismiss cancels whichever is current.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsApplyTeamBinding
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsJoinResponse
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.view.XCheckedImageView
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class IdiomsApplyTeamPopup(
    var activity: AppCompatActivity,
    var onFinished: (IdiomsJoinResponse?) -> Unit,
    var onStartClick: () -> Unit,
) : BasePopupWindow(activity) {

    private lateinit var binding: PopupIdiomsApplyTeamBinding
    /**
     * These three lists are read with the same index, so their order must match: 0 rosefinch, 1
     * tiger, 2 tortoise, 3 dragon.
     */
    private val viewList = ArrayList<XCheckedImageView>()
    private val shiningBgViewList = ArrayList<ImageView>()
    private val shiningViewList = ArrayList<ImageView>()
    /**
     * Reassigned in showResult to the infinite rotation, so dismiss can stop it.
     */
    private var animator: ValueAnimator? = null
    private var animSet: AnimatorSet? = null

    /**
     * 分配的队伍id
     */
    private var joinedTeamId = 0

    /**
     * 分配的队伍名字
     */
    private var joinedTeamName = "青龙队"

    /**
     * 分配到的队伍的数据
     */
    private var mTeamData: IdiomsJoinResponse? = null


    /**
     * key=队伍id，value=viewList 中对应的下标
     * * 1-3
     * * 2-1
     * * 3-0
     * * 4-2
     */
    private val teamKeyId = hashMapOf(
        1 to 3,
        2 to 1,
        3 to 0,
        4 to 2
    )

    init {
        // Set in init so that onViewCreated receives the inflated view and can bind it.
        setContentView(com.nordeza.gkwxhd.idioms.R.layout.popup_idioms_apply_team)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsApplyTeamBinding.bind(contentView)

        // The user cannot close the popup while the draw runs; back press is re-enabled only after
        // the result is shown.
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(false)

        // Dismisses before calling onStartClick, so the caller acts after the popup has begun
        // closing.
        FastClickHelper.clicks(binding.tvStart) {
            dismiss()
            onStartClick()
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()

        // The lists are filled after a 100 ms delay, so they are empty until then.
        binding.root.postDelayed({

            viewList.clear()
            viewList.add(binding.ivRosefinch)
            viewList.add(binding.ivTiger)
            viewList.add(binding.ivTortoise)
            viewList.add(binding.ivDragon)
            shiningBgViewList.add(binding.bgRosefinchShining)
            shiningBgViewList.add(binding.bgTigerShining)
            shiningBgViewList.add(binding.bgTortoiseShining)
            shiningBgViewList.add(binding.bgDragonShining)
            shiningViewList.add(binding.ivRosefinchShining)
            shiningViewList.add(binding.ivTigerShining)
            shiningViewList.add(binding.ivTortoiseShining)
            shiningViewList.add(binding.ivDragonShining)

            activity.lifecycleScope.launch {

                // Suspends on the network call; the code after it runs only once the response is
                // back.
                val joinTeam = IdiomsApi.api.joinTeam()
                // If the response, its result or its data is null, the popup closes and reports
                // null.
                if (joinTeam == null) {
                    dismiss()
                    onFinished(null)
                    return@launch
                }
                if (joinTeam.result == null) {
                    dismiss()
                    onFinished(null)
                    return@launch
                }

                val data = joinTeam.result?.data
                if (data == null) {
                    dismiss()
                    onFinished(null)
                    return@launch
                }

                // A team key of 0 is treated as a failed assignment, and a toast is shown before
                // closing.
                if (data.teamKey == 0) {
                    activity.toast("分配失败")
                    dismiss()
                    onFinished(null)
                    return@launch
                }

                // 分配好的队伍id
                joinedTeamId = data.teamKey
                // 分配好的队伍名字
                joinedTeamName = data.teamName ?: ""
                binding.tvTeamName.text = joinedTeamName
                binding.tvStart.text = "开始为${joinedTeamName}而战"
                mTeamData = data

                // 轮转若干圈后停在分配到的队伍上
                animator = ValueAnimator.ofInt(0, 40 + (teamKeyId[joinedTeamId] ?: 0))
                // Each value modulo 4 picks the one icon to check. For team 1 the map gives index
                // 3, so values run from 0 to 43 and 43 % 4 = 3, which is the tiger's slot. Because
                // 40 is a multiple of 4, the offset alone decides where the highlight stops. An id
                // missing from the map ends on index 0.
                animator?.addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    val posit = animatedValue % 4
                    checkedIndex(posit , viewList)
                }
                animator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // Passes the same index the spin stopped on, so the enlarged icon matches
                        // the last checked one.
                        showResult(teamKeyId[joinedTeamId] ?: 0)
                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }

                })
                // With accelerate-decelerate timing, the highlight speeds up and then slows onto
                // the final slot over 8 seconds.
                animator?.interpolator = XInterpolators.accelerateDecelerate
                animator?.duration = 8000
                // The 500 ms start delay matches the 500 ms sound delay below, so the audio begins
                // with the spin.
                animator?.startDelay = 500
                animator?.start()

                ThreadUtils.postDelay(500) {
                    AudioUtils.openAssetMusics(activity, "idioms/apply_team.mp3")
                }
            }

        }, 100)

    }

    /**
     * 显示结果
     * @param index
     */
    private fun showResult(index: Int) {

        // Screen positions are taken so the shining views can be shifted by the gap between their
        // center and the guide's center.
        val currentRect = ViewLocationHelper.getViewRectOnScreen(viewList[index])
        val targetRect = ViewLocationHelper.getViewRectOnScreen(binding.tempGuide)
        AudioUtils.openAssetMusics(activity, "idioms/分配好战队.mp3")
        // The plain icon is hidden and its shining copies are shown in its place, then animated.
        viewList[index].invisible()
        shiningBgViewList[index].show()
        shiningViewList[index].show()
        binding.clShining.show()

        // Both shining views move to the guide center and grow from scale 0 to 4 together over 200
        // ms, after a 500 ms pause.
        animSet = AnimatorSet()
        animSet?.playTogether(
            ObjectAnimator.ofFloat(
                shiningViewList[index], "translationX", 0f,
                targetRect.centerX().toFloat() - currentRect.centerX().toFloat()
            ),
            ObjectAnimator.ofFloat(
                shiningViewList[index], "translationY", 0f,
                targetRect.centerY().toFloat() - currentRect.centerY().toFloat()
            ),
            ObjectAnimator.ofFloat(
                shiningBgViewList[index], "translationX", 0f,
                targetRect.centerX().toFloat() - currentRect.centerX().toFloat()
            ),
            ObjectAnimator.ofFloat(
                shiningBgViewList[index], "translationY", 0f,
                targetRect.centerY().toFloat() - currentRect.centerY().toFloat()
            ),
            ObjectAnimator.ofFloat(shiningBgViewList[index], "scaleX", 0f, 4f),
            ObjectAnimator.ofFloat(shiningBgViewList[index], "scaleY", 0f, 4f),
            ObjectAnimator.ofFloat(shiningViewList[index], "scaleX", 0f, 4f),
            ObjectAnimator.ofFloat(shiningViewList[index], "scaleY", 0f, 4f),
        )
        animSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Once the move ends, the background starts an endless 2 second spin, and the team
            // name appears.
            override fun onAnimationEnd(p0: Animator) {
                binding.tvTeamName.show()
                val switchAnim = ObjectAnimator.ofPropertyValuesHolder(
                    shiningBgViewList[index],
                    PropertyValuesHolder.ofFloat("rotation", 0f, 359f)
                )
                switchAnim.interpolator = XInterpolators.linear
                switchAnim.duration = 2000
                switchAnim.repeatMode = ObjectAnimator.RESTART
                switchAnim.repeatCount = ValueAnimator.INFINITE
                switchAnim.start()
                // Stored so dismiss cancels this endless rotation.
                animator = switchAnim

                // Reports the assigned team before the start button becomes visible.
                onFinished(mTeamData)

                // After 300 ms the start button appears and back press can close the popup.
                ThreadUtils.postDelay(300){
                    binding.tvStart.show()
                    setBackPressEnable(true)
                }
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        animSet?.interpolator = XInterpolators.decelerate
        animSet?.duration = 200
        animSet?.startDelay = 500
        animSet?.start()
    }

    override fun dismiss() {
        // Stops whichever animator is current, so no update touches views after closing.
        animator?.cancel()
        binding.clShining.setBackgroundColor(Color.TRANSPARENT)
        // The actual dismiss is deferred by 20 ms, which lets the transparent background be drawn
        // first.
        binding.clShining.postDelayed({
            super.dismiss()
        }, 20)
    }

    /**
     * 把动画的点切换到指定item
     * @param checkedIndex
     */
    private fun checkedIndex(
        checkedIndex: Int,
        viewList: ArrayList<XCheckedImageView>
    ) {
        // Exactly one icon ends up checked when checkedIndex is between 0 and 3; any other value
        // unchecks them all.
        for (index in viewList.indices) {
            val checkedImageView = viewList[index]
            val isChecked = index == checkedIndex
            checkedImageView.setChecked(isChecked)
        }
    }

    override fun onCreateDismissAnimation(): Animation? {
        // Shrinks the popup about its center over 200 ms when it closes.
        val scaleAnim = AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
        scaleAnim.duration = 200
        scaleAnim.interpolator = XInterpolators.linear
        return scaleAnim
    }

    override fun onCreateShowAnimation(): Animation? {
        // Grows the popup from its center with an overshoot over 200 ms when it opens.
        val scaleAnim = AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
        scaleAnim.duration = 200
        scaleAnim.interpolator = XInterpolators.anticipateOvershoot
        return scaleAnim
    }
}
