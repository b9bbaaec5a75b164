/*
 * Debounces handwriting recognition for each hotspot. Each join cancels that hotspot's pending job
 * and starts a new one that waits three seconds and then calls the repo. A candidate equal to the
 * answer means nothing is written. Otherwise the first candidate is written into GrayMaskView, or
 * a ClipBitmap event is posted so the caller falls back to OCR. Finished jobs are pruned from
 * jobMap after each join.
 */
package com.nordeza.common.utils

import android.graphics.RectF
import com.nordeza.common.draw.bean.WritingBean
import com.nordeza.common.draw.repo.PenDrawRepo
import com.nordeza.common.draw.ui.GrayMaskView
import com.nordeza.common.support.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object JobManager {

    private const val TAG = "JobManager"

    /**
     * Keyed by hotspotId; holds at most one job per hotspot, and is read and written only from
     * join and remove.
     */
    private val jobMap: MutableMap<String, Job> = mutableMapOf()

    private val repo by lazy { PenDrawRepo() }

    fun join(hotspotId: String, answer: String, map: Map<String, Any>, rect: RectF) {
        val job = jobMap[hotspotId]
        LogUtil.d(TAG, "job: $job, isActive:${job?.isActive}")
        // Cancelling during the delay drops the earlier request: joins at 0 s and 2 s for one
        // hotspot lead to a single recognition at about 5 s.
        if (job != null && job.isActive) {
            job.cancel()
        }
        jobMap[hotspotId] = GlobalScope.launch(Dispatchers.IO) {
            delay(3000)
            // A cancellation that lands while the repo call is running is also an Exception here,
            // so it takes the ClipBitmap route too.
            try {
                val result = repo.getRecognizeResult(map)
                updateRecognizeState(hotspotId, answer, rect, result)
            } catch (e: Exception) {
                LogUtil.e(TAG, "Exception: $e,走 OCR")
                EventBusUtils.postEvent(Event.ClipBitmap(rect, hotspotId))
            }
        }
        // The job launched just above is still active, so only older finished or cancelled entries
        // are dropped.
        remove()
    }

    private suspend fun updateRecognizeState(hotspotId: String, answer: String, rect: RectF, writingBean: WritingBean) {
        var inPointMatrix = false // 是否在点阵接口中找到了
        var writeResult = ""
        val cand = writingBean.data?.cand
        // The match ignores case, so the answer "a" matches the candidate "A"; a match means
        // nothing is written and no OCR is asked for.
        if (writingBean.data != null && cand != null) {
            cand.forEach { word ->
                LogUtil.e(TAG, "answer: $answer, word: $word")
                if (word.equals(answer, true)) {
                    LogUtil.e(TAG, "在点阵接口中找到了")
                    inPointMatrix = true
                }
            }
        }
        if (!inPointMatrix) {
            try {
                // An empty candidate list throws on get(0); the catch leaves writeResult empty,
                // which leads to the OCR branch.
                writeResult = writingBean.data?.cand?.get(0) ?: ""
            } catch (_: Exception) {
            }
            // For answer "B" and top candidate "Bc", only "B" is kept.
            if (answer.isOptions() && writeResult.length > 1) {
                // 如果是选项, 只取第一个字
                writeResult = writeResult.substring(0, 1)
            }
            if (writeResult.isNotEmpty()) {
                // 更新点阵接口的识别结果
                if (!GrayMaskView.updateOcrResult(hotspotId, writeResult)) {
                    GrayMaskView.updateData(hotspotId, writeResult) // 未能更新时直接写入识别结果
                }
            } else {
                LogUtil.e(TAG, "走 OCR rect: $rect")
                EventBusUtils.postEvent(Event.ClipBitmap(rect, hotspotId))
            }
        }
    }

    private fun String.isOptions(): Boolean {
        // Only the exact uppercase single letters A to D count as options.
        return this == "A" || this == "B" || this == "C" || this == "D"
    }

    private fun remove() {
        jobMap.entries.removeAll { (_, u) -> u.isCancelled || u.isCompleted }
    }
}
