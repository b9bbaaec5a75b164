package com.nordeza.common.draw.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.base.BaseApp
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.draw.bean.BrotherPageBean
import com.nordeza.common.draw.bean.CollectBean
import com.nordeza.common.draw.bean.HistorySubmitResult
import com.nordeza.common.draw.bean.HotSpot
import com.nordeza.common.draw.bean.JiucuoAreaBind
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.bean.SelectOptionIndexNotMatched
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.popup.CheckAnswerPopup
import com.nordeza.common.popup.OptionsPopup
import com.nordeza.common.popup.SelectChapterPopup
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SizeUtil
import com.nordeza.common.utils.ToastUtil
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

open class PenDrawView : FrameLayout, ViewModelStoreOwner {

    lateinit var penDrawViewModel: PenDrawViewModel

    private var drawFuncListener: DrawFuncListener? = null

    /**
     * 选项弹窗
     */
    private var optionsPopup: OptionsPopup? = null

    /**
     * 开始批改
     */
    private var checkAnswerPopup: CheckAnswerPopup? = null
    private var selectChapterPopup: SelectChapterPopup? = null

    /**
     * 提交返回的列表数据
     */
    private val notMatchedList: MutableList<SelectOptionIndexNotMatched> = ArrayList<SelectOptionIndexNotMatched>()
    private val brotherNotMatchedList: MutableList<SelectOptionIndexNotMatched> = ArrayList<SelectOptionIndexNotMatched>()

    private var historySubmitResults: List<HistorySubmitResult>? = null

    /**
     * 校本列表数据
     */
    private var brotherPages: List<BrotherPageBean>? = null

    /**
     * 是否进入兄弟页批改的标志
     */
    private var isBrotherState = false

    /**
     * 当前判断的第几道
     */
    private var currentQuestionIndex = 0

    /**
     * Shows a toast only when hotString names qSource or qReason. The label is the text after the
     * first colon, with quotes removed, up to the first underscore. For example, "qReason":"abc_2"
     * gives qReason:abc_2, then abc_2, and the label is abc.
     */
    private fun showHotStringSetting(pageView: PenDrawView, result: BaseKouyuJson) {
        val wrongWhy =
            if (pageView.penDrawViewModel.hotString.contains("qSource")) "来源"
            else if (pageView.penDrawViewModel.hotString.contains("qReason")) "错因"
            else ""

        if (wrongWhy.length > 0) {
            val hotString = pageView.penDrawViewModel.hotString.replace("\"", "").split(":")
            if (hotString[1].contains("_")) {
                val lable = hotString[1].split("_")[0]
                ToastUtil.show("已设置 $wrongWhy 为 $lable")
            }
        }
    }

    private fun onJiucuoAreaBindLoaded(
        pageView: PenDrawView,
        result: BaseKouyuJson
    ) {
        // Icons are cleared before the null check, so a result with no data still leaves the page
        // without icons.
        pageView.removeAllIcon()
        if (result.getData() == null) {
            return
        }
        if ((result.getData() as JiucuoAreaBind).my_getJiuCuoAreaBindInfoV2.isNotEmpty()) {
            val binding = result.getData() as JiucuoAreaBind?
            binding?.my_getJiuCuoAreaBindInfoV2?.let {
                for (info in it) {
                    pageView.addJiucuoIcon(info.getAreaID())
                    // Infos are appended to the view model's list without clearing it, and the
                    // listener receives that accumulated list.
                    pageView.penDrawViewModel.myGetJiuCuoAreaBindInfos.add(info)
                }
            }
        }
        drawFuncListener?.onChangeAreaBind(pageView.penDrawViewModel.myGetJiuCuoAreaBindInfos)
    }

    private fun onCollectToggled(result: BaseKouyuJson) {
        // The toast appears only when both the data and my_setPageIsCollect are present.
        if (result.getData() != null && (result.getData() as CollectBean).my_setPageIsCollect != null) {
            if ((result.getData() as CollectBean).my_setPageIsCollect.isIsCollect()) {
                ToastUtils.show("已收藏")
            } else {
                ToastUtils.show("取消收藏")
            }
        }
    }

    private fun showCheckAnswerPopup(errorCount: Int) {
        // Any popup still showing is dismissed before it is replaced, so only one is on screen.
        if (checkAnswerPopup != null) {
            if (checkAnswerPopup!!.isShowing) {
                checkAnswerPopup!!.dismiss()
            }
        }

        checkAnswerPopup = CheckAnswerPopup(context).setBtnClick { content ->
            onCheckAnswerConfirmed(content)
        }
        checkAnswerPopup!!.setMessage(
            "系统检测到你可能误写、或书写不规范导致系统识别不准确，有" +
                    errorCount + "道题的答案不在给定选项内，需要您手动校正"
        )
        checkAnswerPopup!!.showPopupWindow()
    }

