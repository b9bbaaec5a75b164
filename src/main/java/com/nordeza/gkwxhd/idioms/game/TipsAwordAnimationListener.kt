/*
 * Runs after the lottie hint animation ends, removes that view, and refreshes the game and result
 * cells the caller collected. If the selection has moved off lastPos, it slides the highlight from
 * the old cell to the new one and plays the sound chosen by musicTipsType. If not, and every idiom
 * is filled, it checks the answers and either shows a success dialog or plays a fail sound and
 * sends the idioms away; otherwise it only plays the sound. The activity's adapters, selection and
 * lists are read when the animation ends, so the caller must update them first.
 */
package com.nordeza.gkwxhd.idioms.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.nordeza.gkwxhd.idioms.databinding.ActivityIdiomsGameBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import kotlin.jvm.internal.Ref

/**
 * 提示一个字的动画结束后，刷新相关条目，然后播放提示音或者弹出结果
 */
class TipsAwordAnimationListener(
    private val lottie: LottieAnimationView,
    private val activity: IdiomsGameActivity,
    private val gameNeedRefreshPosArr: HashSet<Int>,
    private val resultNeedRefreshPosArr: HashSet<Int>,
    private val lastPos: Int,
    private val musicTipsType: Ref.IntRef
) : AnimatorListenerAdapter() {

    /**
     * The binding is fetched from the activity on each use instead of being stored here.
     */
    private val binding: ActivityIdiomsGameBinding
        get() = activity.binding

    override fun onAnimationEnd(animation: Animator) {
        // The animation view is removed from flAnimation, and the overlay stops taking clicks once
        // it is gone.
        lottie.clearAnimation()
        binding.flAnimation.removeView(lottie)
        binding.flAnimation.isClickable = false

        // Both sets hold adapter positions, and a HashSet drops duplicates, so each changed cell
        // is rebound exactly once.
        gameNeedRefreshPosArr.forEach { pos ->
            activity.mGameAdapter.notifyItemChanged(pos)
        }
        resultNeedRefreshPosArr.forEach { pos ->
            activity.resultAdapter.notifyItemChanged(pos)
        }

        //1、成语填完判对错没  2、没填完选中新的
        if (activity.currentSelectPosition > -1 && lastPos != activity.currentSelectPosition) {

            // The screen rects of the previous and new selected cells drive the highlight move,
            // whose completion lambda does nothing.
            val rect = activity.getViewRectOnScreen(binding.recyclerViewGame.getChildAt(lastPos))
            val newRect =
                activity.getViewRectOnScreen(binding.recyclerViewGame.getChildAt(activity.currentSelectPosition))
            activity.moveToCheckedItemLight(rect, newRect) {
            }

            // The shared IntRef is read here rather than at construction, so the caller can still
            // set it before the animation ends; 1 plays success, 2 plays error, and any other
            // value is silent.
            when (musicTipsType.element) {
                1 -> {
                    IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/idioms_success.mp3")
                }

                2 -> {
                    IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/idioms_error.mp3")
                }
            }

        } else if(IdiomsUtils.isAllIdiomsComplete(activity.allIdioms)) {
            IdiomsUtils.isAllRight(activity.dataList).let { isAllRight ->
                if (isAllRight) {
                    //核对正确 弹出成功弹窗
                    if (activity.gameType == 1) {
                        // A gameType of 1 gets the level dialog; any other value gets the
                        // challenge dialog.
                        activity.showLevelSuccessDialog()
                    } else {
                        activity.showChallengeSuccessDialog()
                    }
                } else {
                    //核对错误 切换关卡失败效果 去掉全部成语
                    IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/level_fail.mp3")
                    activity.lastAllFlyToBottom()
                }
            }
        }else{
            // This is the same sound choice, used when the selection stayed put and the board is
            // still incomplete.
            when (musicTipsType.element) {
                1 -> {
                    IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/idioms_success.mp3")
                }

                2 -> {
                    IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/idioms_error.mp3")
                }
            }
        }
    }
}
