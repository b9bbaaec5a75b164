package com.nordeza.common.draw.ui

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.draw.bean.BrotherCommitBean
import com.nordeza.common.draw.bean.BrotherPageBean
import com.nordeza.common.draw.bean.HotSpot
import com.nordeza.common.draw.bean.SelectOptionIndexNotMatched
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.ktx.removeSelf
import com.nordeza.common.popup.EditOcrResultPopup
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.widget.OcrBubbleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class PenDrawView : FrameLayout, ViewModelStoreOwner {
    private var brotherPages: List<BrotherPageBean>? = null
    private var isBrotherState: Boolean = false
    private val notMatchedList = arrayListOf<SelectOptionIndexNotMatched>()
    private val brotherNotMatchedList = arrayListOf<SelectOptionIndexNotMatched>()
    internal lateinit var penDrawViewModel: PenDrawViewModel
    private var editOcrResultPopup: EditOcrResultPopup? = null

    private var submitStatus: Int = 0

    private var ivAudio: ImageView? = null
    private var ocrResultView: OcrBubbleView? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(guideBean: Event.AudioGuideBean) {
        ivAudio?.removeSelf()
    }

    fun dismissOcrResultView() {
        ocrResultView?.removeSelf()
    }

    /**
     * One bubble is reused. It is detached first so the caller can attach it again, and its click
     * listener is replaced with the latest result and hotspotId.
     */
    private fun getOcrResultView(result: String, hotspotId: String): TextView = (ocrResultView?.let {
        ocrResultView!!.removeSelf()
        ocrResultView
    } ?: OcrBubbleView(context).also {
        ocrResultView = it
    }).apply {
        setContent(result)
        setOnClickListener {
            showEditDialog(result, onComplete = {
                replyOcrManual(it, hotspotId)
            })
        }
    }

    fun commitAiTeaching() {
        // When submitStatus is 1, the chapter picker is shown instead and nothing is submitted.
        if (submitStatus == 1) {
            showSelectChapterPopup()
            return
        }

        LogUtil.d("GrayMaskView", "brotherPages: $brotherPages")
        if (!brotherPages.isNullOrEmpty()) {
            // Runs on IO, so the calls below may come off the main thread; showEditPopup switches
            // to Main itself before touching views.
            penDrawViewModel.viewModelScope.launch(Dispatchers.IO) {
                var notFinishedNum = 0
                val brotherSet = mutableListOf<BrotherCommitBean>()
                brotherPages?.forEach {
                    val pageKey = it.pageKey
                    val brotherSpot = GrayMaskView.getHistoryData(it.details, false)
                    // A page with no answered spot counts as unfinished but is still submitted,
                    // with all of its details.
                    if (brotherSpot.isNotEmpty()) {
                        val list = GrayMaskView.getHistoryData(it.details, true)
                        val brotherRs = getBrotherBean(pageKey, list)
                        brotherSet.add(brotherRs)
                    } else {
                        val brotherRs = getBrotherBean(pageKey, it.details)
                        brotherSet.add(brotherRs)
                        //未整页未作答的数量
                        notFinishedNum++
                    }
                }
                if (notFinishedNum == 0) {
                    checkBlanksBeforeCommit(brotherSet)
                } else {
                    // Confirming this popup calls sendCommitRequest directly, so the
                    // blank-question check is skipped when any sibling page is unfinished.
                    showEditPopup(
                        brotherSet,
                        "系统检测到你还有其它页未作答，要确认提交吗？"
                    )
                }
            }
        } else {
            checkBlanksBeforeCommit()
        }
    }

    private fun checkBlanksBeforeCommit(brotherSet: MutableList<BrotherCommitBean>? = null) {
        // Sibling-page state submits without checking GrayMaskView.blankCount.
        if (isBrotherState) {
            sendCommitRequest(brotherSet)
            return
        }

        if (GrayMaskView.blankCount == 0) {
            sendCommitRequest(brotherSet)
        } else {
            showEditPopup(
                brotherSet,
                "系统检测到你还有题目未作答，要确认提交吗？"
            )
        }
    }

    private fun getBrotherBean(
        pageKey: String,
        details: List<HotSpot>
    ): BrotherCommitBean {
        val resultList = arrayListOf<Map<String, Any?>>()
        details.forEach {
            // Each hotspot becomes one map with these six keys, which Gson serialises as one JSON
            // object.
            val detailResult: MutableMap<String, Any?> = mutableMapOf(
                "hotspotId" to it.hotspotId,
                "x1" to it.x1,
                "y1" to it.y1,
                "x2" to it.x2,
                "y2" to it.y2,
                "ocrResult" to it.ocrResult
            )
            resultList.add(detailResult)
        }
        val brotherRs = BrotherCommitBean(pageKey, resultList)
        return brotherRs
    }

    private fun sendCommitRequest(brotherSet: MutableList<BrotherCommitBean>? = null) {
        // Cleared on every submit, so entries never carry over from an earlier attempt.
        notMatchedList.clear()
        brotherNotMatchedList.clear()
        val brotherAllSpot = mutableListOf<BrotherCommitBean>()
        val resultMap = GrayMaskView.getResultMap()
        //当前页不管是否完成都要参与提交
        val pageKey = penDrawViewModel.pageKey.value.toString()
        // The current page is always the first entry, whether finished or not; sibling pages
        // follow in brotherPages order.
        brotherAllSpot.add(BrotherCommitBean(pageKey, resultMap))
        if (!brotherSet.isNullOrEmpty()) {
            brotherAllSpot.addAll(brotherSet)
        }
        EventBusUtils.postEvent(Event.ProgressBarBean())

        val json = GsonUtils.toJson(brotherAllSpot)
        penDrawViewModel.submitAiTeachingWithBrotherPages(json)
    }

    private fun showEditDialog(result: String, onComplete: ((String) -> Unit)? = null) {
        // editOcrResultPopup is shared with the confirm popup, so opening either one dismisses the
        // other.
        editOcrResultPopup?.dismiss()
        editOcrResultPopup = EditOcrResultPopup(context).setBtnClick { text ->
            if (!TextUtils.isEmpty(text)) {
                ToastUtil.show("修改成功～")
                onComplete?.invoke(text)
            } else {
                ToastUtil.show("答案不能为空！")
            }
        }.also { it.setContent(result) }
        editOcrResultPopup!!.show()
    }

    private fun showEditPopup(
        brotherSet: MutableList<BrotherCommitBean>? = null,
        content: String
    ) {
        penDrawViewModel.viewModelScope.launch(Dispatchers.Main) {
            editOcrResultPopup?.dismiss()
            editOcrResultPopup =
                EditOcrResultPopup(context).setBtnClick {
                    sendCommitRequest(brotherSet)
                }
            editOcrResultPopup!!.setMessage(content)
            editOcrResultPopup!!.show()
        }
    }

}