    private fun onCheckAnswerConfirmed(content: String?) {
        // Correction restarts at the first unmatched question. Message 1 is the same one posted
        // after each option pick in showOptionsPopup.
        currentQuestionIndex = 0
        uiHandler.sendEmptyMessageDelayed(1, 500)
    }

    /**
     * 去配置兄弟页点点笔和批改
     */
    private fun jumpToBrotherPageAndReselect() {
        if (brotherNotMatchedList.isNotEmpty()) {
            // The brother phase reuses currentQuestionIndex, so it is reset here. Only the first
            // brother entry's page is requested.
            isBrotherState = true
            currentQuestionIndex = 0
            val pageKey = brotherNotMatchedList[currentQuestionIndex].pageKey
            if (pageKey != null) {
                // The brother-jump flag is set before the page request is made.
                BBBPenHelper.setBrotherJump(true)
                penDrawViewModel.requestPageInfo(pageKey)
            }
        } else {
            // With no brother questions left to correct, the result is committed straight away.
            sendCommitRequest()
        }
    }

    /**
     * 显示校正的选项
     */
    private fun showOptionsPopup() {
        // Both an empty list and an index past the end hand over to the brother phase.
        if (notMatchedList.isEmpty()) {
            jumpToBrotherPageAndReselect()
            return
        }
        if (currentQuestionIndex >= notMatchedList.size) {
            jumpToBrotherPageAndReselect()
            return
        }
        val data = notMatchedList[currentQuestionIndex]
        val grayMaskView = GrayMaskView.getGrayMaskView(data.hotspotId)
        // Without a mask view for this hotspot, no popup is shown and the index stays where it is.
        if (grayMaskView == null) {
            return
        }
        scrollToCurrentGrayMaskViewPosition(grayMaskView)
        if (optionsPopup != null) {
            if (optionsPopup!!.isShowing) {
                optionsPopup!!.dismiss()
            }
        }
        optionsPopup = OptionsPopup(context)
        optionsPopup!!.setOptionClick { content, hotspotId ->
            //先修改 OCR 结果
            if (!TextUtils.isEmpty(hotspotId) && !GrayMaskView.updateOcrResult(hotspotId, content)) {
                //根据 hotspotId 未能更新时，另行提交校正结果
                penDrawViewModel.viewModelScope.launch {
                    submitOptionAnswer(this@PenDrawView, hotspotId, content)
                }

            }
            // The index advances whether or not a submit was launched. The delayed message then
            // drives the next question.
            currentQuestionIndex++
            uiHandler.sendEmptyMessageDelayed(1, 500)
        }
        optionsPopup!!.setData(data)
        optionsPopup!!.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.END or Gravity.CENTER_VERTICAL
        )
        optionsPopup!!.showPopupWindow(grayMaskView)
    }

    private fun showBrotherOptionsPopup() {
        if (brotherNotMatchedList.isEmpty()) {
            return
        }
        // After the last brother question, the whole correction is committed.
        if (currentQuestionIndex >= brotherNotMatchedList.size) {
            commitAiTeaching()
            return
        }
        val data = brotherNotMatchedList[currentQuestionIndex]
        val grayMaskView = GrayMaskView.getGrayMaskView(data.hotspotId)
        if (grayMaskView == null) {
            return
        }
        scrollToCurrentGrayMaskViewPosition(grayMaskView)
        if (optionsPopup != null) {
            if (optionsPopup!!.isShowing) {
                optionsPopup!!.dismiss()
            }
        }
        optionsPopup = OptionsPopup(context)
        optionsPopup!!.setOptionClick { content, hotspotId ->
            //先修改 OCR 结果
            if (!TextUtils.isEmpty(hotspotId) && !GrayMaskView.updateOcrResult(hotspotId, content)) {
                //根据 hotspotId 未能更新时，另行提交校正结果
                penDrawViewModel.viewModelScope.launch {
                    submitBrotherOptionAnswer(this@PenDrawView, hotspotId, content)
                }
            }
            currentQuestionIndex++
            uiHandler.sendEmptyMessageDelayed(2, 200)
        }
        optionsPopup!!.setData(data)
        optionsPopup!!.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.END or Gravity.CENTER_VERTICAL
        )
        optionsPopup!!.showPopupWindow(grayMaskView)
    }

    private fun showSelectChapterPopup() {
        if (historySubmitResults.isNullOrEmpty()) return
        // A single history result skips the chooser and opens its report directly.
        if (historySubmitResults!!.size == 1) {
            jumpToAiTeachingReporterPage()
            return
        }
        val list = ArrayList<String>()
        historySubmitResults?.forEach {
            // Entries with a null or empty subChapterName are left out of the chooser list.
            if (it.subChapterName?.isNotEmpty() == true) {
                list.add(it.subChapterName!!)
            }
        }
        showSelectChapterPopup(list) {
            jumpToAiTeachingReporterPage(it)
        }
    }

    private fun jumpToAiTeachingReporterPage(position: Int = 0) {
        LogUtil.d("PenDrawView", "historySubmitResults = $historySubmitResults, position = $position")
        // getOrNull makes an out-of-range position a no-op.
        historySubmitResults?.getOrNull(position)?.let {
            jumpToAiTeachingReporterPageWithResultUrl(it.resultUrl)
        }
    }

    private fun jumpToAiTeachingReporterPageWithResultUrl(resultUrl: String?) {
        // A null or empty resultUrl opens nothing.
        if (!TextUtils.isEmpty(resultUrl)) {
            val bundle = Bundle()
            bundle.putString("url", resultUrl)
            JumpUtil.jumpActivity(BaseApp.getApplication(), "com.nordeza.gkwx.webviewurl", bundle)
        }
    }

    /**
     * 选择章节列表
     */
    private fun <T> showSelectChapterPopup(
        chapterList: MutableList<T>,
        onSelected: (Int) -> Unit,
    ) {
        if (selectChapterPopup != null) {
            if (selectChapterPopup!!.isShowing) {
                selectChapterPopup!!.dismiss()
            }
        }
        selectChapterPopup = SelectChapterPopup(context)
        selectChapterPopup!!.setOptionClick(object : SelectChapterPopup.ChapterListener {
            override fun onItemClick(position: Int) {
                onSelected(position)
            }
        })
        selectChapterPopup!!.setData(chapterList)
        selectChapterPopup!!.showPopupWindow()
    }

    private fun scrollToCurrentGrayMaskViewPosition(view: GrayMaskView) {
        val centerLocationYInScreen = SizeUtil.getScreenHeight(
            context
        ) / 2
        // The posted y value places the mask view's centre at the screen's vertical centre. For
        // example, with a screen height of 2000, a view height of 200 and a top of 1500, offsetY
        // is 1000 - 100 = 900, and the event carries 600.
        val offsetY = centerLocationYInScreen - view.height / 2
        EventBusUtils.postEvent(Event.StrokeDrawBean(0, view.top - offsetY, 1))
    }

    private fun getHotspotJson(hotspotId: String, ocrResult: String?): String {
        var targetHotSpot: HotSpot? = null
        // The loop does not stop at a match, so the last matching hotspot across all brother pages
        // is used.
        brotherPages?.forEach {
            it?.details?.forEach {
                if (it.hotspotId == hotspotId) {
                    targetHotSpot = it
                }
            }
        }
        if (targetHotSpot != null) {
            // A LinkedHashMap keeps the JSON keys in insertion order.
            val map: MutableMap<String, Any?> = LinkedHashMap()
            map["hotspotId"] = targetHotSpot!!.hotspotId
            map["x1"] = targetHotSpot!!.x1
            map["y1"] = targetHotSpot!!.y1
            map["x2"] = targetHotSpot!!.x2
            map["y2"] = targetHotSpot!!.y2
            map["ocrResult"] = ocrResult
            return GsonUtils.toJson(map)
        }
        // An empty string means the hotspot was not found in brotherPages.
        return ""
    }

    /**
     * This handler must be initialised before any popup click or confirm posts a message to it.
     */
    private lateinit var uiHandler: MyHandler

    interface DrawFuncListener {
        fun setPageBean(pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean)

        /**
         * 需要老师填写校本答案的区域位置信息
         */
        fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: MutableList<MyGetJiuCuoAreaBindInfo>)
        fun closeAllDialogWithPop()
        fun onShowPointPopup(area: String)
        fun noMoreNextPages(type: Int)
        fun noMorePrePages(type: Int)
        fun setProgress(progress: Int)
        fun setLightTouchVideo(penSettingBean: PenSettingBean)
        fun onPlayBackEnd()
        fun showLoading()
        fun dismissLoading()
    }

}
