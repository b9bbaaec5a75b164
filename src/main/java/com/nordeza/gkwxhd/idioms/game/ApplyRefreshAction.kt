/*
 * Re-binds the listed cells in the game and result lists, then either continues play or ends the
 * round. If nextIndex is not -1, it moves the highlight from rectEnd to the selected cell and
 * plays a sound picked by musicTipsType. Otherwise it checks the board for a full solution.
 * musicTipsType is a shared Ref.IntRef, so its value is read when invoke runs, not when the action
 * is built.
 */
package com.nordeza.gkwxhd.idioms.game

import android.graphics.Rect
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import kotlin.jvm.internal.Ref

internal class ApplyRefreshAction(
    private val gameNeedRefreshPosArr: HashSet<Int>,
    private val activity: IdiomsGameActivity,
    private val resultNeedRefreshPosArr: HashSet<Int>,
    private val nextIndex: Int,
    private val rectEnd: Rect,
    private val musicTipsType: Ref.IntRef
) : Function0<Unit> {
    override fun invoke() {
        for (i in gameNeedRefreshPosArr) {
            activity.mGameAdapter.notifyItemChanged(i)
        }
        for (i in resultNeedRefreshPosArr) {
            activity.resultAdapter.notifyItemChanged(i)
        }
        if (nextIndex != -1) {
            // With no selection there is no child view to measure, so the highlight move is
            // skipped while the sound below still plays.
            if (activity.currentSelectPosition != -1) {
                val rectStart: Rect =
                    activity.getViewRectOnScreen(activity.binding.recyclerViewGame.getChildAt(activity.currentSelectPosition))
                activity.moveToCheckedItemLight(
                    rectEnd, rectStart,
                    NotifyCurrentSelectAction(activity)
                )
            }
            when (musicTipsType.element) {
                1 -> {
                    IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/idioms_success.mp3")
                }
                2 -> {
                    IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/idioms_error.mp3")
                }
            }
        } else {
            if (IdiomsUtils.isAllRight(activity.dataList)) {
                // gameType 1 gets the level dialog; every other value gets the challenge dialog.
                if (activity.gameType == 1) {
                    activity.showLevelSuccessDialog()
                } else {
                    activity.showChallengeSuccessDialog()
                }
            } else {
                IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/level_fail.mp3")
                activity.lastAllFlyToBottom()
            }
        }
    }
}
