/*
 * Keeps a process-wide copy of the user's point balance, updated from server replies that the view
 * model posts into private live data. loadUserScore must run first, since it registers the
 * observers on the given activity; refreshTotalScore and consumeScore then reuse the same reply
 * and error channels. Spending deducts locally at once, and the error observer gives back
 * deductions still pending.
 */
package com.nordeza.gkwxhd.idioms.game

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.idioms.viewmodel.IdiomsSoreViewModel
import com.cytaren.base.utils.UserInfoUtils

object IdiomsUserData {

    val viewModel = IdiomsSoreViewModel()

    val totalScoreLiveData = SingleLiveData<Int?>()
    private val _s_totalScoreLiveData = SingleLiveData<UserScoreResponse>()
    private val totalScoreError = SingleLiveData<String>()

    fun getScore(): Int {
        return mScore
    }

    val UID: String get() = UserInfoUtils.getUserId()

    private var mScore = 0

    // Points deducted locally whose server reply has not arrived yet.
    private var mPendingScore = 0

    fun loadUserScore(activity: FragmentActivity) {
        _s_totalScoreLiveData.observe(activity) {
            // Any reply clears the pending count, even one whose data is null and so leaves mScore
            // as it was.
            mPendingScore = 0
            it?.data?.run {
                // point_offset wins over restPoint; if both are null, nothing is updated.
                if (point_offset == null) {
                    if (restPoint != null) {
                        mScore = restPoint!!
                        totalScoreLiveData.value = mScore
                    }
                } else {
                    mScore = point_offset!!
                    totalScoreLiveData.value = mScore
                }
            }
        }
        totalScoreError.observe(activity) {
            // Restores every deduction since the last reply: spends of 10 and 20 from 50 leave 20,
            // and an error brings it back to 50.
            if (mPendingScore != 0) {
                mScore += mPendingScore
                mPendingScore = 0
                totalScoreLiveData.value = mScore
            }
            if (!it.isNullOrEmpty()) {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.getTotalScore(UID, _s_totalScoreLiveData, totalScoreError)
    }

    fun refreshTotalScore() {
        viewModel.getTotalScore(UID, _s_totalScoreLiveData, totalScoreError)
    }

    fun consumeScore(score: Int): Boolean {
        // An equal balance is enough, so spending 10 from 10 leaves 0.
        if (mScore < score) {
            return false
        } else {
            // Deducted locally before the server call, so a second spend before the reply sees the
            // lower balance; the reply then overwrites mScore, and an error restores the deduction.
            mScore -= score
            mPendingScore += score
            // Only 10 and 20 get distinct codes; any other amount is sent as type 1, though the
            // full amount is deducted locally.
            val type = when (score) {
                10 -> 1
                20 -> 2
                else -> 1
            }
            viewModel.consumeScore(UID, type, _s_totalScoreLiveData, totalScoreError)
            return true
        }
    }
}
